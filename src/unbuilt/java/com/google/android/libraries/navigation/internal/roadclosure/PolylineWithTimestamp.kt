package com.google.android.libraries.navigation.internal.roadclosure

import com.google.android.libraries.navigation.internal.geometry.Polyline
import com.google.android.libraries.navigation.internal.strings.ToStringHelper
import java.time.Instant

/**
 * Class to store the polyline along with its timestamp. This is useful in
 * controlling the interval between fresh reports.
 */
data class PolylineWithTimestamp(
    @JvmField val polyline: Polyline,
    @JvmField val timestamp: Instant
) {
    /**
     * Only toString is replaced; equals and hashCode remain the data-class versions over both
     * polyline and timestamp.
     */
    override fun toString(): String {
        return ToStringHelper.twoFieldToString(
            timestamp,
            polyline,
            (43).toByte(),
            "PolylineWithTimestamp(polyline=",
            ", timestamp="
        )
    }
}
