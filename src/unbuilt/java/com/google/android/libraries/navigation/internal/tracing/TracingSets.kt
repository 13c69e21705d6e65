/*
 * A singleton that gives one shared TraceEmpty, created on first access to the object.
 */
package com.google.android.libraries.navigation.internal.tracing

import java.util.Collections
import java.util.WeakHashMap

object TracingSets {

    @JvmField
    val instance: TraceEmpty = TraceEmpty()

    init {
        Collections.newSetFromMap(WeakHashMap<TraceSpan?, Boolean>())
    }
}
