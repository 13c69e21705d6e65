/*
 * Collects h values into the list held by the builder's y message: a exposes that list read-only,
 * and b appends to it after making the message and the list writable.
 */
package com.google.android.libraries.navigation.internal.ajw

import com.google.android.libraries.navigation.internal.aiz.bi
import java.util.Collections

class r(@JvmField val b: x) {
    companion object {
        @JvmField
        val a = q()
    }

    /**
     * The view wraps the list object present now; b can later replace message.a with a new list.
     */
    fun a(): com.google.android.libraries.navigation.internal.aja.a {
        val list = Collections.unmodifiableList((b.b as y).a)
        return com.google.android.libraries.navigation.internal.aja.a(list)
    }

    @JvmName("b")
    fun com.google.android.libraries.navigation.internal.aja.a.b(value: h) {
        val builder = this@r.b
        // Copy the message before mutating it, then make the request list mutable.
        if (!builder.b.n()) {
            builder.r()
        }
        val message = builder.b as y
        val requests = message.a
        if (!requests.a()) {
            message.a = bi.I(requests)
        }
        message.a.add(value)
    }
}
