package com.google.android.libraries.navigation.internal.branchcallout

import com.google.android.libraries.navigation.internal.ahc.aw
import com.google.android.libraries.navigation.internal.at.j
import com.google.android.libraries.navigation.internal.pn.a
import com.google.android.libraries.navigation.internal.ri.aj

/**
 * A data class used for managing named branches.
 *
 * @param namedBranch the branch object
 * @param callout the branch callout to be drawn on the map, if any
 * @param annotation the marker annotation to be displayed on the map, if any
 * @param polylinePosition the position of the branch on the polyline
 */
data class ManagedNamedBranch(
    val namedBranch: aw,
    val callout: aj?,
    val annotation: a?,
    val polylinePosition: j?,
    var isShown: Boolean = false,
)
