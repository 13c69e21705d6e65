/*
 * Returns zl.b.b(context), or false when it throws zl.a; other exceptions reach the caller.
 */
package com.google.android.libraries.navigation.internal.hs

import android.content.Context

internal object PhenotypeAvailability {
    fun isPhenotypeAvailable(context: Context): Boolean {
        return try {
            com.google.android.libraries.navigation.internal.zl.b.b(context)
        } catch (e: com.google.android.libraries.navigation.internal.zl.a) {
            false
        }
    }
}
