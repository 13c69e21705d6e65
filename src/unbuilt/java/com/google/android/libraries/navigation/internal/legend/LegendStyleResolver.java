/*
 * Resolves route-line styles for the legend by traffic style from two StyleTable instances, one
 * for the primary route and one for the secondary route. The static populate methods fill a
 * caller's map with one converted style for each of UNKNOWN_STYLE, TRAFFIC_JAM and SLOWER_TRAFFIC,
 * and return the converted UNKNOWN_STYLE style for use as that group's default. The instance
 * getters look a traffic style up in one group of a table and fall back to that group's default
 * when it is absent. setResources forwards the primary table's four defaults to a target,
 * createStyle builds a StyleRenderer bound to this resolver, and resolveLegendStyle maps legend
 * metadata to a legend style constant.
 */
package com.google.android.libraries.navigation.internal.legend;

import com.google.android.libraries.navigation.internal.acd.fa;
import com.google.android.libraries.navigation.internal.ahq.fn;
import com.google.android.libraries.navigation.internal.aid.fm;
import com.google.android.libraries.navigation.internal.aid.ix;
import com.google.android.libraries.navigation.internal.ph.bc;

import java.util.Map;

public class LegendStyleResolver implements LegendStyleProvider {
  public static final int DEFAULT_INDEX = 0;
  private static final com.google.android.libraries.navigation.internal.acf.j LOGGER =
      com.google.android.libraries.navigation.internal.acf.j.d(
          "com.google.android.libraries.navigation.internal.cm.dj");

  /**
   * Constants for the primary route line: the base, stop-and-go and slow styles become the
   * UNKNOWN_STYLE, TRAFFIC_JAM and SLOWER_TRAFFIC entries respectively.
   */
  private static final fn PRIMARY_ROUTE_STYLE =
      fn.LEGEND_STYLE_PRIMARY_ROUTE;
  private static final fn PRIMARY_ROUTE_STOP_AND_GO_STYLE =
      fn.LEGEND_STYLE_PRIMARY_ROUTE_STOP_AND_GO;
  private static final fn PRIMARY_ROUTE_SLOW_STYLE =
      fn.LEGEND_STYLE_PRIMARY_ROUTE_SLOW;

  /**
   * These replace the three styles above when populatePrimaryStyles is called with
   * isMagicCarpetEnabled true.
   */
  private static final fn PRIMARY_ROUTE_MAGIC_CARPET_STYLE =
      fn.LEGEND_STYLE_PRIMARY_ROUTE_MAGIC_CARPET_ENABLED;
  private static final fn PRIMARY_ROUTE_STOP_AND_GO_MAGIC_CARPET_STYLE =
      fn.LEGEND_STYLE_PRIMARY_ROUTE_STOP_AND_GO_MAGIC_CARPET_ENABLED;
  private static final fn PRIMARY_ROUTE_SLOW_MAGIC_CARPET_STYLE =
      fn.LEGEND_STYLE_PRIMARY_ROUTE_SLOW_MAGIC_CARPET_ENABLED;

  /**
   * Used only by populateInactiveStyles, which has no magic-carpet switch.
   */
  private static final fn PRIMARY_ROUTE_INACTIVE_STYLE =
      fn.LEGEND_STYLE_PRIMARY_ROUTE_INACTIVE;
  private static final fn PRIMARY_ROUTE_INACTIVE_STOP_AND_GO_STYLE =
      fn.LEGEND_STYLE_PRIMARY_ROUTE_INACTIVE_STOP_AND_GO;
  private static final fn PRIMARY_ROUTE_INACTIVE_SLOW_STYLE =
      fn.LEGEND_STYLE_PRIMARY_ROUTE_INACTIVE_SLOW;

  /**
   * Used only by populateSecondaryStyles.
   */
  private static final fn SECONDARY_ROUTE_STYLE =
      fn.LEGEND_STYLE_SECONDARY_ROUTE;
  private static final fn SECONDARY_ROUTE_STOP_AND_GO_STYLE =
      fn.LEGEND_STYLE_SECONDARY_ROUTE_STOP_AND_GO;
  private static final fn SECONDARY_ROUTE_SLOW_STYLE =
      fn.LEGEND_STYLE_SECONDARY_ROUTE_SLOW;

