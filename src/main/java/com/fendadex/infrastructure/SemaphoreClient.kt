package com.fendadex.infrastructure

import com.fendadex.data.AuthKeys
import com.fendadex.data.Environment
import com.fendadex.data.ConnectionParams
import com.fendadex.data.SemaphoreDebugInfo

import java.net.URL
import java.util.UUID

/** Returns the URL for an endpoint with the required query parameters. */
internal fun Environment.url(
    endpoint: Endpoint,
    auth: AuthKeys,
    deviceUUID: UUID,
    debug: SemaphoreDebugInfo
): URL {
    // All seven parameters are always sent, in this fixed order, with values inserted as given.
    val query = "sdk_key_public=${auth.key}" +
            "&peer_device_uuid=${deviceUUID}" +
            "&version=${debug.peer.version}" +
            "&platform=${debug.peer.platform}" +
            "&pkg_ver=${debug.pkg.version}" +
            "&pkg_fwk=${debug.pkg.framework}" +
            "&pkg_impl=${debug.pkg.implementation}"
    // The endpoint's enum name forms the path, e.g. permit gives
    // "$baseURL/permit?sdk_key_public=…".
    return URL("$baseURL/${endpoint.name}?$query")
}

/** Asks the semaphore for Libpeer's permit; the answer comes to the callback, and the returned function cancels the request. */
interface SemaphoreClient {
    fun permit(
        uuid: UUID,
        debug: SemaphoreDebugInfo,
        callback: (Result<ConnectionParams>) -> Unit,
    ): () -> Unit
}
