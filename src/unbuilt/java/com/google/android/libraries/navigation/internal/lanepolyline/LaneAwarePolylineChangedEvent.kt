/*
 * Answers lookups from a route map and a list of deviation-point groups keyed by start lane.
 * Routes are fetched by token. Deviation points are found by scanning start lane, then end lane,
 * and the match is copied into a DeviationPoint. Equality, hashing and the text form all use both
 * fields.
 */
package com.google.android.libraries.navigation.internal.lanepolyline

import com.google.android.libraries.navigation.internal.laneaware.LaneAwareRoute
import com.google.android.libraries.navigation.internal.lanedeviation.LaneDeviationPoint
import com.google.android.libraries.navigation.internal.lanedeviation.LaneDeviationPoints
import unnamed.DL0
import unnamed.Wi0

/**
 * Event carrying the lane-aware route polylines and their deviation points.
 */
class LaneAwarePolylineChangedEvent @JvmOverloads constructor(
    private val laneAwareRoutePolylineMap: Wi0,
    private val deviationPointList: List<LaneDeviationPoints> = listOf()
) {
    fun getLaneAwareRoute(routeToken: Long): LaneAwareRoute? {
        // The nullable cast passes a null lookup result through as null.
        return laneAwareRoutePolylineMap.f(routeToken) as LaneAwareRoute?
    }

    /**
     * Example: for start 3 and end 8, the first group with startLaneId 3 is scanned for the first
     * item with endLaneId 8. A missing item, a null item list or no group for 3 all give null.
     */
    fun getDeviationPoint(startLaneId: Long, endLaneId: Long): DeviationPoint? {
        for (routeDeviationPoint: LaneDeviationPoints in deviationPointList) {
            if (routeDeviationPoint.startLaneId == startLaneId) {
                // Only the first entry for the start lane is searched.
                val items = routeDeviationPoint.deviationPoints ?: return null
                for (item: LaneDeviationPoint in items) {
                    if (item.endLaneId == endLaneId) {
                        // The threshold is kept only when bit 4 of bitField0 is set, so 5 keeps it
                        // and 3 gives null. Here `and` binds tighter than !=.
                        return DeviationPoint(
                            pathfinderDeviationPointMeters = item.pathfinderDeviationPointMeters,
                            lapDeviationPointThresholdMeters =
                            if (item.bitField0 and 4 != 0) item.lapDeviationPointThresholdMeters else null
                        )
                    }
                }
                return null
            }
        }
        return null
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is LaneAwarePolylineChangedEvent) {
            return false
        }
        if (laneAwareRoutePolylineMap != other.laneAwareRoutePolylineMap) {
            return false
        }
        if (deviationPointList != other.deviationPointList) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Like equals, this uses both fields: 31 times the map hash plus the list hash.
        return deviationPointList.hashCode() + laneAwareRoutePolylineMap.hashCode() * 31
    }

    override fun toString(): String {
        return "LaneAwarePolylineChangedEvent(laneAwareRoutePolylineMap=" + laneAwareRoutePolylineMap +
            ", deviationPointList=" + deviationPointList + ")"
    }

    companion object {
        /**
         * It has the default empty list, so every deviation lookup on it returns null.
         */
        @JvmField
        val EMPTY: LaneAwarePolylineChangedEvent =
            LaneAwarePolylineChangedEvent(DL0.C0)
    }
}
