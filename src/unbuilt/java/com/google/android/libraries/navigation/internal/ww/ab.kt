package com.google.android.libraries.navigation.internal.ww

import com.google.android.libraries.navigation.internal.rx.g
import com.google.android.libraries.navigation.internal.rx.k

/**
 * Contains the callback that is invoked when the loading of the resources for this icon are done.
 */
internal class ab(
  private val card: ac,
) : g {
  /**
   * The card's icon is stored before the rebind is requested, so the rebind shows the loaded icon
   * rather than the earlier one.
   */
  override fun a(resource: k) {
    card.h(com.google.android.libraries.navigation.internal.ks.a.c(resource))
    card.curvularBinder.a(card)
  }
}
