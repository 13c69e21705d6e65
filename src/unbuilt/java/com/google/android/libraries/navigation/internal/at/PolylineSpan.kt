/*
 * Pairs a start and end j, throwing IllegalArgumentException unless both share the identical d
 * object.
 */
package com.google.android.libraries.navigation.internal.at

data class PolylineSpan(
    val start: j,
    val end: j
) {
    init {
        require(start.d === end.d) {
            "PolylinePosition args are not on the same Polyline instance"
        }
    }
}
