/*
 * Builds positions on a polyline from a point index plus a distance offset or a fraction of a
 * neighboring segment, shifting the index so the offset falls inside a segment where it can.
 */
package com.google.android.libraries.navigation.internal.at

import com.google.android.libraries.navigation.internal.ow.ad
import com.google.android.libraries.navigation.internal.ow.x

object g {

    private fun c(
        polyline: ad,
        startIndex: Int,
        startOffset: Double,
    ): j? {
        if (polyline.h() < 2 || startIndex < 0 || startIndex >= polyline.h()) {
            return null
        }

        var segmentIndex = startIndex
        var endCoordsOffset = startOffset
        var offset = endCoordsOffset

        // With four points and lengths 10, 20, 30, index 3 offset 0 becomes segment 2 at offset
        // 30.
        if (segmentIndex == polyline.h() - 1) {
            offset += polyline.p(segmentIndex - 1)
            segmentIndex -= 1
        }

        // A negative offset left on segment 0, or one beyond the last segment, is kept as is.
        while (segmentIndex > 0 && offset < 0.0) {
            segmentIndex -= 1
            offset += polyline.p(segmentIndex)
        }

        // Example with lengths 10, 20, 30: index 1 offset 25 becomes segment 2 offset 5.
        while (segmentIndex < polyline.h() - 2 && offset >= polyline.p(segmentIndex)) {
            offset -= polyline.p(segmentIndex)
            segmentIndex += 1
        }

        return j(segmentIndex, offset, polyline)
    }

    @JvmStatic
    @JvmOverloads
    fun a(polyline: ad, segmentIndex: Int, offset: Double = 0.0): j? {
        return c(
            polyline,
            segmentIndex,
            offset,
        )
    }

    @JvmStatic
    @JvmOverloads
    fun b(polyline: ad, segmentIndex: Int, ratio: Double): j? {
        if (polyline.h() < 2 || segmentIndex < 0 || segmentIndex >= polyline.h()) {
            return null
        }

        // ratio scales x.p of the point and its next point, or its previous one for the last
        // point; 0.5 of 80 gives offset 40.
        val maxVal =
            if (segmentIndex < polyline.h() - 1) {
                x.p(polyline.n().get(segmentIndex), polyline.n().get(segmentIndex + 1))
            } else {
                x.p(polyline.n().get(segmentIndex), polyline.n().get(segmentIndex - 1))
            }
        return c(
            polyline,
            segmentIndex,
            maxVal * ratio,
        )
    }
}