  /**
   * Chosen by populateConsumedStyles when isMagicCarpetEnabled is false; the group below is used
   * when it is true.
   */
  private static final fn PRIMARY_ROUTE_CONSUMED_STYLE =
      fn.LEGEND_STYLE_PRIMARY_ROUTE_CONSUMED;
  private static final fn PRIMARY_ROUTE_CONSUMED_STOP_AND_GO_STYLE =
      fn.LEGEND_STYLE_PRIMARY_ROUTE_CONSUMED_STOP_AND_GO;
  private static final fn PRIMARY_ROUTE_CONSUMED_SLOW_STYLE =
      fn.LEGEND_STYLE_PRIMARY_ROUTE_CONSUMED_SLOW;

  private static final fn PRIMARY_ROUTE_CONSUMED_MAGIC_CARPET_STYLE =
      fn.LEGEND_STYLE_PRIMARY_ROUTE_CONSUMED_MAGIC_CARPET_ENABLED;
  private static final fn PRIMARY_ROUTE_CONSUMED_STOP_AND_GO_MAGIC_CARPET_STYLE =
      fn.LEGEND_STYLE_PRIMARY_ROUTE_CONSUMED_STOP_AND_GO_MAGIC_CARPET_ENABLED;
  private static final fn PRIMARY_ROUTE_CONSUMED_SLOW_MAGIC_CARPET_STYLE =
      fn.LEGEND_STYLE_PRIMARY_ROUTE_CONSUMED_SLOW_MAGIC_CARPET_ENABLED;

  /**
   * Primary getters cast results from this table to ph.av and secondary getters cast results from
   * the other to pk.g, so each table must hold values of the matching type; setResources returns
   * early when the primary table is null.
   */
  private final StyleTable primaryStyleSet;
  private final StyleTable secondaryStyleSet;

  /**
   * Adds primary route styles to the provided collections.
   *
   * @param w converter to use to convert style params to styles
   * @param map map to add to.
   * @param isMagicCarpetEnabled whether magic carpet styles should be used
   * @return the style for {@code ix.UNKNOWN_STYLE}
   */
  public static Object populatePrimaryStyles(
      com.google.android.libraries.navigation.internal.pc.w w,
      Map map, boolean isMagicCarpetEnabled) {
    // Both choices use the same three keys, so the same three map entries are written whichever
    // branch runs.
    final fa<ix, fn> map2;
    if (isMagicCarpetEnabled) {
      map2 =
          fa.i(
              ix.UNKNOWN_STYLE, PRIMARY_ROUTE_MAGIC_CARPET_STYLE,
              ix.TRAFFIC_JAM, PRIMARY_ROUTE_STOP_AND_GO_MAGIC_CARPET_STYLE,
              ix.SLOWER_TRAFFIC, PRIMARY_ROUTE_SLOW_MAGIC_CARPET_STYLE);
    } else {
      map2 =
          fa.i(
              ix.UNKNOWN_STYLE, PRIMARY_ROUTE_STYLE,
              ix.TRAFFIC_JAM, PRIMARY_ROUTE_STOP_AND_GO_STYLE,
              ix.SLOWER_TRAFFIC, PRIMARY_ROUTE_SLOW_STYLE);
    }

    // Each style is converted with w.e and put into the caller's map, replacing any value already
    // held for that key; other keys in the map are left alone.
    for (final Map.Entry<ix, fn> entry : map2.entrySet()) {
      final ix congestionLevel = entry.getKey();
      final fn styleParams = entry.getValue();
      map.put(congestionLevel, w.e(styleParams));
    }

    // The default comes from a separate w.e call on the UNKNOWN_STYLE constant rather than being
    // read back from map, so it is the same object as the stored entry only if w.e returns the
    // same object for the same input.
    return w.e(map2.get(ix.UNKNOWN_STYLE));
  }

