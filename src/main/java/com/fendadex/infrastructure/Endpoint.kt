/*
 * Names the single server endpoint; its name forms the request URL path.
 */
package com.fendadex.infrastructure

import com.google.gson.annotations.SerializedName

internal enum class Endpoint { @SerializedName("permit") permit }
