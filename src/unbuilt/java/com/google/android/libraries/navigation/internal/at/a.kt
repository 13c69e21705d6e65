/*
 * Rewrites route stretch lists so their bounds are measured from a deviation point rather than
 * given as polyline indices. The constructor resolves that point to position d, or to the
 * polyline's first position, and builds a from d to the last position. Each list method drops
 * stretches that e rejects, turns each survivor's start and end indices into a rounded pair with
 * f, writes that pair over the same fields, hands the list to a, and returns this for chaining.
 */
package com.google.android.libraries.navigation.internal.at

import com.google.android.libraries.navigation.internal.acd.es
import com.google.android.libraries.navigation.internal.aid.fe
import com.google.android.libraries.navigation.internal.aid.ff
import com.google.android.libraries.navigation.internal.aid.fk
import com.google.android.libraries.navigation.internal.aid.fn
import com.google.android.libraries.navigation.internal.aid.gc
import com.google.android.libraries.navigation.internal.aid.ge
import com.google.android.libraries.navigation.internal.aid.iv
import com.google.android.libraries.navigation.internal.aid.iy
import com.google.android.libraries.navigation.internal.aid.jb
import com.google.android.libraries.navigation.internal.ail.an
import com.google.android.libraries.navigation.internal.bf.bh
import com.google.android.libraries.navigation.internal.legend.bl
import com.google.android.libraries.navigation.internal.discard.v
import kotlin.math.roundToInt

