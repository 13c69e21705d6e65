/*
 * Carries cache settings in public fields whose nonzero defaults come from the private
 * constructor, and answers numbered requests through bq. The static block builds DEFAULT_INSTANCE
 * first; bq then hands it out directly, wraps it in a dk, seeds the lazily created shared parser
 * with it, or returns new instances and CacheConfigBuilder objects.
 */
package com.google.android.libraries.navigation.internal.roadlabels;

import com.google.android.libraries.navigation.internal.aiz.bc;
import com.google.android.libraries.navigation.internal.aiz.bi;
import com.google.android.libraries.navigation.internal.aiz.cz;
import com.google.android.libraries.navigation.internal.aiz.dg;
import com.google.android.libraries.navigation.internal.aiz.dk;

public final class CacheConfig extends bi implements cz {
  public static final CacheConfig DEFAULT_INSTANCE;
  private int bitField0;
  public long sizeBytes;
  public int maxEntries;
  public double lowWatermark;
  public double highWatermark;
  public double maxUsageRatio;
  public int ttlSeconds;
  public long prefetchBytes;
  public boolean enabled;
  private CacheConfig() {
    // 33554432 is 32 × 1024 × 1024 bytes, and prefetchBytes gets 3 × 1024 × 1024; maxEntries,
    // ttlSeconds and enabled stay at Java's 0 and false.
    sizeBytes = 33554432L;
    lowWatermark = 0.25D;
    highWatermark = 0.8D;
    maxUsageRatio = 0.9D;
    prefetchBytes = 3145728L;
  }

  private static volatile dg PARSER;

  // Dispatches on the operation index passed by the message runtime.
  @SuppressWarnings({"unchecked", "fallthrough"})
  @Override
  public final Object bq(int method, Object arg0) {
    // The request index minus one picks the case, so bq(4, x) reaches case 3 and builds a new
    // instance; request 2 and any unlisted index fall to throw null, which raises
    // NullPointerException.
    switch (method - 1) {
      case 0:
        return (byte) 1;
      case 2:
        {
          Object[] objects =
              new Object[] {
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
              };
          String info = "";
          return new dk(DEFAULT_INSTANCE, info, objects);
        }
      case 3:
        return new CacheConfig();
      case 4:
        return new CacheConfigBuilder();
      case 5:
        return DEFAULT_INSTANCE;
      case 6:
        dg parser = PARSER;
        if (parser == null) {
          synchronized (CacheConfig.class) {
            parser = PARSER;
            if (parser == null) {
              parser = new bc(DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
    }
    throw null;
  }

  static {
    CacheConfig defaultInstance = new CacheConfig();
    DEFAULT_INSTANCE = defaultInstance;
    y(CacheConfig.class, defaultInstance);
  }
}
