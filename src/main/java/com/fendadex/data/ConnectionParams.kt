package com.fendadex.data

import java.util.UUID

/** What a granted permit gives Libpeer: its API and node addresses, for this device. */
data class ConnectionParams(
    val auth: AuthKeys,
    val baseUrl: String,
    val rtmpUrl: String,
    val uuid: UUID,
)
