package com.google.android.libraries.navigation.internal.ordering;

import java.util.Comparator;

/**
 * Defines an interface for an object that is to be sorted by a numeric rank that it provides.
 */
public interface Ranked {
  /**
   * Larger values sort earlier under RANK_ORDER. Equal ranks compare as equal.
   */
  int rank();

  /** Compares by rank, highest rank first. */
  Comparator RANK_ORDER = RankComparator.INSTANCE;
}
