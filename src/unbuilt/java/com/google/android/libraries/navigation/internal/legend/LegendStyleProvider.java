package com.google.android.libraries.navigation.internal.legend;

import com.google.android.libraries.navigation.internal.ahq.fn;
import com.google.android.libraries.navigation.internal.aid.ix;

/**
 * Provides access to styles for use in the legend.
 */
public interface LegendStyleProvider extends StyleSource {

  /** Gets the primary route style for a slow section. */
  com.google.android.libraries.navigation.internal.ph.av getPrimarySlowStyle(ix styleType);

  /** Gets the secondary route style for a slow section. */
  com.google.android.libraries.navigation.internal.pk.g getSecondarySlowStyle(ix styleType);

  /** Gets the primary route style. */
  com.google.android.libraries.navigation.internal.ph.av getPrimaryStyle(ix styleType);

  /** Gets the secondary route style. */
  com.google.android.libraries.navigation.internal.pk.g getSecondaryStyle(ix styleType);

  /** Gets the primary route style for a stop-and-go section. */
  com.google.android.libraries.navigation.internal.ph.av getPrimaryStopAndGoStyle(ix styleType);

  /** Gets the secondary route style for a stop-and-go section. */
  com.google.android.libraries.navigation.internal.pk.g getSecondaryStopAndGoStyle(ix styleType);

  /** Gets the primary route style for an inactive segment. */
  com.google.android.libraries.navigation.internal.ph.av getPrimaryInactiveStyle(ix styleType);

  /** Gets the secondary route style for an inactive segment. */
  com.google.android.libraries.navigation.internal.pk.g getSecondaryInactiveStyle(ix styleType);

  /** Returns the legend style to use, falling back to the stop-and-go style. */
  fn resolveLegendStyle(com.google.android.libraries.navigation.internal.aid.fn legendStyleInfo);
}
