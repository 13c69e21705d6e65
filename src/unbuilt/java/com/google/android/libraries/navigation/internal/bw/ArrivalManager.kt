package com.google.android.libraries.navigation.internal.bw

import com.google.android.apps.gmm.features.arrival.jni.ArrivalManagerJni
import com.google.android.libraries.navigation.internal.agj.d
import com.google.android.libraries.navigation.internal.bf.bf
import com.google.android.libraries.navigation.internal.bv.a
import com.google.android.libraries.navigation.internal.dv.u
import com.google.android.libraries.navigation.internal.ho.r
import com.google.android.libraries.navigation.internal.ka.f
import com.google.android.libraries.navigation.internal.on.m
import com.google.android.libraries.navigation.internal.tu.b

/**
 * Arrival manager holding an [ArrivalManagerJni]; evaluation returns the default result.
 */
class ArrivalManager(
  private val arrivalCapabilityAvailability: ArrivalConfig,
  private val clearcutNavigationLogger: b,
  private val arrivalParameters: r,
  private val gmmSettings: f,
): a {
  private val initializer: Lazy<Unit> = lazy {
  }

  /**
   * This is a val, so the state stays "INACTIVE" for the object's whole life.
   */
  private val arrivalState: String = "INACTIVE"
  /**
   * Built eagerly with each manager, while m is built only on the first getManager call.
   */
  private val arrivalManagerJni: ArrivalManagerJni = ArrivalManagerJni()
  // Lazily created manager. Use `getManager()` to get the manager instance.
  private val managerLazy: Lazy<m> = lazy { m() }
  /** An initialized lazy reference to the manager. */
  fun getManager(): m = managerLazy.value

  override fun a() {
  }

  /**
   * The route is ignored here, and b does not read its route either.
   */
  override fun c(route: bf) {
  }

  override fun d() {}

  /**
   * Returns the default [d] for any location, route and arrival signals.
   *
   * @param location the current device's location.
   * @param route the current route.
   * @param arrivalSignals the current arrival signals state for the device.
   */
  override fun b(
    location: u,
    route: bf,
    arrivalSignals: com.google.android.libraries.navigation.internal.tl.a,
  ): d {
    // Always the shared d.d; location, route and arrival signals have no effect on the result.
    return d.d
  }

  companion object
}
