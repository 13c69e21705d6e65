/*
 * Can only be built through guided() or free(), and each one sets the mode and its matching route.
 * hasRoute and reroutable stay false unless a caller assigns them.
 */
package com.google.android.libraries.navigation.internal.tt;

import com.google.android.libraries.navigation.internal.ake.cm;
import com.google.android.libraries.navigation.internal.bf.bg;
import com.google.android.libraries.navigation.internal.ub.d;
import com.google.android.libraries.navigation.internal.xq.f;

/** Route selection information. */
public final class RouteSelection {
  /**
   * The label is final and set by its initializer, so neither factory can change it.
   */
  public final String label = "";
  public f mode = f.GUIDED_NAV;
  public bg guidedRoute;
  public d freeRoute;
  public boolean hasRoute;
  private cm routeContext;
  public boolean reroutable;

  private RouteSelection() {}

  public static RouteSelection guided(
      bg guidedRoute, cm routeContext) {
    RouteSelection selection = new RouteSelection();
    selection.mode = f.GUIDED_NAV;
    selection.guidedRoute = guidedRoute;
    // Only guided() stores a route context; free() leaves both guidedRoute and routeContext null.
    selection.routeContext = routeContext;
    return selection;
  }

  public static RouteSelection free(d freeRoute) {
    RouteSelection selection = new RouteSelection();
    selection.mode = f.FREE_NAV;
    selection.freeRoute = freeRoute;
    return selection;
  }
}
