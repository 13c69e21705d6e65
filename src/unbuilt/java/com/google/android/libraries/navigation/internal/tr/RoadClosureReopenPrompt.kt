/*
 * Packages one question about whether a driven-through closure has reopened, with a caller-given
 * expiry and a fixed ten-second timeout; IncidentStateListener creates and dispatches it.
 */
package com.google.android.libraries.navigation.internal.tr

import com.google.android.libraries.navigation.internal.ow.ad

import java.time.Duration
import java.time.Instant

/** Prompt asking the user whether a road closure they drove through has reopened. */
class RoadClosureReopenPrompt(
    val incidentId: Long,
    val traversalPath: ad,
    val closureTraversalRouteStatus: e,
    val roadName: String?,
    val promptTitle: String?,
    private val promptExpirationTime: Instant,
) : a() {
  /**
   * IncidentStateListener passes the clock's current time plus the tracker's check interval.
   */
  override fun b(): Instant = promptExpirationTime

  override fun f(): Duration = TIMEOUT

  override fun h(): p = p.REOPEN_ROAD_CLOSURE

  override fun i(): Boolean = false

  override fun j(): Boolean = false

  private companion object {
    val TIMEOUT: Duration = Duration.ofSeconds(10)
  }
}
