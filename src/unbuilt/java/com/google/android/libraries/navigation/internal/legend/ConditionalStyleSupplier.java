/*
 * Supplies a route polyline style on each bj() call through RouteStyleFactory.createPolylineStyle.
 * The normal and dimmed textures are both pickPolylineId(nightMode), and POLYLINE_DEACTIVATED is
 * used for the deactivated state. RouteStyleFactory stores it as nightStyle and passes the
 * base-map dimmed flag as nightMode.
 */
package com.google.android.libraries.navigation.internal.legend;

import android.content.Context;

import com.google.android.libraries.navigation.internal.acb.bm;
import com.google.android.libraries.navigation.internal.renderstyle.RenderSettings;
import com.google.android.libraries.navigation.internal.res.RouteTextures;
import com.google.android.libraries.navigation.internal.style.StyleProvider;

  /**
   * Gives the polyline styles chosen by the night-mode flag.
   */
  final class ConditionalStyleSupplier implements bm {
    /**
     * True selects POLYLINE_NIGHT for the first two textures; false selects POLYLINE_DAY.
     */
    private final boolean nightMode;
    private final Context context;
    private final com.google.android.libraries.navigation.internal.akh.a bitmapSupplier;
    private final RenderSettings settings;

  public ConditionalStyleSupplier(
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
    // The provider is cast and passed even when the new-style flag makes createPolylineStyle build
    // descriptors that do not use it.
    return RouteStyleFactory.createPolylineStyle(
            RouteStyleFactory.pickPolylineId(nightMode),
            RouteStyleFactory.pickPolylineId(nightMode),
      RouteTextures.POLYLINE_DEACTIVATED,
            context.getResources(),
      (StyleProvider) bitmapSupplier.a(),
      1,
            settings
    );
  }
}
