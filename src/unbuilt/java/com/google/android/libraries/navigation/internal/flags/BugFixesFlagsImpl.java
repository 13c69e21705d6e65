/*
 * Reads each bug-fix flag from one static IndexedFlagCache built over FlagConfig.registry,
 * fetching it by a fixed slot index together with its flag name and a boolean, then calling get()
 * on the result. Boolean methods cast and unbox that value. Void verify methods make the same
 * lookup and drop the value. The cache is static, so all instances share it, and the order of
 * calls does not change which slot a flag uses. BugFixesFlags triggers this class's initialization
 * through its constructor.
 */
package com.google.android.libraries.navigation.internal.flags;

import com.google.android.libraries.navigation.internal.flagconfig.FlagConfig;
import com.google.android.libraries.navigation.internal.flagstore.IndexedFlagCache;

/**
 * Flag-backed implementation of {@link BugFixesValues}. Methods without a result only read the
 * flag.
 */
public final class BugFixesFlagsImpl implements BugFixesValues {

  /**
   * The slot indices used below run from 0 up to 45, one less than the 46 given here, with gaps
   * such as 1, 4, 18 and 31. Each index in this file is paired with exactly one flag name.
   */
  private static final IndexedFlagCache flagFactory =
      new IndexedFlagCache(FlagConfig.registry, 46);

  @Override
  public void verifyMoveTileCacheRefreshOnLowEndDevices() {
    // The lookup and get() run exactly as in the boolean methods, but the result is discarded. No
    // cast or unboxing happens, so a null or non-Boolean value here throws nothing.
    flagFactory.getBooleanFlag(26, "BugFixes__move_tile_cache_refresh_to_executor_on_low_end_devices", true).get();
  }

  @Override
  public void verifyNoopOnCompassMissingFromMapBundle() {
    flagFactory.getBooleanFlag(27, "BugFixes__noop_on_compass_missing_from_map_bundle_enabled", true).get();
  }

  @Override
  public void verifyTriggerOnCameraMoveOnAnimationInterrupted() {
    flagFactory.getBooleanFlag(34, "BugFixes__trigger_on_camera_move_on_animation_interrupted", false).get();
  }

  @Override
  public void verifyUseLabelPointForPoi() {
    flagFactory.getBooleanFlag(36, "BugFixes__use_label_point_for_poi", true).get();
  }

  @Override
  public void verifyUseLocallyScopedReferenceForCameraMoveListener() {
    flagFactory.getBooleanFlag(37, "BugFixes__use_locally_scoped_reference_for_camera_move_listener", false).get();
  }

  @Override
  public void verifyUseMultipleShorterExecutorsForCameraChangeCallbacks() {
    flagFactory.getBooleanFlag(38, "BugFixes__use_multiple_shorter_executors_for_camera_change_callbacks_on_low_end_devices", true).get();
  }

  @Override
  public void verifyUseRotatedFingerprintSigningCertificate() {
    flagFactory.getBooleanFlag(42, "BugFixes__use_rotated_fingerprint_signing_certificate_gmm10", false).get();
  }

  @Override
  public boolean isNullCheckBeforeMapControllerDumpEnabled() {
    // The (Boolean) cast and unboxing throw ClassCastException or NullPointerException if get()
    // yields anything but a non-null Boolean. The same holds for every boolean method in this
    // class.
    return (Boolean) flagFactory.getBooleanFlag(0, "BugFixes__add_null_check_before_map_controller_dump", false).get();
  }

  @Override
  public boolean isRendererVersionForPhoenixEnabled() {
    return (Boolean) flagFactory.getBooleanFlag(2, "BugFixes__add_renderer_version_for_phoenix", true).get();
  }

  @Override
  public boolean isNullBitmapCheckAfterSnapshotEnabled() {
    return (Boolean) flagFactory.getBooleanFlag(3, "BugFixes__check_for_null_bitmap_after_snapshot", true).get();
  }

  @Override
  public boolean isNullPointsCheckInPolylineOptionsEnabled() {
    return (Boolean) flagFactory.getBooleanFlag(5, "BugFixes__check_for_null_points_in_polyline_options", true).get();
  }

  @Override
  public boolean isApplicationPropertiesForMapsGmsCoreEnabled() {
    return (Boolean) flagFactory.getBooleanFlag(9, "BugFixes__enable_application_properties_for_maps_gmscore", true).get();
  }

  @Override
  public boolean isApplicationPropertiesForMapsStaticEnabled() {
    return (Boolean) flagFactory.getBooleanFlag(10, "BugFixes__enable_application_properties_for_maps_static", true).get();
  }

  @Override
  public boolean isApplicationPropertiesForNavStaticEnabled() {
    return (Boolean) flagFactory.getBooleanFlag(11, "BugFixes__enable_application_properties_for_nav_static", true).get();
  }

