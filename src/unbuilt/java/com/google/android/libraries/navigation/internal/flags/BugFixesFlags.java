/*
 * Gives callers one-call static access to bug-fix flags. Each accessor goes through the shared
 * instance, whose get() returns the BugFixesFlagsImpl built in the constructor, and that impl
 * reads the flag from its indexed cache. Boolean accessors return the flag, while the verify
 * methods read one and return nothing. Initializing this class creates the instance, which in turn
 * initializes BugFixesFlagsImpl and its static cache, so FlagConfig.registry is read at that
 * moment.
 */
package com.google.android.libraries.navigation.internal.flags;

import com.google.android.libraries.navigation.internal.common.InstanceSupplier;
import com.google.android.libraries.navigation.internal.common.ValueSupplier;

/** Holds the shared {@link BugFixesValues} supplier and exposes static accessors for its flags. */
public final class BugFixesFlags implements ValueSupplier {

  /**
   * Every static accessor reads through this object. The public constructor lets others build
   * more, but they all read the same static cache in BugFixesFlagsImpl.
   */
  public static final BugFixesFlags instance = new BugFixesFlags();

  private final ValueSupplier delegate;

  public BugFixesFlags() {
    final BugFixesFlagsImpl impl = new BugFixesFlagsImpl();
    this.delegate = new InstanceSupplier(impl);
  }

  public static boolean isRendererVersionForPhoenixEnabled() {
    return instance.get().isRendererVersionForPhoenixEnabled();
  }

  public static void verifyPerEventSamplingRatesInUsageLog() {
    instance.get().isPerEventSamplingRatesInUsageLogEnabled();
  }

  public static boolean isFlagSlot14Enabled() {
    return instance.get().isFlagSlot14Enabled();
  }

  public static boolean isLazyInitButtonContainerComponentsEnabled() {
    return instance.get().isLazyInitButtonContainerComponentsEnabled();
  }

  public static boolean isLogMapLoadForSliEventsNavExclusiveEnabled() {
    return instance.get().isLogMapLoadForSliEventsNavExclusiveEnabled();
  }

  public static boolean isPopulateParameterGroupsIntoThreadSafeSetOnInitEnabled() {
    return instance.get().isPopulateParameterGroupsIntoThreadSafeSetOnInitEnabled();
  }

  /**
   * Reads slot 32 through the impl and drops the result. The impl's isFlagSlot32Enabled returns
   * the same value to callers of instance.get().
   */
  public static void verifyFlagSlot32() {
    instance.get().isFlagSlot32Enabled();
  }

  public static void verifySyncUiCameraAndRenderCameraOnUiThread() {
    instance.get().isSyncUiCameraAndRenderCameraOnUiThreadEnabled();
  }

  public static boolean isConsolidatedCameraEnabled() {
    return instance.get().isConsolidatedCameraEnabled();
  }

  public static void verifyOnParametersReadyCalled() {
    instance.get().isOnParametersReadyCalledWhenParametersReceivedEnabled();
  }

  public static boolean isNullChecksInMapFragmentDelegateEnabled() {
    return instance.get().isNullChecksInMapFragmentDelegateEnabled();
  }

  @Override
  public BugFixesValues get() {
    // The cast to InstanceSupplier holds only because the constructor, the sole writer of this
    // final field, always stores one there. Any other ValueSupplier would throw
    // ClassCastException.
    return (BugFixesValues) ((InstanceSupplier) this.delegate).instance;
  }
}
