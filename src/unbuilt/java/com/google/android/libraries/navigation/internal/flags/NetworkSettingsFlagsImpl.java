/*
 * Creates one string flag from FlagConfig.registry at class initialization, paired with a fixed
 * address string, and returns its current value.
 */
package com.google.android.libraries.navigation.internal.flags;

import com.google.android.libraries.navigation.internal.flagconfig.FlagConfig;
import com.google.android.libraries.navigation.internal.flagstore.FlagValue;

/** Flag-backed implementation of {@link NetworkSettingsValues}. */
public final class NetworkSettingsFlagsImpl implements NetworkSettingsValues {

  @Deprecated
  public static final FlagValue gmmServerAddressFlag =
      FlagConfig.registry.createStringFlag(
          "NetworkSettings__gmm_server_address", "https://clients4.google.com/glm/mmap");

  @Override
  public String getGmmServerAddress() {
    // The cast throws ClassCastException if get() yields a non-String, while a null result passes
    // through unchanged.
    return (String) gmmServerAddressFlag.get();
  }
}
