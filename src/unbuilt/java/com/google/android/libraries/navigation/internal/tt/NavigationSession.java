/*
 * Copies a RouteSelection's fields into a session, then validates by mode. In guided mode
 * guidedRoute goes through ap.q, in free mode freeRoute does, and any other mode throws
 * IllegalStateException. Each getter passes its route through ap.q again before returning it.
 */
package com.google.android.libraries.navigation.internal.tt;

import com.google.android.libraries.navigation.internal.acb.ap;
import com.google.android.libraries.navigation.internal.bf.bg;
import com.google.android.libraries.navigation.internal.ub.d;
import com.google.android.libraries.navigation.internal.xq.f;

/** Information associated with a NavigationSession. */
public final class NavigationSession {
  public final f mode;
  private bg guidedRoute;
  public final boolean hasRoute;
  public final String label;
  private final d freeRoute;
  public final boolean reroutable;

  public NavigationSession(RouteSelection selection) {
    this.mode = selection.mode;
    this.guidedRoute = selection.guidedRoute;
    this.hasRoute = selection.hasRoute;
    this.label = selection.label;
    this.freeRoute = selection.freeRoute;
    this.reroutable = selection.reroutable;
    // The mode decides which route gets checked; the other route is left unchecked and may be
    // null.
    if (this.mode == f.GUIDED_NAV) {
      ap.q(this.guidedRoute);
    } else if (this.mode != f.FREE_NAV) {
      throw new IllegalStateException("Unrecognized mode: " + this.mode);
    } else {
      ap.q(this.freeRoute);
    }
  }

  public d getFreeRoute() {
    d route = this.freeRoute;
    ap.q(route);
    return route;
  }

  public bg getGuidedRoute() {
    ap.q(this.guidedRoute);
    return this.guidedRoute;
  }
}
