/*
 * Supplies the loading work for one directions request each time a() is called. It asks the owning
 * DirectionsOverlayManager to build one future per route loader from the request, the overlay map
 * and the lane-aware polyline source. It attaches a ForwardingCallback for that manager to each of
 * those futures. It then wraps the whole list so the combined value is passed through
 * TransformFunction with the manager's callback executor.
 */
package com.google.android.libraries.navigation.internal.directions;

import com.google.android.libraries.navigation.internal.acd.ImmutableList;
import com.google.android.libraries.navigation.internal.directionsrequest.DirectionsRequest;
import com.google.android.libraries.navigation.internal.lanepolyline.LaneAwarePolylineChangedEvent;

import java.util.List;
import java.util.Map;

/**
 * Builds the route loaders of a request and combines their futures into one.
 */
final class OverlayListSupplier implements com.google.android.libraries.navigation.internal.adi.s {
  private final DirectionsOverlayManager owner;
  private final DirectionsRequest request;
  private final Map overlays;
  private final LaneAwarePolylineChangedEvent provider;

  public OverlayListSupplier(DirectionsOverlayManager manager, DirectionsRequest request,
      Map passedOverlays, LaneAwarePolylineChangedEvent provider) {
    this.owner = manager;
    this.request = request;
    this.overlays = passedOverlays;
    this.provider = provider;
  }

  @Override
  public final com.google.android.libraries.navigation.internal.adi.bk a() {
    DirectionsOverlayManager directionsOverlayManager = this.owner;
    // An empty list adds no callbacks, but it is still wrapped and transformed like any other
    // list.
    List<com.google.android.libraries.navigation.internal.adi.bk> futures =
        directionsOverlayManager.buildRouteLoaders(request, overlays, provider);
    // Each future is paired with its own ForwardingCallback and the manager's callbackExecutor,
    // the same executor later passed for the final transform.
    for (com.google.android.libraries.navigation.internal.adi.bk future : futures) {
      com.google.android.libraries.navigation.internal.abx.c.c(future,
          new ForwardingCallback(directionsOverlayManager),
          directionsOverlayManager.callbackExecutor);
    }
    com.google.android.libraries.navigation.internal.adi.v multiFuture =
        new com.google.android.libraries.navigation.internal.adi.v(ImmutableList.s(futures), false);
    com.google.android.libraries.navigation.internal.adi.bo callbackExecutor =
        directionsOverlayManager.callbackExecutor;
    return com.google.android.libraries.navigation.internal.abx.c.a(multiFuture,
        TransformFunction.INSTANCE, callbackExecutor);
  }
}
