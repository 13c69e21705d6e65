package com.google.android.libraries.navigation.internal.legend;

import com.google.android.libraries.navigation.internal.acd.fa;

/**
 * Groups the styles rendered in the legend bar: for each group a map keyed by traffic style
 * and a default style.
 */
abstract class StyleTable {
  /**
   * Values are typed Object and cast by LegendStyleResolver, so each map's values must have the
   * same type as the group default.
   */
  public abstract fa getPrimaryMap();
  public abstract Object getPrimaryDefault();
  public abstract fa getStopAndGoMap();
  public abstract Object getStopAndGoDefault();
  public abstract fa getSlowMap();
  public abstract Object getSlowDefault();
  public abstract fa getInactiveMap();
  public abstract Object getInactiveDefault();
}
