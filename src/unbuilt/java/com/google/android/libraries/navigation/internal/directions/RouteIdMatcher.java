/*
 * Tests whether a Notice refers to the route given at construction. It reads the route reference
 * inside the notice's route-quality details and compares its routeId with the route's routeId.
 */
package com.google.android.libraries.navigation.internal.directions;

import com.google.android.libraries.navigation.internal.notices.Notice;
import com.google.android.libraries.navigation.internal.notices.NoticeDetails;
import com.google.android.libraries.navigation.internal.notices.RouteQualityInfo;
import com.google.android.libraries.navigation.internal.notices.RouteReference;
import com.google.android.libraries.navigation.internal.route.Route;

import java.time.Duration;

/**
 * A predicate that matches a Notice with the route ID of a specific Route.
 */
final class RouteIdMatcher implements com.google.android.libraries.navigation.internal.acb.aq {
  private final Route route;

  public RouteIdMatcher(Route route) {
    this.route = route;
  }

  @Override
  public final boolean a(Object obj) {
    Notice notice = (Notice) obj;
    // Reading the static field makes sure DirectionsOverlayManager is initialized.
    Duration timeout = DirectionsOverlayManager.TIMEOUT;
    // Any missing layer is replaced by its default instance: details of another case, null route
    // info, or a reference of another type case. The comparison then uses the default reference's
    // routeId instead of failing on null.
    RouteQualityInfo notestamp =
        (notice.detailsCase == 22 ? (NoticeDetails) notice.details : NoticeDetails.DEFAULT_INSTANCE)
            .routeInfo;
    if (notestamp == null) {
      notestamp = RouteQualityInfo.DEFAULT_INSTANCE;
    }
    RouteReference noteinfo = notestamp.typeCase == 4
        ? (RouteReference) notestamp.type
        : RouteReference.DEFAULT_INSTANCE;
    Route route = this.route;
    return noteinfo.routeId == route.routeId;
  }
}
