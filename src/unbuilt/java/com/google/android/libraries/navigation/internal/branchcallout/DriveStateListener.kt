/*
 * Reads the travel mode from each aggregated navigation state update. For DRIVE, it stores the
 * route state in manager.k. On the first such update it also registers a UI-thread handler for z
 * events on manager.a_2. It may then call manager.m with the anchor, config values and a level.
 * For any other mode, it clears manager.k and calls manager.i().
 */
package com.google.android.libraries.navigation.internal.branchcallout

import com.google.android.libraries.navigation.internal.acd.fw
import com.google.android.libraries.navigation.internal.ail.an
import com.google.android.libraries.navigation.internal.bf.bf
import com.google.android.libraries.navigation.internal.ed.z
import com.google.android.libraries.navigation.internal.ia.`as`
import com.google.android.libraries.navigation.internal.ow.ad
import com.google.android.libraries.navigation.internal.sz.d
import com.google.android.libraries.navigation.internal.sz.b
import com.google.android.libraries.navigation.internal.ta.e
import com.google.android.libraries.navigation.internal.tl.c

// Passes driving navigation state on to the owner; for any other travel mode the owner is reset.
class DriveStateListener(private val manager: m) : d {

  override fun c(aggregatedNavigationState: b) {
    val navigationState = e.a(aggregatedNavigationState)
    val routeState: c? = navigationState?.h()
    val travelMode = routeState?.let { annotation ->
      annotation.b.i
    }

    // A null state gives a null travel mode, which is not DRIVE, so it falls through to the reset
    // below.
    if (travelMode === an.DRIVE) {
      val bevStyleProvider = e.a(aggregatedNavigationState)?.h()
      manager.k = bevStyleProvider
      val bevBevFeatureProps: bf? = bevStyleProvider?.b
      val bevCfg = if (bevBevFeatureProps != null) {
        bevStyleProvider?.s?.c(bevBevFeatureProps.Z)
      } else null
      val anchor: ad? = bevBevFeatureProps?.l_2

      // The state leaves NOT_STARTED before the handler is registered, so later DRIVE updates do
      // not register it again.
      if (manager.i_2 == l.NOT_STARTED) {
        manager.i_2 = l.AWAITING_DATA
        val bdEventBus = manager.a_2
        val listener = manager.f
        val anConfig = fw()

        val clazz = z::class.java
        val anHandler = n(clazz, listener, `as`.UI_THREAD)

        anConfig.b(clazz, anHandler)
        bdEventBus.e(listener, anConfig.a())
      }

      // manager.d() returns -1 when no level is set, and the level then defaults to 3; for
      // example, d() = 5 gives 5.
      val hasLevel = manager.d() != -1
      val level = if (hasLevel) {
        manager.d()
      } else {
        3
      }

      // Skipped when no config was resolved, or when c() is false and no level is set.
      if ((manager.c() || hasLevel) && bevCfg != null) {
        manager.m(com.google.android.libraries.navigation.internal.at.k.c(anchor, bevCfg.b, bevCfg.c), level, manager.c())
      }

      return
    }

    manager.k = null
    manager.i()
  }

}