  /**
   * Adds primary inactive styles to the provided collection.
   *
   * @param w converter to use to convert style params to styles
   * @param map map to add to.
   * @return the style for {@code ix.UNKNOWN_STYLE}
   */
  public static Object populateInactiveStyles(
      com.google.android.libraries.navigation.internal.pc.w w, Map map) {
    // Same pattern as populatePrimaryStyles; for example, map gains TRAFFIC_JAM mapped to
    // w.e(PRIMARY_ROUTE_INACTIVE_STOP_AND_GO_STYLE).
    final fa<ix, fn> map2 =
        fa.i(
            ix.UNKNOWN_STYLE, PRIMARY_ROUTE_INACTIVE_STYLE,
            ix.TRAFFIC_JAM, PRIMARY_ROUTE_INACTIVE_STOP_AND_GO_STYLE,
            ix.SLOWER_TRAFFIC, PRIMARY_ROUTE_INACTIVE_SLOW_STYLE);

    for (final Map.Entry<ix, fn> entry : map2.entrySet()) {
      final ix congestionLevel = entry.getKey();
      final fn styleParams = entry.getValue();
      map.put(congestionLevel, w.e(styleParams));
    }

    return w.e(map2.get(ix.UNKNOWN_STYLE));
  }

  /**
   * Adds secondary route styles to the provided collection.
   *
   * @param w converter to use to convert style params to styles
   * @param map map to add to.
   * @return the style for {@code ix.UNKNOWN_STYLE}
   */
  public static Object populateSecondaryStyles(
      com.google.android.libraries.navigation.internal.pc.w w, Map map) {
    // The return value, w.e(SECONDARY_ROUTE_STYLE), serves the caller as the default for traffic
    // styles absent from map.
    final fa<ix, fn> map2 =
        fa.i(
            ix.UNKNOWN_STYLE, SECONDARY_ROUTE_STYLE,
            ix.TRAFFIC_JAM, SECONDARY_ROUTE_STOP_AND_GO_STYLE,
            ix.SLOWER_TRAFFIC, SECONDARY_ROUTE_SLOW_STYLE);

    for (final Map.Entry<ix, fn> entry : map2.entrySet()) {
      final ix congestionLevel = entry.getKey();
      final fn styleParams = entry.getValue();
      map.put(congestionLevel, w.e(styleParams));
    }

    return w.e(map2.get(ix.UNKNOWN_STYLE));
  }

  /**
   * Adds styles for the consumed primary route line to the provided collections.
   *
   * @param w converter to use to convert style params to styles
   * @param map map to add to.
   * @param isMagicCarpetEnabled whether magic carpet styles should be used
   * @return the style for {@code ix.UNKNOWN_STYLE}
   */
  public static Object populateConsumedStyles(
      com.google.android.libraries.navigation.internal.pc.w w,
      Map map, boolean isMagicCarpetEnabled) {
    final fa<ix, fn> map2;
    // For example, TRAFFIC_JAM maps to PRIMARY_ROUTE_CONSUMED_STOP_AND_GO_MAGIC_CARPET_STYLE when
    // the flag is true and to PRIMARY_ROUTE_CONSUMED_STOP_AND_GO_STYLE when it is false.
    if (isMagicCarpetEnabled) {
      map2 =
          fa.i(
              ix.UNKNOWN_STYLE, PRIMARY_ROUTE_CONSUMED_MAGIC_CARPET_STYLE,
              ix.TRAFFIC_JAM, PRIMARY_ROUTE_CONSUMED_STOP_AND_GO_MAGIC_CARPET_STYLE,
              ix.SLOWER_TRAFFIC, PRIMARY_ROUTE_CONSUMED_SLOW_MAGIC_CARPET_STYLE);
    } else {
      map2 =
          fa.i(
              ix.UNKNOWN_STYLE, PRIMARY_ROUTE_CONSUMED_STYLE,
              ix.TRAFFIC_JAM, PRIMARY_ROUTE_CONSUMED_STOP_AND_GO_STYLE,
              ix.SLOWER_TRAFFIC, PRIMARY_ROUTE_CONSUMED_SLOW_STYLE);
    }

    for (final Map.Entry<ix, fn> entry : map2.entrySet()) {
      final ix congestionLevel = entry.getKey();
      final fn styleParams = entry.getValue();
      map.put(congestionLevel, w.e(styleParams));
    }

    return w.e(map2.get(ix.UNKNOWN_STYLE));
  }

