/*
 * Turns one route into a RouteRenderResult when applied to a StyleSession. It first decides
 * whether the route needs a RouteStyler for progress styling, building it from the lane-aware
 * polyline, the traffic cache and the last known location. It then renders either polylines, when
 * the manager has alternatives, or overlays, attaching that same RouteStyler to each overlay. A
 * ResultHolder gathers the rendered node, the styler and the overlay styles, which are packed into
 * a PolylineBundle and returned with the session, request, style info, traffic flag and extra
 * styles.
 */
package com.google.android.libraries.navigation.internal.directions;

import com.google.android.libraries.navigation.internal.acd.ImmutableList;
import com.google.android.libraries.navigation.internal.acd.lt;
import com.google.android.libraries.navigation.internal.adi.cb;
import com.google.android.libraries.navigation.internal.directionsrequest.DirectionsRequest;
import com.google.android.libraries.navigation.internal.directionsrequest.DirectionsRequestImpl;
import com.google.android.libraries.navigation.internal.geometry.WorldEncoding;
import com.google.android.libraries.navigation.internal.lanepolyline.LaneAwarePolylineChangedEvent;
import com.google.android.libraries.navigation.internal.legend.RenderedPolylineBatch;
import com.google.android.libraries.navigation.internal.legend.RouteStyleRequest;
import com.google.android.libraries.navigation.internal.legend.SimulationMode;
import com.google.android.libraries.navigation.internal.legend.StyleSession;
import com.google.android.libraries.navigation.internal.location.LocationState;
import com.google.android.libraries.navigation.internal.location.NavLocation;
import com.google.android.libraries.navigation.internal.notices.RouteFeature;
import com.google.android.libraries.navigation.internal.overlays.ColorScheme;
import com.google.android.libraries.navigation.internal.overlays.OverlayOptions;
import com.google.android.libraries.navigation.internal.overlays.PolylineOverlay;
import com.google.android.libraries.navigation.internal.polylinegroups.PolylineGroup;
import com.google.android.libraries.navigation.internal.polylines.PolylineRequestBuilder;
import com.google.android.libraries.navigation.internal.polylines.PolylineRequestBuilderImpl;
import com.google.android.libraries.navigation.internal.polylines.PolylineRequests;
import com.google.android.libraries.navigation.internal.polylines.PolylineStyle;
import com.google.android.libraries.navigation.internal.polylines.ResultNode;
import com.google.android.libraries.navigation.internal.polylinestyle.StyleOptions;
import com.google.android.libraries.navigation.internal.polylinestyle.StyleOptionsBuilder;
import com.google.android.libraries.navigation.internal.polylinestyle.StyleType;
import com.google.android.libraries.navigation.internal.render.RenderObserver;
import com.google.android.libraries.navigation.internal.rendering.RenderContext;
import com.google.android.libraries.navigation.internal.rendering.RendererImpl;
import com.google.android.libraries.navigation.internal.route.LaneAwarePolyline;
import com.google.android.libraries.navigation.internal.route.Route;
import com.google.android.libraries.navigation.internal.route.RouteAttributes;
import com.google.android.libraries.navigation.internal.route.SimpleLaneAwarePolyline;
import com.google.android.libraries.navigation.internal.styler.RouteStyler;
import com.google.android.libraries.navigation.internal.traffic.TrafficCache;
import com.google.android.libraries.navigation.internal.travelmode.TravelMode;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

/**
 * Renders the polylines of a single route with the given style session.
 */
final class RouteRenderFunction implements com.google.android.libraries.navigation.internal.acb.z {
  private final DirectionsOverlayManager manager;
  private final Route route;
  private final RouteStyleRequest request;
  private final boolean isStyled;
  private final DirectionsRequest input;
  private final LaneAwarePolylineChangedEvent lookup;
  /**
   * On the polyline path this decides the style type; on the overlay path it is passed to
   * renderOverlays unchanged.
   */
  private final int mode;
  private final RenderObserver observer;
  private final OverlayOptions overlayOptions;
  /**
   * Only its emptiness is used, as the result's global flag.
   */
  private final Map extras;
  private final cb callback;

  public RouteRenderFunction(DirectionsOverlayManager manager, Route route,
      RouteStyleRequest request, boolean isStyled, DirectionsRequest input,
      LaneAwarePolylineChangedEvent lookup, int mode, RenderObserver obs, OverlayOptions over,
      Map extra, cb cb) {
    this.manager = manager;
    this.route = route;
    this.request = request;
    this.isStyled = isStyled;
    this.input = input;
    this.lookup = lookup;
    this.mode = mode;
    this.observer = obs;
    this.overlayOptions = over;
    this.extras = extra;
    this.callback = cb;
  }

