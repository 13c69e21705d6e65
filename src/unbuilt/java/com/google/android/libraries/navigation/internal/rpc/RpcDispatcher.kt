/*
 * Turns RPC callbacks into messages for a response sink. Method a wraps the connection and value
 * in a p and hands it to aN. Method b wraps the context and return value in an RpcResponse and
 * hands it to aM.
 */
package com.google.android.libraries.navigation.internal.rpc

import com.google.android.libraries.navigation.internal.adi.cb
import com.google.android.libraries.navigation.internal.rpc.i
import com.google.android.libraries.navigation.internal.rpc.m
import com.google.android.libraries.navigation.internal.rpc.o
import com.google.android.libraries.navigation.internal.rpc.p
import com.google.android.libraries.navigation.internal.rpc.t
import java.util.Objects

/**
 * Dispatches RPC requests and responses to a [cb].
 */
internal class RpcDispatcher(
    rpcSettings: m,
    private val responseSink: cb,
) : i {
    init {
        // rpcSettings is only checked for null and is never stored.
        Objects.requireNonNull(rpcSettings)
    }

    override fun a(
        connection: o?,
        ffiValue: t?,
    ) {
        val message = p(connection, ffiValue)
        responseSink.aN(message)
    }

    override fun b(
        context: o,
        returnValue: Any?,
    ) {
        val message = RpcResponse(context,returnValue)
        responseSink.aM(message)
    }
}
