package com.google.android.libraries.navigation.internal.roadclosure

import com.google.android.libraries.navigation.internal.acf.h
import com.google.android.libraries.navigation.internal.acf.j
import com.google.android.libraries.navigation.internal.clientparams.ClientParameters
import com.google.android.libraries.navigation.internal.geometry.Polyline
import com.google.android.libraries.navigation.internal.guidance.GuidanceSession
import com.google.android.libraries.navigation.internal.navstate.AggregatedNavigationStateMonitor
import com.google.android.libraries.navigation.internal.navstateutil.AggregatedNavigationStates
import com.google.android.libraries.navigation.internal.reporting.ReporterParams
import com.google.android.libraries.navigation.internal.reporting.RouteReporter
import com.google.android.libraries.navigation.internal.roadlabels.RoadClosureReportingParameters
import com.google.android.libraries.navigation.internal.time.Clock
import com.google.android.libraries.navigation.internal.eu.MidTripAlertPolicy
import java.time.Duration
import java.util.concurrent.Executor
import kotlin.math.min

/**
 * Builds simplified stretches of the route polyline ahead of the user for road closure
 * reporting.
 */
class RoadClosureReporter(
    private val monitor: AggregatedNavigationStateMonitor,
    private val uiExecutor: Executor,
    private val clock: Clock,
    private val clientParameters: ClientParameters,
    private val ugcMidtripAvailability: MidTripAlertPolicy
) : RouteReporter {
    /**
     * isReportedRecently reads only the last entry, so entries must be appended in time order.
     */
    @JvmField
    val reportedPolylines: MutableList<PolylineWithTimestamp>
    private val listener: AggregatedNavigationStateListener

    /** The maximum length of the polyline stretch in meters. */
    private val maxStretchMeters: Int

    /** The minimum time in seconds between successive reports. */
    private val minReportIntervalSeconds: Int
    override fun setParams(params: ReporterParams) {
    }

    override fun setEnabled(enabled: Boolean) {
    }

    /**
     * Builds a simplified stretch of the route polyline ahead of the user.
     *
     * @return PolylineWithTimestamp, or null if there is no guidance or no route left
     */
    fun buildReportablePolyline(state: GuidanceSession?): PolylineWithTimestamp? {
        // The session is read from the monitor's current state on every call; with no session the
        // result is null.
        val session = AggregatedNavigationStates.getGuidanceSession(monitor.getCurrentState())
        if (session != null) {
            val currentGuidanceState = session.getCurrentNavGuidanceState()
            val userDistance = currentGuidanceState.userDistanceMeters

            // The stretch ends at most 10 meters before the end of the route.
            val remainingMeters = min(
                maxStretchMeters.toDouble(),
                (currentGuidanceState.route.lengthMeters - userDistance + -10).toDouble()
            )
            // Example: route 1000 m, user at 950 m, max 500 m gives min(500, 40) = 40 m. At 995 m
            // it is -5, so null.
            if (remainingMeters <= 0) {
                return null
            }
            val aggregateStretch: Polyline
            // A rejected stretch is logged with its inputs and yields null rather than propagating
            // the exception.
            try {
                aggregateStretch = currentGuidanceState.route.copyPolylineStretch(
                    userDistance, remainingMeters,
                    currentGuidanceState.route.polyline
                )
            } catch (e: IllegalArgumentException) {
                (j.b_2.H(1570) as h)
                    .w(
                        "Failed to copy polyline stretch for road closure reporting. "
                                + "userDistance=%s, "
                                + "remainingMeters=%s, "
                                + "polyline length=%s",
                        userDistance, remainingMeters, currentGuidanceState.route.polyline.getLength()
                    )
                return null
            }
            // An empty stretch is returned unsimplified, since the tolerance needs a first vertex.
            if (aggregateStretch.getVertices().isEmpty()) {
                return PolylineWithTimestamp(aggregateStretch, clock.instant())
            }
            // A 4 meter tolerance in polyline units, scaled at the first vertex; at 2.5 units per
            // meter that is 10.
            val tolerance = 4f * aggregateStretch.getVertex(0).getUnitsPerMeter().toFloat()
            val simplifiedPolyline = aggregateStretch.simplify(tolerance)
            return PolylineWithTimestamp(simplifiedPolyline, clock.instant())
        }
        return null
    }

    /**
     * Whether no more than the minimum report interval has passed since the last stored polyline.
     */
    val isReportedRecently: Boolean
        get() {
            // With nothing stored, the result is false.
            if (reportedPolylines.isEmpty()) {
                return false
            }
            val last = reportedPolylines.last()
            val now = clock.instant()
            // True while the last entry is no older than the interval. With 30 s, 30.9 s gives
            // false.
            return Duration.between(last.timestamp, now) <=
                Duration.ofSeconds(minReportIntervalSeconds.toLong())
        }

    init {
        listener = AggregatedNavigationStateListener(this)
        reportedPolylines = mutableListOf()
        // When no road closure parameters are set, both limits come from the default instance.
        val reportingParameters =
            clientParameters.getNavigationParameters().roadClosureParameters
        maxStretchMeters =
            (reportingParameters ?: RoadClosureReportingParameters.DEFAULT_INSTANCE).maxStretchMeters
        minReportIntervalSeconds =
            (reportingParameters ?: RoadClosureReportingParameters.DEFAULT_INSTANCE).minReportIntervalSeconds
        // Looks up the class logger; the result is not kept.
        j.d(
            "com.google.android.libraries.navigation.internal.tp.u"
        )
    }
}
