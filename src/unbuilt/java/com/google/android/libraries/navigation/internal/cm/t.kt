/*
 * Handles each dd.b event only by reading v.a_2, and ignores the event itself.
 */
package com.google.android.libraries.navigation.internal.cm

internal object t : com.google.android.libraries.navigation.internal.dd.c {
    override fun b(event: com.google.android.libraries.navigation.internal.dd.b) {
        v.a_2
    }
}
