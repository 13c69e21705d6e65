/*
 * Runs the styling pass for a directions request inside a trace section, after checking the
 * request's routes against its texture types. For each route that qualifies, it either reuses a
 * StyledRoute cached on the route's TextureCache, when its polyline geometry and parent segment
 * still match, or builds and caches a new one. The resulting DirectionsMapData, with the request's
 * viewport and render options, is stored on the manager. It is then handed to the listener through
 * a RouteResultNotifier posted on the manager's executor.
 */
package com.google.android.libraries.navigation.internal.directions;

import android.os.Trace;

import com.google.android.libraries.navigation.internal.acb.Preconditions;
import com.google.android.libraries.navigation.internal.acd.ImmutableList;
import com.google.android.libraries.navigation.internal.acd.hw;
import com.google.android.libraries.navigation.internal.acd.lt;
import com.google.android.libraries.navigation.internal.directionsrequest.DirectionsRequest;
import com.google.android.libraries.navigation.internal.directionsrequest.DirectionsRequestImpl;
import com.google.android.libraries.navigation.internal.displaysettings.DisplaySettings;
import com.google.android.libraries.navigation.internal.lanepolyline.LaneAwarePolylineChangedEvent;
import com.google.android.libraries.navigation.internal.laneposition.LanePosition;
import com.google.android.libraries.navigation.internal.laneposition.LanePositions;
import com.google.android.libraries.navigation.internal.navconfig.NavigationConfig;
import com.google.android.libraries.navigation.internal.polylinekey.PolylineKey;
import com.google.android.libraries.navigation.internal.route.LaneAwarePolyline;
import com.google.android.libraries.navigation.internal.route.Route;
import com.google.android.libraries.navigation.internal.route.RouteOptions;
import com.google.android.libraries.navigation.internal.route.RouteTexture;
import com.google.android.libraries.navigation.internal.route.Routes;
import com.google.android.libraries.navigation.internal.route.SimpleLaneAwarePolyline;
import com.google.android.libraries.navigation.internal.route.TextureCache;
import com.google.android.libraries.navigation.internal.routecolors.RouteColorParams;
import com.google.android.libraries.navigation.internal.styledroute.DirectionsMapData;
import com.google.android.libraries.navigation.internal.styledroute.StyledRoute;
import com.google.android.libraries.navigation.internal.styledroute.StyledRouteRequest;
import com.google.android.libraries.navigation.internal.texture.TextureType;
import com.google.android.libraries.navigation.internal.tracing.TraceSection;
import com.google.android.libraries.navigation.internal.tracing.Tracer;
import com.google.android.libraries.navigation.internal.travelmode.TravelMode;

import java.time.Duration;
import java.util.List;
import java.util.Objects;

/**
 * Builds the styled routes of a directions request and hands the resulting map data to the
 * listener.
 */
final class RouteMapDataTask implements Runnable {
  private final DirectionsOverlayManager manager;
  private final DirectionsRequest request;
  private final RouteListener listener;

  public RouteMapDataTask(DirectionsOverlayManager manager, DirectionsRequest request,
      RouteListener listener) {
    this.manager = manager;
    this.request = request;
    this.listener = listener;
  }