  /**
   * The lookup helpers share one rule: return the group's map entry for the key, or the group's
   * default when the map has no such key. Example: with a slow map holding only TRAFFIC_JAM,
   * lookupSlowStyle(SLOWER_TRAFFIC, t) returns t.getSlowDefault().
   */
  private static Object lookupPrimaryStyle(
      ix congestionLevel, StyleTable styles) {
    return styles.getPrimaryMap().getOrDefault(congestionLevel, styles.getPrimaryDefault());
  }

  private static Object lookupStopAndGoStyle(
      ix congestionLevel, StyleTable styles) {
    return styles.getStopAndGoMap().getOrDefault(congestionLevel, styles.getStopAndGoDefault());
  }

  private static Object lookupSlowStyle(
      ix congestionLevel, StyleTable styles) {
    return styles.getSlowMap().getOrDefault(congestionLevel, styles.getSlowDefault());
  }

  /**
   * Same fallback rule as the helpers above, applied to the inactive group.
   */
  private static final Object lookupInactiveStyle(ix stopAndGoType, StyleTable styleTable) {
    return styleTable.getInactiveMap().getOrDefault(stopAndGoType, styleTable.getInactiveDefault());
  }

  @Override
  public final void setResources(bc target) {
    final StyleTable styleSet = primaryStyleSet;
    // Without a primary table nothing is forwarded; the secondary table is not read here.
    if (styleSet == null) {
      return;
    }

    // The cast requires the primary table to be a StyleTableImpl, whose four default fields go to
    // target.l in the order primary, stop-and-go, slow, inactive.
    final StyleTableImpl table = (StyleTableImpl) styleSet;
    target.l((com.google.android.libraries.navigation.internal.ph.av) table.primaryDefault);
    target.l((com.google.android.libraries.navigation.internal.ph.av) table.stopAndGoDefault);
    target.l((com.google.android.libraries.navigation.internal.ph.av) table.slowDefault);
    target.l((com.google.android.libraries.navigation.internal.ph.av) table.inactiveDefault);
  }

  @Override
  public final StyleSession createStyle(RenderRequest token) {
    // The context pairs the request's target with this resolver; the request's key, params and
    // options are passed straight to the renderer.
    final StyleRenderContext context = new StyleRenderContext(token.target, this);
    final StyleKey styleKey = token.styleKey;
    return new StyleRenderer(this, styleKey, token.rendererParams, context, token.rendererOptions);
  }

  @Override
  public final com.google.android.libraries.navigation.internal.ph.av getPrimarySlowStyle(ix congestionLevel) {
    // Each primary getter reads primaryStyleSet, passes it to ap.q, looks the traffic style up in
    // the named group and casts to ph.av; the secondary getters do the same on secondaryStyleSet
    // with a pk.g cast.
    final StyleTable styleSet = this.primaryStyleSet;
    com.google.android.libraries.navigation.internal.acb.ap.q(styleSet);
    return (com.google.android.libraries.navigation.internal.ph.av) lookupSlowStyle(congestionLevel, styleSet);
  }

  @Override
  public final com.google.android.libraries.navigation.internal.pk.g getSecondarySlowStyle(ix congestionLevel) {
    final StyleTable styleSet = this.secondaryStyleSet;
    com.google.android.libraries.navigation.internal.acb.ap.q(styleSet);
    return (com.google.android.libraries.navigation.internal.pk.g) lookupSlowStyle(congestionLevel, styleSet);
  }

