package com.google.android.libraries.navigation.internal.tr

import com.google.android.libraries.navigation.internal.aid.jm
import com.google.android.libraries.navigation.internal.aid.jt
import com.google.android.libraries.navigation.internal.aid.ld
import com.google.android.libraries.navigation.internal.bf.bf
import com.google.android.libraries.navigation.internal.bf.bg
import com.google.android.libraries.navigation.internal.ur.h

import java.time.Duration
import java.time.Instant

/**
 * Better route prompt.
 *
 * This prompt is displayed when there's a better route available.
 */
class BetterRoutePrompt(
    private val betterRoutePromptDetails: ld,
    private val routeList: bg,
    val betterRoute: bf,
    private val expirationTime: Instant,
) : a(), h {
  /**
   * The caller supplies this expiry. The fixed timeout below is reported separately by f() and
   * does not depend on it.
   */
  override fun b(): Instant = expirationTime

  override fun f(): Duration = TIMEOUT

  override fun h(): p = p.BETTER_ROUTE

  override fun i(): Boolean = true

  override fun j(): Boolean = false

  override fun l(): Boolean = false

  // The route currently selected in the route list.
  override fun n(): bf = routeList.i()

  override fun m(): bg = routeList

  /**
   * Always the route given at construction, while n() follows whatever the route list currently
   * selects.
   */
  override fun o(): bf = betterRoute

  // Camera hints of the prompt details, falling back to the defaults when unset.
  override fun k(): jm = (betterRoutePromptDetails.d ?: jt.l).i ?: jm.f

  private companion object {
    /**
     * Shared by every better-route prompt, so changing it affects all of them.
     */
    val TIMEOUT: Duration = Duration.ofSeconds(10)
  }
}
