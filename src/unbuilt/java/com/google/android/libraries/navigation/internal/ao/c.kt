/*
 * Keeps the given r instance, unchanged, in the public field a.
 */
package com.google.android.libraries.navigation.internal.ao

import com.google.android.libraries.navigation.internal.ho.r

class c(navigationParameters: r) {
    @JvmField
    val a: r = navigationParameters
}
