/*
 * Wraps a g builder: a builds it with w and casts the result to h, and b forwards an extension
 * value to E.
 */
package com.google.android.libraries.navigation.internal.ajw

import com.google.android.libraries.navigation.internal.aiz.ap

class t(@JvmField val b: g) {
    companion object {
        @JvmField
        val a = s
    }

    @PublishedApi
    internal fun a(): h {
        return b.w() as h
    }

    fun b(extension: ap, value: Any) {
        b.E(extension, value)
    }
}
