package com.google.android.libraries.navigation.internal.legend;

import com.google.android.libraries.navigation.internal.ph.bc;

/**
 * Holds the target and the style provider used for rendering.
 */
public final class StyleRenderContext implements Renderable {
  public final bc target;
  public final LegendStyleProvider styleProvider;

  /**
   * LegendStyleResolver.createStyle passes itself as styleProvider, together with the request's
   * target.
   */
  public StyleRenderContext(bc target, LegendStyleProvider styleProvider) {
    this.target = target;
    this.styleProvider = styleProvider;
  }
}