  @Override
  public final Object a(Object obj) {
    Route route = this.route;
    RouteAttributes routeOptions = route.attributes;
    StyleSession session = (StyleSession) obj;
    // This reflects whether the route's attributes include the TRAFFIC feature, not any option of
    // the request.
    boolean showTraffic = routeOptions.has(RouteFeature.TRAFFIC);
    RouteStyleRequest request = this.request;
    TravelMode type = request.travelMode;
    DirectionsOverlayManager manager = this.manager;
    boolean stylerAny = this.isStyled;

    // Compute the render context if this route is styled.
    RouteStyler renderContext = null;
    // A styler is built only for non-transit, styled routes that are tracked or need progress
    // styling, and only when no simulation is running.
    if (type != TravelMode.TRANSIT && stylerAny
        && (((DirectionsRequestImpl) input).trackingEnabled
            || route.getDetails().requiresProgressStyling())
        && request.simulationMode.equals(SimulationMode.NONE)) {
      LaneAwarePolyline laneAwarePolyline = lookup.getLaneAwareRoute(route.id);
      if (laneAwarePolyline == null) {
        laneAwarePolyline = new SimpleLaneAwarePolyline(route);
      }

      TrafficCache trafficCache = manager.trafficCache;
      float distanceFromStart = type == TravelMode.TRANSIT
          ? 0f
          : request.distanceFromStart;

      LocationState locationState = manager.locationState;
      NavLocation lastLocation = locationState != null ? locationState.getLastLocation() : null;
      // lastLocation is null here when the manager has no location state.
      double offRouteDistance =
          RouteStyler.computeDistanceAlongRoute(lastLocation, route, 0.0);

      // Only a speed above the accuracy threshold counts.
      double offRouteSpeed;
      if (lastLocation != null && lastLocation.hasSpeed()) {
        // Speed counts only above a threshold equal to the reported speed accuracy capped at 1, or
        // 1 when no accuracy is given. Example: speed 0.8 with accuracy 0.5 gives threshold 0.5,
        // and the styled speed is 0.8 times the position's scale factor. The same speed without
        // accuracy falls under 1 and becomes 0.
        float threshold = lastLocation.hasSpeedAccuracy()
            ? Math.min(1.0F, lastLocation.getSpeedAccuracy())
            : 1.0F;
        float speed = lastLocation.speed;
        if (Math.abs(speed) > threshold) {
          offRouteSpeed = speed * lastLocation.getPosition().getScaleFactor();
        } else {
          offRouteSpeed = 0.0;
        }
      } else {
        offRouteSpeed = 0.0;
      }

      // When the distance is NaN, the speed is zeroed and the distance becomes -Float.MAX_VALUE,
      // the lowest float, in place of NaN.
      boolean usedProjectedStart = Double.isNaN(offRouteDistance);
      double styledSpeed = usedProjectedStart ? 0.0 : offRouteSpeed;
      double styledDistance = usedProjectedStart ? -Float.MAX_VALUE : offRouteDistance;

      renderContext = new RouteStyler(route, laneAwarePolyline, distanceFromStart, trafficCache,
          styledDistance, styledSpeed);
    }

    // Render polylines.
    int mode = this.mode;
    com.google.android.libraries.navigation.internal.acb.a absent =
        com.google.android.libraries.navigation.internal.acb.a.a;
    ResultHolder poly = new ResultHolder();
    ResultNode polylineRes;
    com.google.android.libraries.navigation.internal.acb.al output;

    // With alternatives the route is drawn as a polyline node; otherwise it is drawn as overlays
    // grouped into a PolylineGroup.
    if (manager.hasAlternatives()) {
      int routeIndex = mode - 1;
      PolylineRequestBuilder rbuilder = PolylineRequests.builder();
      StyleOptions styleOptions;
      // Mode 2 (routeIndex 1) selects UNIFORM styling, and every other mode selects TRAFFIC.
      // Example: mode 1 gives routeIndex 0 and a traffic style.
      if (routeIndex != 1) {
        com.google.android.libraries.navigation.internal.aiz.bb routeBuilder =
            (StyleOptionsBuilder) StyleOptions.DEFAULT_INSTANCE.t();
        int trafficEnum = StyleType.TRAFFIC;
        if (!routeBuilder.b_2.n()) {
          routeBuilder.r();
        }
        StyleOptions rrr = (StyleOptions) routeBuilder.b_2;
        // The style type is stored as the enum value minus one; a zero value throws a
        // NullPointerException through throw null before anything is set.
        int number = trafficEnum - 1;
        if (trafficEnum == 0) {
          throw null;
        }
        rrr.styleType = number;
        rrr.bitField0 |= 1;
        styleOptions = (StyleOptions) routeBuilder.w();
      } else {
        com.google.android.libraries.navigation.internal.aiz.bb routeBuilder =
            (StyleOptionsBuilder) StyleOptions.DEFAULT_INSTANCE.t();
        int uniformEnum = StyleType.UNIFORM;
        if (!routeBuilder.b_2.n()) {
          routeBuilder.r();
        }
        StyleOptions rrr = (StyleOptions) routeBuilder.b_2;
        int number = uniformEnum - 1;
        if (uniformEnum == 0) {
          throw null;
        }
        rrr.styleType = number;
        rrr.bitField0 |= 1;
        styleOptions = (StyleOptions) routeBuilder.w();
      }
      ((PolylineRequestBuilderImpl) rbuilder).styleOptions = styleOptions;
      // Polylines are requested with latitude/longitude doubles as the world encoding, and walking
      // routes are flagged as pedestrian.
      rbuilder.setWorldEncoding(WorldEncoding.WORLD_ENCODING_LAT_LNG_DOUBLE);
      if (type == TravelMode.WALK) {
        rbuilder.setPedestrian(true);
      }
      RenderObserver observer = this.observer;
      polylineRes = (ResultNode) ((RenderedPolylineBatch) session.renderPolylines(request,
          stylerAny, rbuilder.build())).result.get();
      // Annotation is skipped without an observer. The styler's alpha sets the style of the whole
      // node only when a styler exists.
      if (observer != null) {
        manager.annotator.annotate(polylineRes, observer);
      }
      if (renderContext != null) {
        float offPathAlpha = renderContext.getAlpha();
        polylineRes.setStyle(new PolylineStyle(offPathAlpha, null, 1.0F, null, null));
      }
      output = absent;
    } else {
      RenderedPolylineBatch batch =
          (RenderedPolylineBatch) session.renderOverlays(request, stylerAny, mode);
      // A batch without overlays is treated as an empty list, so the loop and the mapping below do
      // nothing and the group holds no overlays.
      Optional overlays = batch.overlays;
      int characteristics = ImmutableList.d;
      ImmutableList emptyList = lt.a;
      ImmutableList options = (ImmutableList) overlays.orElse(emptyList);
      output = com.google.android.libraries.navigation.internal.acb.al.j(batch.styleInfo);
      for (int i = 0; i < options.size(); i++) {
        OverlayOptions overlayOptions = this.overlayOptions;
        PolylineOverlay polyline = (PolylineOverlay) options.get(i);
        // Each overlay gets the shared overlay options when present, and the same RouteStyler when
        // one was built.
        if (overlayOptions != null) {
          polyline.applyOptions(overlayOptions);
        }
        // Add a route style.
        if (renderContext != null) {
          polyline.setStyler(renderContext);
        }
      }
      // Every overlay is mapped through PolylineMapper, and the collected list is stored as the
      // holder's style.
      poly.style = com.google.android.libraries.navigation.internal.acb.al.h(
          (ImmutableList) options.stream().map(PolylineMapper.INSTANCE)
              .collect(com.google.android.libraries.navigation.internal.acd.bq.a));

      // Update the color scheme.
      session.setColorScheme((ColorScheme) manager.styleSupplier.get());
      // The group is bound to the render context of the manager's renderer, with an empty first
      // list and the overlays as the second.
      RenderContext dt = ((RendererImpl) manager.mapDataHolder.getRenderer()).renderContext;
      polylineRes = new PolylineGroup(dt, emptyList, options);
    }

    // Both branches must leave a non-null node; the second check guards the holder's field before
    // it is bundled.
    Objects.requireNonNull(polylineRes);
    poly.polylines = polylineRes;
    if (renderContext != null) {
      poly.styler = com.google.android.libraries.navigation.internal.acb.al.h(renderContext);
    }

    ResultNode combined = poly.polylines;
    if (combined == null) {
      throw new IllegalStateException();
    }

    cb callback = this.callback;
    Map extras = this.extras;
    PolylineBundle bundle = new PolylineBundle(combined, poly.styler, poly.style);
    // The result carries the route key, whether the route has the traffic feature, whether any
    // extras were given, and the request's extra styles as an ImmutableList.
    boolean global = !extras.isEmpty();
    List ss = request.extraStyles;

    return new RouteRenderResult(route.getKey(), session, bundle, request, output, showTraffic,
        global, ImmutableList.t(ss), callback);
  }
}
