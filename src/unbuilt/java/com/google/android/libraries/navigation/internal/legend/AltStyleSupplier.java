/*
 * Supplies, on each bj() call, a route polyline style made by
 * RouteStyleFactory.createPolylineStyle from the ALTERNATE and ALTERNATE_DIMMED textures, with
 * ALTERNATE_INACTIVE for the deactivated state. The settings flag decides at call time whether the
 * result holds descriptors or provider-made bitmaps.
 */
package com.google.android.libraries.navigation.internal.legend;

import android.content.Context;

import com.google.android.libraries.navigation.internal.acb.bm;
import com.google.android.libraries.navigation.internal.renderstyle.RenderSettings;
import com.google.android.libraries.navigation.internal.res.RouteTextures;
import com.google.android.libraries.navigation.internal.style.StyleProvider;

/**
 * Gives the alternate route polyline styles, using the inactive alternate texture.
 */
final class AltStyleSupplier implements bm {
  private final Context context;
  /**
   * Read only inside bj(), so the provider is fetched again on every call.
   */
  private final com.google.android.libraries.navigation.internal.akh.a styleSupplier;
  private final RenderSettings settings;

  public AltStyleSupplier(
      Context context,
      com.google.android.libraries.navigation.internal.akh.a styleSupplier,
      RenderSettings settings) {
    this.context = context;
    this.styleSupplier = styleSupplier;
    this.settings = settings;
  }

  @Override
  public Object bj() {
    // Version 2 is the stamp-size divisor in StyleBitmaps, so a stamp's width becomes 16 / 2 = 8.
    return RouteStyleFactory.createPolylineStyle(
        RouteTextures.ALTERNATE,
        RouteTextures.ALTERNATE_DIMMED,
        RouteTextures.ALTERNATE_INACTIVE,
        context.getResources(),
        (StyleProvider) styleSupplier.a(),
        2,
        settings
    );
  }
}
