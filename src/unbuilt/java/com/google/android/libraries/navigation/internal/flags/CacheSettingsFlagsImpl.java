/*
 * Reads three cache settings from a static IndexedFlagCache over FlagConfig.registry: a double at
 * slot 0 and booleans at slots 1 and 4. The slot 4 lookup is made but not returned.
 */
package com.google.android.libraries.navigation.internal.flags;

import com.google.android.libraries.navigation.internal.flagconfig.FlagConfig;
import com.google.android.libraries.navigation.internal.flagstore.IndexedFlagCache;

/** Flag-backed implementation of {@link CacheSettingsValues}. */
public final class CacheSettingsFlagsImpl implements CacheSettingsValues {

  /**
   * The 5 given here is one more than the highest slot used, 4. Slots 2 and 3 are not used in this
   * file.
   */
  private static final IndexedFlagCache flagFactory =
      new IndexedFlagCache(FlagConfig.registry, 5);

  @Override
  public double getApiImageTileCacheSizeRatio() {
    // The (Double) cast and unboxing throw if get() yields anything but a non-null Double. The
    // value 2.0 is the one paired with the name.
    return (Double) flagFactory.getDoubleFlag(0, "CacheSettings__api_image_tile_cache_size_ratio", 2.0).get();
  }

  @Override
  public boolean isCacheSettingSlot1Enabled() {
    return (Boolean) flagFactory.getBooleanFlag(1, "45690214", true).get();
  }

  @Override
  public void verifyUseSupplierForCachingRequestQueueCacheSize() {
    flagFactory.getBooleanFlag(4, "CacheSettings__use_supplier_for_caching_request_queue_cache_size",
                            true).get();
  }
}
