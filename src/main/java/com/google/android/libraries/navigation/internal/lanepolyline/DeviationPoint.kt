package com.google.android.libraries.navigation.internal.lanepolyline

/**
 * Class to store data pertaining to a pathfinder deviation point.
 */
data class DeviationPoint(
    @JvmField val pathfinderDeviationPointMeters: Double,
    @JvmField val lapDeviationPointThresholdMeters: Double?
)
