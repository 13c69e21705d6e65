/*
 * Holds prepared primary-route style maps and defaults until b is called, then assembles them into
 * a StyleTable through StyleMapBuilder. It hands the listener a LegendStyleResolver built on that
 * table with no secondary table. On failure, a logs a message and passes the Throwable to the
 * listener instead.
 */
package com.google.android.libraries.navigation.internal.legend;

import com.google.android.libraries.navigation.internal.acd.fa;
import com.google.android.libraries.navigation.internal.adi.cb;

import java.util.Map;

/** Callback invoked when we've got all of styles we need to create a LegendStyleProvider. */
final class StyleReadyCallback implements com.google.android.libraries.navigation.internal.adi.at {
  /**
   * Receives aM with the resolver from b, or aN with the error from a.
   */
  final cb listener;
  final Map primaryMap;
  final com.google.android.libraries.navigation.internal.ph.av primaryDefault;
  final Map stopAndGoMap;
  final com.google.android.libraries.navigation.internal.ph.av stopAndGoDefault;
  final Map slowMap;
  final com.google.android.libraries.navigation.internal.ph.av slowDefault;
  final Map inactiveMap;
  final com.google.android.libraries.navigation.internal.ph.av inactiveDefault;
  final com.google.android.libraries.navigation.internal.pk.b styleParams;

  /** Initializes the callback. */
  public StyleReadyCallback(
      cb listener, Map primaryMap,
          com.google.android.libraries.navigation.internal.ph.av primaryDefault, Map stopAndGoMap,
          com.google.android.libraries.navigation.internal.ph.av stopAndGoDefault, Map slowMap,
          com.google.android.libraries.navigation.internal.ph.av slowDefault, Map inactiveMap,
          com.google.android.libraries.navigation.internal.ph.av inactiveDefault,
          com.google.android.libraries.navigation.internal.pk.b styleParams) {
    this.listener = listener;
    this.primaryMap = primaryMap;
    this.primaryDefault = primaryDefault;
    this.stopAndGoMap = stopAndGoMap;
    this.stopAndGoDefault = stopAndGoDefault;
    this.slowMap = slowMap;
    this.slowDefault = slowDefault;
    this.inactiveMap = inactiveMap;
    this.inactiveDefault = inactiveDefault;
    this.styleParams = styleParams;
  }

  @Override
  public final void b(Object styles) {
    // The table is built from the values captured at construction, with each map passed through
    // fa.m before it is set on the builder.
    final StyleMapBuilder builder = new StyleMapBuilder();
    builder.setPrimaryMap(fa.m(primaryMap));
    builder.setPrimaryDefault(primaryDefault);
    builder.setStopAndGoMap(fa.m(stopAndGoMap));
    builder.setStopAndGoDefault(stopAndGoDefault);
    builder.setSlowMap(fa.m(slowMap));
    builder.setSlowDefault(slowDefault);
    builder.setInactiveMap(fa.m(inactiveMap));
    builder.setInactiveDefault(inactiveDefault);

    final StyleTable styleSet = builder.build();
    // With a null secondary table, this resolver serves primary-route styles; setResources still
    // works on it because it reads only the primary table.
    listener.aM(new LegendStyleResolver(styleSet, null));
  }

  @Override
  public final void a(Throwable t) {
    // A failure is logged and fails the listener, so callers waiting on it get the error.
    com.google.android.libraries.navigation.internal.b.c.j(
        "A problem occurred while waiting for the MapStyles to become ready:", '\u00a6');
    listener.aN(t);
  }
}
