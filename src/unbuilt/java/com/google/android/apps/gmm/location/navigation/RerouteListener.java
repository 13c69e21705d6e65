/*
 * Forwards a reroute notification to the host's native location integrator. When b receives status
 * 2 and the host's integrator exists and is started, nativeDidReroute is called with that
 * integrator's handle.
 */
package com.google.android.apps.gmm.location.navigation;

import com.google.android.libraries.navigation.internal.sz.r;

import java.util.Objects;

public final class RerouteListener implements r {
  public final LocationIntegratorHost host;

  public RerouteListener(LocationIntegratorHost host) {
    Objects.requireNonNull(host);
    this.host = host;
  }

  @Override
  public final void b(int status) {
    // Any other status is ignored, as is a null integrator.
    if (status == 2) {
      LocationIntegratorJni locationIntegrator = this.host.locationIntegrator;
      if (locationIntegrator != null) {
        if (!locationIntegrator.isStarted()) {
          return;
        }
        if (!locationIntegrator.isStarted()) {
          return;
        }
        locationIntegrator.nativeDidReroute(locationIntegrator.nativeHandle);
      }
    }
  }
}
