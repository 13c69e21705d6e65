/*
 * Keeps maps of road closures found on and off the current route, filled by handleRoadClosure from
 * route updates, plus the mutable state IncidentStateListener uses to detect driving through one.
 * The listener reads and changes the public fields directly on each navigation state update.
 * Thresholds come from the midtrip config, where bits of its field a choose configured values over
 * defaults.
 */
package com.google.android.libraries.navigation.internal.ts

import com.google.android.libraries.geo.mapcore.internal.model.bx
import com.google.android.libraries.navigation.internal.roadlabels.pd
import com.google.android.libraries.navigation.internal.roadlabels.pq
import com.google.android.libraries.navigation.internal.aid.aj
import com.google.android.libraries.navigation.internal.aid.er
import com.google.android.libraries.navigation.internal.aid.ff
import com.google.android.libraries.navigation.internal.aid.fn
import com.google.android.libraries.navigation.internal.aid.fo
import com.google.android.libraries.navigation.internal.aid.fw
import com.google.android.libraries.navigation.internal.aid.gy
import com.google.android.libraries.navigation.internal.ail.ad
import com.google.android.libraries.navigation.internal.aid.ab
import com.google.android.libraries.navigation.internal.ow.x
import com.google.android.libraries.navigation.internal.vb.f

import java.time.Duration
import java.util.concurrent.Executor

/**
 * Tracks road closure incidents on and off the current navigation route, and dispatches a prompt
 * when the user appears to have driven through one of the closures.
 */
internal class IncidentTracker(
    private val uiExecutor: Executor,
    private val aggregatedNavigationStateMonitor: com.google.android.libraries.navigation.internal.sz.f,
    val gmmLocationController: com.google.android.libraries.navigation.internal.dq.a,
    val navigationPromptDispatcher: com.google.android.libraries.navigation.internal.uc.az,
    private val ugcMidtripAvailability: com.google.android.libraries.navigation.internal.eu.y,
    private val ugcMidtripParameters: com.google.android.libraries.navigation.internal.ho.r,
    private val settings: com.google.android.libraries.navigation.internal.ka.f,
    val clock: com.google.android.libraries.navigation.internal.nq.a
) : b {
  /**
   * Keyed by incident id; the listener removes an entry after prompting for it, though a later
   * route update can add it again.
   */
  val offRouteIncidents = mutableMapOf<Long, OffRouteIncident>()
  val onRouteIncidents = mutableMapOf<Long, OnRouteIncident>()
  private companion object {
    val defaultReopenDelay = Duration.ofDays(1)
    val hourlyInterval = Duration.ofHours(1)
    val fiveSecondInterval = Duration.ofSeconds(5)
  }

  private val midtripConfig: pd = (ugcMidtripParameters.b() as pq).n ?: pd.g
  /**
   * Bit 0 of a selects b, else 5; the listener multiplies it by the projection path's o() when
   * matching off-route polylines.
   */
  val minOnRoutePoints =
      if ((midtripConfig.a and 0b1) != 0) midtripConfig.b else 5
  /**
   * With the default 3, two contrary updates keep the old on/off state and the third switches it.
   */
  val offRouteThreshold: Int =
      if ((midtripConfig.a and 0b10) != 0) midtripConfig.c else 3
  /**
   * Zero or negative e falls back to 5; the listener checks the collected path's o() against it
   * before prompting.
   */
  val minRouteLength = midtripConfig.e.takeIf { it > 0 } ?: 5
  // Configured durations are clamped to be non-negative.
  private val reopenDelay: Duration =
      if ((midtripConfig.a and 0b1000) != 0) Duration.ofSeconds(maxOf(0, midtripConfig.d).toLong())
      else defaultReopenDelay
  /**
   * Bit 0x20 selects f seconds, else five seconds; a negative f becomes zero.
   */
  val checkInterval: Duration =
      if ((midtripConfig.a and 0x20) != 0) Duration.ofSeconds(maxOf(0, midtripConfig.f).toLong())
      else fiveSecondInterval
  /**
   * Counts consecutive updates that disagree with promptActive; reset on agreement or on
   * switching.
   */
  var debounceCount = 0
  var roadName: String? = null
  private val listener = IncidentStateListener(this)
  val pendingPoints = mutableListOf<x>()
  var promptActive = false
  /**
   * Matching a different incident clears pendingPoints, so collected points belong to one
   * incident.
   */
  var activeIncident: e? = null

  override fun a() {}

  override fun b() {}

  fun handleRoadClosure(er: er, onRoute: Boolean) {
    val type = fw.a(er.f)
    // A type of 0 is read as fw.a before comparing with fw.u.
    if ((if (type == 0) fw.a else type) != fw.u) return
    // Skip anything that isn't actually a road closure.
    val problem = if (er.b == 22) er.c as fo else fo.w
    // When case b isn't 22 the default fo.w is checked; an unmapped d counts as
    // UNKNOWN_PROBLEM_TYPE and returns.
    if ((ad.b(problem.d) ?: ad.UNKNOWN_PROBLEM_TYPE) != ad.ROAD_CLOSURE) return
    // Only the first closure handled sets roadName, which later becomes every prompt's title.
    if (roadName == null) roadName = f.O(er)
    val id = f.M(er)
    (er.n.firstOrNull() as gy?)?.let { it.c ?: aj.f }?.b.let { name ->
      val problemDetails = if (er.b == 22) er.c as fo else fo.w
      if (onRoute) {
        // A known id is kept as is, so repeated updates never overwrite it.
        if (!onRouteIncidents.containsKey(id)) {
          // On-route incidents are located by an offset and a length along a trip.
          val ko = problemDetails.k ?: ff.e
          // The listener matches on equal trip id and offset in [offset, offset + length), so
          // offset 100 and length 50 cover 100 through 149.
          onRouteIncidents.set(id, OnRouteIncident(id, name, ko.b, ko.c, ko.d))
        }
      } else {
        if (!offRouteIncidents.containsKey(id)) {
          // Off-route incidents are located by their polyline.
          val m = problemDetails.m ?: fn.e
          val shape =
              com.google.android.libraries.navigation.internal.ow.ad.e(if (m.b == 1) m.c as ab else ab.d)
          // A shape with fewer than two points is not stored.
          if (shape.h() >= 2) {
            offRouteIncidents.set(id, OffRouteIncident(id, name, bx(shape)))
          }
        }
      }
    }
  }
}
