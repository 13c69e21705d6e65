package com.google.android.libraries.navigation.internal.flags;

/**
 * Indicates an interface for accessing the flag values. This is implemented by the corresponding
 * "impl" classes.
 */
public interface CacheSettingsValues {
  /**
   * Defaults to 2.0 in CacheSettingsFlagsImpl and is returned as a primitive double.
   */
  double getApiImageTileCacheSizeRatio();

  boolean isCacheSettingSlot1Enabled();

  void verifyUseSupplierForCachingRequestQueueCacheSize();
}