class a(
    private val routePolyline: bh,
    deviationPoint: com.google.android.libraries.navigation.internal.tn.a
) {
    private val c: com.google.android.libraries.navigation.internal.tn.a = deviationPoint

    /**
     * b.b gives null when the deviation point is null, and then d is index 0 at offset 0.
     */
    private val d: j = b.b(routePolyline, deviationPoint) ?: a(routePolyline.a())
    
    /**
     * Built once at construction; the list methods below only pass it lists through its i, j, k
     * and l calls.
     */
    @JvmField
    val a: com.google.android.libraries.navigation.internal.cm.a = bl.a(
        d.f(b(routePolyline.a())),
        an.DRIVE
    )

    /**
     * Keeps a stretch only when d of its end against the deviation position is positive; rejected
     * stretches never reach f.
     */
    private fun e(startIndex: Int, endIndex: Int): Boolean {
        val range = routePolyline.j(startIndex, endIndex)
        return range.end.d(d) > 0
    }

    // Distance from the deviation position to the span start (clamped to the deviation
    // position), and the remaining length from there to the span end.
    private fun f(startIndex: Int, endIndex: Int): Pair<Int, Int> {
        val spatialIndex = routePolyline.j(startIndex, endIndex)
        // A stretch that begins before the deviation position is clamped to start there, so the
        // first value is the distance from d to itself and the second runs from d to the end.
        val start = if (spatialIndex.start < d) d else spatialIndex.start
        val end = spatialIndex.end
        return Pair(
            d.e(start).roundToInt(),
            start.e(end).roundToInt()
        )
    }

    fun a(
        trafficProblemVisualizations: List<fn>
    ): a {
        // The cast to es throws ClassCastException for any other List implementation.
        val filteredProblems = (trafficProblemVisualizations as es<fn>).filter { problem ->
            val trafficProblemType = problem.b
            // Only case 4 carries an ff stretch in c; any other case is tested with the default
            // ff.e.
            val stretch = if (trafficProblemType == 4) {
                problem.c as ff
            } else {
                ff.e
            }
            e(stretch.b, stretch.c)
        }
        
        val fixedProblems = filteredProblems.map { problem ->
            val builder = problem.bq(5, null) as fk
            builder.y(problem)
            val visualizationBuilder = ge(builder).b
            val visualization = visualizationBuilder.b as fn
            val stretch = if (visualization.b == 4) {
                visualization.c as ff
            } else {
                ff.e
            }
            val stretchCopy = stretch.bq(5, null) as fe
            stretchCopy.y(stretch)
            val stretchBuilder = gc(stretchCopy).b
            val stretchData = stretchBuilder.b as ff
            // Example: a stretch clamped to start at d, whose end lies 170.4 beyond it, gives (0,
            // 170), which then replaces b and c.
            val offsetPair = f(stretchData.b, stretchData.c)
            if (!stretchBuilder.b.n()) {
                stretchBuilder.r()
            }
            val startStretch = stretchBuilder.b as ff
            // Bit 1 of a is set with b and bit 2 with c; the iy path below uses bits 2 and 4 for c
            // and d.
            startStretch.a = startStretch.a or 1
            startStretch.b = offsetPair.first
            if (!stretchBuilder.b.n()) {
                stretchBuilder.r()
            }
            val endStretch = stretchBuilder.b as ff
            endStretch.a = endStretch.a or 2
            endStretch.c = offsetPair.second
            val fixedStretch = stretchBuilder.w() as ff
            if (!visualizationBuilder.b.n()) {
                visualizationBuilder.r()
            }
            val fixedVisualization = visualizationBuilder.b as fn
            fixedVisualization.c = fixedStretch
            // Case 4 is set every time, so each returned visualization holds the rewritten ff in
            // c, whatever case it came in with.
            fixedVisualization.b = 4
            visualizationBuilder.w() as fn
        }
        
        a.l(fixedProblems)
        return this
    }

    fun b(
        trafficRoadStretches: List<iy>
    ): a {
        val filteredStretches = trafficRoadStretches.filter { stretch ->
            e(stretch.c, stretch.d)
        }
        
        val fixedStretches = filteredStretches.map { stretch ->
            val builder = stretch.bq(5, null) as iv
            builder.y(stretch)
            val stretchBuilder = jb(builder).b
            val stretchData = stretchBuilder.b as iy
            val startStretchIndex = stretchData.c
            val endStretchIndex = stretchData.d
            val offsetPair = f(startStretchIndex, endStretchIndex)
            if (!stretchBuilder.b.n()) {
                stretchBuilder.r()
            }
            val startStretch = stretchBuilder.b as iy
            startStretch.a = startStretch.a or 2
            startStretch.c = offsetPair.first
            if (!stretchBuilder.b.n()) {
                stretchBuilder.r()
            }
            val endStretch = stretchBuilder.b as iy
            endStretch.a = endStretch.a or 4
            endStretch.d = offsetPair.second
            stretchBuilder.w() as iy
        }
        
        a.j(fixedStretches)
        return this
    }

    fun c(
        adRoadStretches: List<com.google.android.libraries.navigation.internal.bf.d>
    ): a {
        // Same cast as in a; these stretches are rebuilt through their own a() builder, taking the
        // pair through e and c.
        val filteredStretches =
            (adRoadStretches as es<com.google.android.libraries.navigation.internal.bf.d>).filter { stretch ->
                e(stretch.b(), stretch.d())
            }
        
        val fixedStretches = filteredStretches.map { stretch ->
            val offsetPair = f(stretch.b(), stretch.d())
            val builder = stretch.a()
            builder.e(offsetPair.first)
            builder.c(offsetPair.second)
            builder.a()
        }
        
        a.i(fixedStretches)
        return this
    }

    fun d(
        polylineStretches: List<v>
    ): a {
        val filteredStretches = polylineStretches.filter { stretch ->
            e(stretch.a(), stretch.b())
        }
        
        // v stretches read their bounds with a() and b() and take the new pair through e and d on
        // the builder from f().
        val fixedStretches = filteredStretches.map { stretch ->
            val offsetPair = f(stretch.a(), stretch.b())
            val builder = stretch.f()
            builder.e(offsetPair.first)
            builder.d(offsetPair.second)
            builder.a()
        }
        
        a.k(fixedStretches)
        return this
    }
}
