/*
 * Supplies a dimmed route polyline style on each bj() call through
 * RouteStyleFactory.createPolylineStyle. The normal and dimmed textures are both
 * pickDimmedId(nightMode), and DIMMED_DEACTIVATED is used for the deactivated state.
 * RouteStyleFactory builds it with the map options' base-map dimmed value as nightMode.
 */
package com.google.android.libraries.navigation.internal.legend;

import android.content.Context;

import com.google.android.libraries.navigation.internal.acb.bm;
import com.google.android.libraries.navigation.internal.renderstyle.RenderSettings;
import com.google.android.libraries.navigation.internal.res.RouteTextures;
import com.google.android.libraries.navigation.internal.style.StyleProvider;

final class ConditionalAltStyleSupplier implements bm {
  /**
   * True selects DIMMED_NIGHT for both of the first two textures; false selects DIMMED_DAY.
   */
  private final boolean nightMode;
  private final Context context;
  private final com.google.android.libraries.navigation.internal.akh.a bitmapSupplier;
  private final RenderSettings settings;

  public ConditionalAltStyleSupplier(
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
    // Version 1 keeps the full stamp geometry, for example a width of 16 / 1 = 16.
    return RouteStyleFactory.createPolylineStyle(
            RouteStyleFactory.pickDimmedId(nightMode),
            RouteStyleFactory.pickDimmedId(nightMode),
            RouteTextures.DIMMED_DEACTIVATED,
            context.getResources(),
            (StyleProvider) bitmapSupplier.a(),
            1,
            settings
    );
  }
}
