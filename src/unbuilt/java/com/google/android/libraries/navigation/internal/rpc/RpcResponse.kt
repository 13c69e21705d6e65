package com.google.android.libraries.navigation.internal.rpc

import com.google.android.libraries.navigation.internal.rpc.o

/**
 * Contains the return value of an RPC.
 */
data class RpcResponse(
    private val context: o,
    val value: Any?,
) {
    /**
     * Empty, but extensions can still be declared on RpcResponse.Companion.
     */
    companion object
}
