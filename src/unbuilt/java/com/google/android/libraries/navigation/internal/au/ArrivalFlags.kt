package com.google.android.libraries.navigation.internal.au

import com.google.android.libraries.navigation.internal.agu.l
import com.google.android.libraries.navigation.internal.agu.m

/** True if any of the flags `b`, `c` or `d` is set. */
fun m.hasTrackingFlag(): Boolean = b || c || d

/** True if [hasTrackingFlag] holds or any of the flags `a`, `i` or `j` is set. */
fun m.isAnyArrivalSignal(): Boolean = hasTrackingFlag() || a || i || j

/** Reads `f.a`, falling back to the default instances where a field is unset. */
fun g.isArrivalEnabled(): Boolean = ((a ?: m.k).f ?: l.b).a
