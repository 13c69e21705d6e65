/*
 * Supplies a route polyline style from the ALTERNATE and ALTERNATE_DIMMED textures, with
 * ALTERNATE_DEACTIVATED for the deactivated state, made by RouteStyleFactory.createPolylineStyle
 * on each bj() call. It differs from AltStyleSupplier only in that third texture.
 * RouteStyleFactory stores it as plainStyle.
 */
package com.google.android.libraries.navigation.internal.legend;

import android.content.Context;

import com.google.android.libraries.navigation.internal.acb.bm;
import com.google.android.libraries.navigation.internal.renderstyle.RenderSettings;
import com.google.android.libraries.navigation.internal.res.RouteTextures;
import com.google.android.libraries.navigation.internal.style.StyleProvider;

/**
 * Gives the alternate route polyline styles, using the deactivated alternate texture.
 */
final class DefaultStyleSupplier implements bm {
  private final Context context;
  private final com.google.android.libraries.navigation.internal.akh.a styleSupplier;
  private final RenderSettings settings;

  public DefaultStyleSupplier(
      Context context,
      com.google.android.libraries.navigation.internal.akh.a styleSupplier,
      RenderSettings settings) {
    this.context = context;
    this.styleSupplier = styleSupplier;
    this.settings = settings;
  }

  @Override
  public Object bj() {
    // Version 2 is the stamp-size divisor: a stamp of length 5 becomes 5 * 8 / 2 = 20, and its
    // width becomes 16 / 2 = 8.
    return RouteStyleFactory.createPolylineStyle(
        RouteTextures.ALTERNATE,
        RouteTextures.ALTERNATE_DIMMED,
        RouteTextures.ALTERNATE_DEACTIVATED,
        context.getResources(),
        (StyleProvider) styleSupplier.a(),
        2,
        settings
    );
  }
}
