/*
 * Converts a map entry into a LegendEntry built from the value's a and b fields and the key's c()
 * result, cast to Integer.
 */
package com.google.android.libraries.navigation.internal.legend;

import com.google.android.libraries.navigation.internal.acb.am;
import com.google.android.libraries.navigation.internal.acd.lq;

import java.util.Map;
import java.util.function.Function;

/**
 * Transforms the map entries to {@link LegendEntry} instances.
 */
final class LegendEntryMapper implements Function {

  /**
   * Holds no state, so this one instance is shared.
   */
  static final LegendEntryMapper INSTANCE = new LegendEntryMapper();

  private LegendEntryMapper() { }

  @Override
  public final Object apply(Object o) {
    Map.Entry entry = (Map.Entry) o;
    return new LegendEntry(((am) entry.getValue()).a, ((am) entry.getValue()).b,
        (Integer) ((lq) entry.getKey()).c());
  }
}
