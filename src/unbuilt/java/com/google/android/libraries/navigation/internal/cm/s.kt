/*
 * Holds one position and routes a generator to its d method, passing flags through unchanged.
 */
package com.google.android.libraries.navigation.internal.cm

class s(position: com.google.android.libraries.navigation.internal.ow.r) : bi {
    @JvmField
    val a: com.google.android.libraries.navigation.internal.ow.r = position

    override fun a(generator: bh, flags: Int): Any {
        return generator.d(this, flags)
    }
}