  @Override
  public boolean isPerEventSamplingRatesInUsageLogEnabled() {
    // BugFixesFlags.verifyPerEventSamplingRatesInUsageLog also reaches this method, calling it and
    // ignoring the result.
    return (Boolean) flagFactory.getBooleanFlag(12, "BugFixes__enforce_per_event_sampling_rates_in_usagelog_for_gmm10",
                        true).get();
  }

  @Override
  public boolean isMarkerIconViewCrashFixEnabled() {
    return (Boolean) flagFactory.getBooleanFlag(13, "BugFixes__fix_marker_icon_view_crash_on_existing_parent_view",
                                      false).get();
  }

  @Override
  public boolean isFlagSlot14Enabled() {
    // Slots 14, 15, 16, 17, 21, 32 and 44 use all-digit strings as flag names instead of the
    // BugFixes__ prefix. They are looked up the same way, by index and string.
    return (Boolean) flagFactory.getBooleanFlag(14, "45684387", false).get();
  }

  @Override
  public boolean isFlagSlot15Enabled() {
    return (Boolean) flagFactory.getBooleanFlag(15, "45684382", false).get();
  }

  @Override
  public void verifyFlagSlot16() {
    flagFactory.getBooleanFlag(16, "45684381", true).get();
  }

  @Override
  public boolean isFlagSlot17Enabled() {
    return (Boolean) flagFactory.getBooleanFlag(17, "45717383", false).get();
  }

  @Override
  public boolean isFlagSlot21Enabled() {
    return (Boolean) flagFactory.getBooleanFlag(21, "45717382", true).get();
  }

  @Override
  public boolean isLazilySuppliedFusedLocationProviderClientEnabled() {
    return (Boolean) flagFactory.getBooleanFlag(23, "BugFixes__lazily_supply_fused_location_provider_client",
                                      true).get();
  }

  @Override
  public boolean isLazyInitButtonContainerComponentsEnabled() {
    return (Boolean) flagFactory.getBooleanFlag(24, "BugFixes__lazy_init_button_container_components", true).get();
  }

  @Override
  public boolean isLogMapLoadForSliEventsNavExclusiveEnabled() {
    return (Boolean) flagFactory.getBooleanFlag(25, "BugFixes__log_map_load_for_sli_events_nav_exclusive", true).get();
  }

  @Override
  public boolean isOnParametersReadyCalledWhenParametersReceivedEnabled() {
    // BugFixesFlags reaches this method through verifyOnParametersReadyCalled, a shorter name, and
    // drops the result there.
    return (Boolean) flagFactory.getBooleanFlag(28, "BugFixes__on_parameters_ready_called_when_parameters_received",
                                      true).get();
  }

  @Override
  public boolean isPopulateParameterGroupsIntoThreadSafeSetOnInitEnabled() {
    return (Boolean) flagFactory.getBooleanFlag(29, "BugFixes__populate_parameter_groups_into_thread_safe_set_on_init",
                                      false).get();
  }

  @Override
  public boolean isRemoveLiteModeExtraScaleEnabled() {
    return (Boolean) flagFactory.getBooleanFlag(30, "BugFixes__remove_lite_mode_extra_scale", false).get();
  }

  @Override
  public boolean isFlagSlot32Enabled() {
    return (Boolean) flagFactory.getBooleanFlag(32, "45684379", false).get();
  }

  @Override
  public boolean isSyncUiCameraAndRenderCameraOnUiThreadEnabled() {
    // BugFixesFlags.verifySyncUiCameraAndRenderCameraOnUiThread calls this and ignores the value.
    return (Boolean) flagFactory.getBooleanFlag(33, "BugFixes__sync_ui_camera_and_render_camera_when_on_ui_thread_enabled",
                            false).get();
  }

  @Override
  public boolean isConsolidatedCameraEnabled() {
    return (Boolean) flagFactory.getBooleanFlag(35, "BugFixes__use_consolidated_camera", false).get();
  }

  @Override
  public boolean isNullChecksInMapFragmentDelegateEnabled() {
    return (Boolean) flagFactory.getBooleanFlag(39, "BugFixes__use_null_checks_in_map_fragment_delegate",
                                             false).get();
  }

  @Override
  public boolean isFlagSlot44Enabled() {
    return (Boolean) flagFactory.getBooleanFlag(44, "45684380", false).get();
  }

  @Override
  public boolean isZoomButtonsUseApiReasonEnabled() {
    // Slot 45 is the highest index in use, one below the 46 given to the cache.
    return (Boolean) flagFactory.getBooleanFlag(45, "BugFixes__zoom_buttons_use_api_reason", true).get();
  }
}
