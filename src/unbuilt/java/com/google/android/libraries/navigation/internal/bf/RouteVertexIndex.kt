package com.google.android.libraries.navigation.internal.bf

import ListUtils
import com.google.android.libraries.navigation.internal.at.j
import com.google.android.libraries.navigation.internal.at.k
import com.google.android.libraries.navigation.internal.at.l
import com.google.android.libraries.navigation.internal.ow.ad
import com.google.android.libraries.navigation.internal.ow.an
import com.google.android.libraries.navigation.internal.ow.x

/** Index-based access to the vertices, points and ranges of a route. */
interface RouteVertexIndex {

    /**
     * Returns the vertex at the index of [step] in the vertices of [getSpatialIndex].
     */
    fun getVertexForStep(step: bq): x? {
        return ListUtils.elementAt(getStepIndex(step), getSpatialIndex().n()) as x?
    }

    /** Returns the point at [distance]. */
    fun getPointAt(distance: Double): j

    /** Returns the point at the index of [step]. */
    fun getPointForStep(step: bq): j {
        // This uses the same getStepIndex as getVertexForStep, so for one step both methods read
        // the same index.
        return k.d(getSpatialIndex(), getStepIndex(step))
    }

    /**
     * Returns the range from the point at [start] to the point at [end], through
     * [getRangeForDistances].
     */
    fun getRangeForIndices(start: Int, end: Int): l {
        // The length is end minus start, so start 2 and end 5 give points at 2.0 and 5.0.
        return getRangeForDistances(start.toDouble(), (end - start).toDouble())
    }

    /**
     * Returns the range from the point at [start] to the point at [start] + [length].
     */
    fun getRangeForDistances(start: Double, length: Double): l {
        // Both endpoints come from getPointAt, so a length of 0 gives a range whose two points are
        // both at start.
        return l(getPointAt(start), getPointAt(start + length))
    }

    /** Returns the index of [step] in the vertices of [getSpatialIndex]. */
    fun getStepIndex(step: RouteStepAlias): Int

    /** Returns the [ad] whose vertices are used by [getVertexForStep]. */
    fun getSpatialIndex(): ad

    /** Returns the [ad] between [startDistance] and [endDistance]. */
    fun getVertexAt(startDistance: Double, endDistance: Double): ad

    fun getCount(): Int

    fun getTrack(): an

    fun reset()
}
