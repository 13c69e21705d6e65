/*
 * Holds one factory that wraps a g builder in a t.
 */
package com.google.android.libraries.navigation.internal.ajw

object s {
    
    @PublishedApi
    @JvmStatic
    internal fun a(builder: g): t =
        t(builder)
}
