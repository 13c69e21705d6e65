/*
 * Shared stateless predicate, reached through INSTANCE, that accepts a Notice only when its
 * route-quality info has typeCase 1. A notice whose details are of another case, or that lacks
 * route info, is judged against the default RouteQualityInfo.
 */
package com.google.android.libraries.navigation.internal.directions;

import com.google.android.libraries.navigation.internal.notices.Notice;
import com.google.android.libraries.navigation.internal.notices.NoticeDetails;
import com.google.android.libraries.navigation.internal.notices.RouteQualityInfo;

import java.time.Duration;

/**
 * Matches non-null notices whose route info is of type case 1.
 */
final class StepTypeFilter implements com.google.android.libraries.navigation.internal.acb.aq {
  static final StepTypeFilter INSTANCE = new StepTypeFilter();

  private StepTypeFilter() {
  }

  @Override
  public final boolean a(Object obj) {
    Notice notice = (Notice) obj;
    // Reading the static field makes sure DirectionsOverlayManager is initialized.
    Duration timeout = DirectionsOverlayManager.TIMEOUT;
    RouteQualityInfo nt;
    // A null notice yields false rather than an exception, because nt stays null and the final
    // check requires it to be non-null.
    if (notice != null) {
      RouteQualityInfo routeInfo = (notice.detailsCase == 22
          ? (NoticeDetails) notice.details
          : NoticeDetails.DEFAULT_INSTANCE).routeInfo;
      nt = routeInfo == null ? RouteQualityInfo.DEFAULT_INSTANCE : routeInfo;
    } else {
      nt = null;
    }
    return nt != null && nt.typeCase == 1;
  }
}
