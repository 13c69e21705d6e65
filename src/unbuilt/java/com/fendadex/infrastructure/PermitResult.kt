package com.fendadex.infrastructure

import unnamed.JsonName

/**
 * delay is the only nullable field, so callers must handle its absence.
 */
internal data class PermitResult(
    @JsonName("connect") val connect: Boolean,
    @JsonName("api") val api: String,
    @JsonName("node") val node: String,
    @JsonName("delay") val delay: Int?
)