  @Override
  public final void run() {
    DirectionsOverlayManager manager = this.manager;
    DisplaySettings settings = manager.displaySettings;
    NavigationConfig config = manager.config;
    DirectionsRequest request = this.request;
    LaneAwarePolylineChangedEvent laneAwarePolylines = manager.laneAwarePolylines;
    // The result of needsRebuild decides whether unselected routes may skip restyling; when it is
    // false, every route that passes the selection or traffic check is restyled.
    boolean canUseCachedAlternates = manager.needsRebuild(request);
    RouteOptions options = manager.routeOptions;
    TraceSection traceSection =
        Tracer.beginSection("DirectionsOverlayManager.createDirectionsMapData()");
    DirectionsMapData routeMapData;
    try {
      DirectionsRequestImpl internalRequest = (DirectionsRequestImpl) request;
      Routes routes = internalRequest.routes;
      // Both checks fail before any styling is done: routes must be non-null, and there must be
      // exactly one texture type per route, because texture types are read by the same index as
      // routes.
      Preconditions.r(routes, "routes");
      List textureTypes = internalRequest.textureTypes;
      Preconditions.b(routes.getRouteCount() == ((lt) textureTypes).c,
          "# routes != # textureTypes");
      List<StyledRoute> newStyledRoutes = hw.d(routes.getRouteCount());
      boolean useTrafficForDistanceAndDuration =
          DirectionsOverlayManager.computeTrafficFlag(routes, options);
      Duration routeDuration = DirectionsOverlayManager.computeDuration(routes, options);
      Double routeDistanceMeters = DirectionsOverlayManager.computeFraction(routes, options);
      // The selected route's deviation feeds canReuseRoute for every unselected route; without a
      // selected route, a fixed fallback value is passed instead.
      com.google.android.libraries.navigation.internal.acb.al deviationList;
      if (routes.hasSelectedRoute()) {
        deviationList = routes.getSelectedRoute().getDeviation();
      } else {
        deviationList = com.google.android.libraries.navigation.internal.acb.a.a;
      }
      for (int i = 0; i < routes.getRouteCount(); i++) {
        Route route = routes.getRoute(i);
        long routeId = route.id;

        // A route with no lane-aware polyline registered under its id is styled from a
        // SimpleLaneAwarePolyline built from the route itself.
        LaneAwarePolyline lar = laneAwarePolylines.getLaneAwareRoute(routeId);
        if (lar == null) {
          lar = new SimpleLaneAwarePolyline(route);
        }

        RouteTexture candidateTexture;
        TextureType textureType = (TextureType) textureTypes.get(i);
        boolean activeRoute = textureType.selected;
        boolean showTraffic = internalRequest.showTraffic;
        // A route adds nothing to the output unless it is selected or traffic is shown, and an
        // unselected route is also left out when cached alternates may be used and canReuseRoute
        // accepts it. Example: three routes, with only route 0 selected and showTraffic false,
        // give a list of one StyledRoute.
        if (activeRoute || showTraffic) {
          if (activeRoute || !canUseCachedAlternates
              || !DirectionsOverlayManager.canReuseRoute(route, deviationList,
                  useTrafficForDistanceAndDuration, routeDuration, routeDistanceMeters, options)) {
            // The ordinal picks which cached texture to try. Ordinals 0 and 1 read the traffic
            // textures under the TextureCache lock, since those are written under the same lock
            // below. Ordinals 2 and 3 read the uniform textures without it. Any other ordinal is
            // logged and leaves no candidate, which forces a rebuild.
            switch (textureType.ordinal()) {
              case 0:
                {
                  TextureCache routeLocal = route.textureCache;
                  synchronized (routeLocal) {
                    candidateTexture = routeLocal.selectedTrafficTexture;
                  }
                  break;
                }
              case 1:
                {
                  TextureCache routeLocal = route.textureCache;
                  synchronized (routeLocal) {
                    candidateTexture = routeLocal.unselectedTrafficTexture;
                  }
                  break;
                }
              case 2:
                candidateTexture = route.textureCache.selectedTexture;
                break;
              case 3:
                candidateTexture = route.textureCache.unselectedTexture;
                break;
              default:
                ((com.google.android.libraries.navigation.internal.acf.h) Route.logger
                    .e(com.google.android.libraries.navigation.internal.yv.a.a)
                    .H(72))
                    .u("Unsupported TextureType: %s", textureType);
                candidateTexture = null;
            }
            // A cached texture is reused only if it was built over a polyline with an equal
            // spatial index and carries the same parent key computed below; a null candidate fails
            // both tests.
            boolean sameSpatialIndex = candidateTexture != null
                && ((StyledRoute) candidateTexture).laneAwarePolyline.getSpatialIndex()
                    .equals(lar.getSpatialIndex());

            PolylineKey laneAwarePolylineParentId = null;
            // A parent key is set only for unselected driving routes, when lane-aware styling is
            // on and a selected route exists. It is the polyline key of the segment where this
            // route deviates from the selected one, or null when no lane position is found.
            if (config.getFlags().laneAwareStyling && route.travelMode == TravelMode.DRIVE
                && !activeRoute && routes.hasSelectedRoute()) {
              LanePosition laneAwarePositionOfGuidedRoute = LanePositions.positionForDeviation(lar,
                  laneAwarePolylines.getDeviationPoint(routeId, routes.getSelectedRoute().id));
              if (laneAwarePositionOfGuidedRoute != null) {
                laneAwarePolylineParentId =
                    laneAwarePositionOfGuidedRoute.getSegment().getPolylineKey();
              }
            }
            // Objects.equals lets a cached route with a null parent match when no parent key
            // applies here.
            boolean sameParent = candidateTexture != null
                && Objects.equals(((StyledRoute) candidateTexture).parentId,
                    laneAwarePolylineParentId);

            if (sameSpatialIndex && sameParent) {
              Preconditions.q(candidateTexture);
              newStyledRoutes.add((StyledRoute) candidateTexture);
            } else {
              com.google.android.libraries.navigation.internal.aiz.bi candidateRoute =
                  route.trafficData;
              // Without traffic data, fall back to the uniform texture of the same selection state.
              if (candidateRoute == null) {
                // Example: an unselected traffic request on a route whose trafficData is null is
                // styled as UNSELECTED_UNIFORM and cached in the uniform slot.
                if (textureType == TextureType.SELECTED_WITH_TRAFFIC) {
                  textureType = TextureType.SELECTED_UNIFORM;
                } else if (textureType == TextureType.UNSELECTED_WITH_TRAFFIC) {
                  textureType = TextureType.UNSELECTED_UNIFORM;
                }
              }
              RouteColorParams classicFilterMode = settings.getRouteColorParams();
              // Each color is passed only when its presence bit in bitField0 is set; otherwise
              // null goes to StyledRouteRequest.
              int presentFields = classicFilterMode.bitField0;
              Integer averageColor =
                  (presentFields & 0x2000000) != 0 ? classicFilterMode.averageColor : null;
              Integer selectedColor =
                  (presentFields & 0x4000000) != 0 ? classicFilterMode.selectedColor : null;
              StyledRouteRequest styledRouteRequest = new StyledRouteRequest(route, lar,
                  textureType, averageColor, selectedColor, laneAwarePolylineParentId);
              StyledRoute styledRoute = new StyledRoute(styledRouteRequest);

              // Cache styled route if texture is consistent.
              if (candidateRoute != null) {
                if (activeRoute) {
                  TextureCache routeLocal = route.textureCache;
                  synchronized (routeLocal) {
                    // The traffic texture is stored only if the route's trafficData, checked again
                    // under the lock, still equals the snapshot the texture was built from. A
                    // texture made from traffic data that changed in the meantime is therefore not
                    // cached.
                    if (candidateRoute.equals(route.trafficData)) {
                      routeLocal.selectedTrafficTexture = styledRoute;
                    }
                  }
                } else {
                  TextureCache routeLocal = route.textureCache;
                  synchronized (routeLocal) {
                    if (candidateRoute.equals(route.trafficData)) {
                      routeLocal.unselectedTrafficTexture = styledRoute;
                    }
                  }
                }
              } else {
                // Uniform textures are written without the lock, and the slot filled depends only
                // on whether the route is selected.
                if (activeRoute) {
                  route.textureCache.selectedTexture = styledRoute;
                } else {
                  route.textureCache.unselectedTexture = styledRoute;
                }
              }
              newStyledRoutes.add(styledRoute);
            }
          }
        }
      }

      // Only the routes that were styled appear here, in route order, so the list can be shorter
      // than the route count.
      routeMapData = new DirectionsMapData(
          ImmutableList.t(newStyledRoutes),
          internalRequest.viewportOptions,
          internalRequest.renderOptions);
    } catch (Throwable t) {
      // On failure the trace section is still closed; an error from ending it is attached as
      // suppressed, so the original throwable is the one rethrown.
      if (traceSection != null) {
        try {
          Trace.endSection();
        } catch (Throwable suppressed) {
          t.addSuppressed(suppressed);
        }
      }
      throw t;
    }
    if (traceSection != null) {
      Trace.endSection();
    }

    RouteListener listener = this.listener;
    // Storing the map data first means the manager already holds it when the notifier task is
    // queued.
    manager.directionsMapData = routeMapData;
    manager.executor.execute(new RouteResultNotifier(listener, routeMapData));
  }
}
