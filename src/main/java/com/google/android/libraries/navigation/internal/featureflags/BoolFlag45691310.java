/*
 * Boolean flag contract, implemented by BoolFlag45691310Impl from a store handle.
 */
package com.google.android.libraries.navigation.internal.featureflags;

public interface BoolFlag45691310 {
    boolean isEnabled();
}
