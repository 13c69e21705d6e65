/*
 * Supplies the traffic route polyline style on each bj() call, with version 1. It uses
 * pickOutlineId(nightMode) for the normal state, pickPolylineId(nightMode) for the dimmed state
 * and POLYLINE_DEACTIVATED for the deactivated one. RouteStyleFactory passes its base-map dimmed
 * flag as nightMode.
 */
package com.google.android.libraries.navigation.internal.legend;

import android.content.Context;

import com.google.android.libraries.navigation.internal.acb.bm;
import com.google.android.libraries.navigation.internal.renderstyle.RenderSettings;
import com.google.android.libraries.navigation.internal.res.RouteTextures;
import com.google.android.libraries.navigation.internal.style.StyleProvider;

final class TrafficStyleSupplier implements bm {
  /**
   * True selects OUTLINE_NIGHT and POLYLINE_NIGHT; false selects the DAY variants.
   */
  private final boolean nightMode;
  private final Context context;
  private final com.google.android.libraries.navigation.internal.akh.a bitmapSupplier;
  private final RenderSettings settings;

  public TrafficStyleSupplier(
          boolean nightMode,
          Context context,
          com.google.android.libraries.navigation.internal.akh.a bitmapSupplier,
          RenderSettings settings) {
    this.nightMode = nightMode;
    this.context = context;
    this.bitmapSupplier = bitmapSupplier;
    this.settings = settings;
  }

  @Override
  public Object bj() {
    // Unlike ConditionalStyleSupplier, the first two textures differ here: outline first, then
    // polyline.
    return RouteStyleFactory.createPolylineStyle(
            RouteStyleFactory.pickOutlineId(nightMode),
            RouteStyleFactory.pickPolylineId(nightMode),
            RouteTextures.POLYLINE_DEACTIVATED,
            context.getResources(),
            (StyleProvider) bitmapSupplier.a(),
            1,
            settings
    );
  }
}