  @Override
  public final com.google.android.libraries.navigation.internal.ph.av getPrimaryStyle(ix congestionLevel) {
    final StyleTable styleSet = this.primaryStyleSet;
    com.google.android.libraries.navigation.internal.acb.ap.q(styleSet);
    return (com.google.android.libraries.navigation.internal.ph.av) lookupPrimaryStyle(congestionLevel, styleSet);
  }

  @Override
  public final com.google.android.libraries.navigation.internal.pk.g getSecondaryStyle(ix congestionLevel) {
    final StyleTable styleSet = this.secondaryStyleSet;
    com.google.android.libraries.navigation.internal.acb.ap.q(styleSet);
    // The secondary base style comes from the secondary table's primary group through
    // lookupPrimaryStyle.
    return (com.google.android.libraries.navigation.internal.pk.g) lookupPrimaryStyle(congestionLevel, styleSet);
  }

  @Override
  public final com.google.android.libraries.navigation.internal.ph.av getPrimaryStopAndGoStyle(ix congestionLevel) {
    final StyleTable styleSet = this.primaryStyleSet;
    com.google.android.libraries.navigation.internal.acb.ap.q(styleSet);
    return (com.google.android.libraries.navigation.internal.ph.av) lookupStopAndGoStyle(congestionLevel, styleSet);
  }

  @Override
  public final com.google.android.libraries.navigation.internal.pk.g getSecondaryStopAndGoStyle(ix congestionLevel) {
    final StyleTable styleSet = this.secondaryStyleSet;
    com.google.android.libraries.navigation.internal.acb.ap.q(styleSet);
    return (com.google.android.libraries.navigation.internal.pk.g) lookupStopAndGoStyle(congestionLevel, styleSet);
  }

  @Override
  public final com.google.android.libraries.navigation.internal.ph.av getPrimaryInactiveStyle(ix stopAndGoType) {
    final StyleTable styleSet = this.primaryStyleSet;
    com.google.android.libraries.navigation.internal.acb.ap.q(styleSet);
    return (com.google.android.libraries.navigation.internal.ph.av) lookupInactiveStyle(stopAndGoType, styleSet);
  }

  @Override
  public final com.google.android.libraries.navigation.internal.pk.g getSecondaryInactiveStyle(ix stopAndGoType) {
    final StyleTable styleSet = this.secondaryStyleSet;
    com.google.android.libraries.navigation.internal.acb.ap.q(styleSet);
    return (com.google.android.libraries.navigation.internal.pk.g) lookupInactiveStyle(stopAndGoType, styleSet);
  }

  /**
   * Tables are stored as given, with no validation at construction.
   */
  public LegendStyleResolver(StyleTable primaryStyleSet, StyleTable secondaryStyleSet) {
    this.primaryStyleSet = primaryStyleSet;
    this.secondaryStyleSet = secondaryStyleSet;
  }

  @Override
  public final fn resolveLegendStyle(
      com.google.android.libraries.navigation.internal.aid.fn legendStyleInfo) {
    // A null d is replaced by fm.f before its b field is passed to fn.b.
    final fm showJamLegendMetadata = legendStyleInfo.d;
    final fn pathStyle =
        fn.b((showJamLegendMetadata == null ? fm.f : showJamLegendMetadata).b);
    // The value from fn.b is returned only when it is non-null and is neither
    // LEGEND_STYLE_UNDEFINED nor LEGEND_STYLE_JAMCIDENT_PRIMARY_ROUTE. Example:
    // LEGEND_STYLE_PRIMARY_ROUTE_SLOW is returned as is, while null or LEGEND_STYLE_UNDEFINED
    // reaches the fallback below.
    if (pathStyle != null) {
      if (pathStyle != fn.LEGEND_STYLE_UNDEFINED
          && pathStyle != fn.LEGEND_STYLE_JAMCIDENT_PRIMARY_ROUTE) {
        return pathStyle;
      }
    }

    // One fallback covers the null, undefined and jamcident cases.
    return fn.LEGEND_STYLE_PRIMARY_ROUTE_STOP_AND_GO;
  }
}
