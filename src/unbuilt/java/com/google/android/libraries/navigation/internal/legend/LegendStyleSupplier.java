/*
 * Supplies the legend styles for a route in three states: primary, primary inactive and secondary.
 * On each bj() call the settings flag picks the path. With the new style, LegendStyleDescriptors
 * builds a descriptor for each of the three fn values. Otherwise each style is looked up on the
 * StyleProvider from the supplier. RouteStyleFactory builds it with its bitmap supplier.
 */
package com.google.android.libraries.navigation.internal.legend;

import com.google.android.libraries.navigation.internal.acb.bm;
import com.google.android.libraries.navigation.internal.ahq.fn;
import com.google.android.libraries.navigation.internal.descriptor.LegendStyleDescriptors;
import com.google.android.libraries.navigation.internal.renderstyle.RenderSettings;
import com.google.android.libraries.navigation.internal.style.StyleProvider;

/**
 * Gives the legend style.
 */
final class LegendStyleSupplier implements bm {
  /**
   * Unused on the new-style path; on the legacy path a() is called once per style, three times per
   * bj() call.
   */
  private final com.google.android.libraries.navigation.internal.akh.a styleSupplier;
  private final RenderSettings settings;

  public LegendStyleSupplier(
      com.google.android.libraries.navigation.internal.akh.a styleSupplier,
      RenderSettings settings) {
    this.styleSupplier = styleSupplier;
    this.settings = settings;
  }

  @Override
  public Object bj() {
    return RouteStyleFactory.usesNewStyle(settings)
        ? PolylineStyles.fromDescriptors(
        LegendStyleDescriptors.forLegendStyle(fn.LEGEND_STYLE_PRIMARY_ROUTE),
        LegendStyleDescriptors.forLegendStyle(fn.LEGEND_STYLE_PRIMARY_ROUTE_INACTIVE),
        LegendStyleDescriptors.forLegendStyle(fn.LEGEND_STYLE_SECONDARY_ROUTE))
        : PolylineStyles.fromStyles(
            ((StyleProvider) styleSupplier
            .a())
            .getLegendStyle(fn.LEGEND_STYLE_PRIMARY_ROUTE),
            ((StyleProvider) styleSupplier
            .a())
            .getLegendStyle(fn.LEGEND_STYLE_PRIMARY_ROUTE_INACTIVE),
            ((StyleProvider) styleSupplier
            .a())
            .getLegendStyle(fn.LEGEND_STYLE_SECONDARY_ROUTE));
  }
}
