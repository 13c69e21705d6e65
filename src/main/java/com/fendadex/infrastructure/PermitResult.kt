/*
 * Gson maps the permit reply's JSON fields onto this class; only delay is declared nullable.
 */
package com.fendadex.infrastructure

import com.google.gson.annotations.SerializedName

internal data class PermitResult(
    @SerializedName("connect") val connect: Boolean,
    @SerializedName("api") val api: String,
    @SerializedName("node") val node: String,
    @SerializedName("delay") val delay: Int?
)
