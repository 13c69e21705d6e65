/*
 * A zero constant whose first access runs an initializer that passes a fixed class name to j.d.
 */
package com.google.android.libraries.navigation.internal.tracing

import com.google.android.libraries.navigation.internal.acf.j

object TraceLoggerKey {
    init {
        j.d("com.google.android.libraries.navigation.internal.abt.bd")
    }

    @JvmField
    val initialValue : Int = 0
}
