/*
 * Turns a deviation point in meters into a position on a route polyline. b unpacks the point and
 * its threshold; a locates the meters with c, then either applies h or walks forward, clamped at
 * the last position.
 */
package com.google.android.libraries.navigation.internal.at

import com.google.android.libraries.navigation.internal.bf.bh

object b {
    @JvmStatic
    fun a(
        routePolyline: bh,
        pathfinderDeviationPointMeters: Double,
        lapDeviationPointMeters: Double
    ): j? {
        val pathPosition = routePolyline.c(pathfinderDeviationPointMeters)
        // A zero, negative or NaN threshold takes this walking path; only a positive one goes to
        // h.
        if (!(lapDeviationPointMeters > 0.0)) {
            val distanceIntoSection = pathPosition.c / pathPosition.c()
            var lineIndex = pathPosition.b
            val polyline = pathPosition.d
            var sectionLength = polyline.q(lineIndex)
            // Negating the threshold moves forward: threshold -50 with 20 into a 40 segment gives
            // 70, leaving 30 on the next segment.
            var remainingDistance = -lapDeviationPointMeters + distanceIntoSection
            // Move on segment by segment until the remaining distance fits into one.
            while (remainingDistance > sectionLength &&
                lineIndex < polyline.h() - 1 - 1
            ) {
                remainingDistance -= sectionLength
                lineIndex += 1
                sectionLength = polyline.q(lineIndex)
            }
            val position = j.a.b(
                polyline,
                lineIndex,
                remainingDistance
            )!!
            // When d of the result against the last position is positive, the last position is
            // returned.
            return if (position.d(b(polyline)) > 0) {
                b(polyline)
            } else {
                position
            }
        }
        return pathPosition.h(lapDeviationPointMeters)
    }

    @JvmStatic
    fun b(
        routePolyline: bh,
        deviationPoint: com.google.android.libraries.navigation.internal.tn.a?
    ): j? {
        if (deviationPoint == null) {
            return null
        }
        val lapDeviationPointThresholdForLaps = deviationPoint.b
        // A null threshold becomes 0.0, which still takes the walking path in a.
        val lapDeviationPointThresholdMeters =
            if (lapDeviationPointThresholdForLaps != null && lapDeviationPointThresholdForLaps != 0.0
            ) {
                lapDeviationPointThresholdForLaps
            } else {
                0.0
            }
        return a(
            routePolyline,
            deviationPoint.a,
            lapDeviationPointThresholdMeters
        )
    }
}
