/*
 * Boolean flag contract, implemented by BoolFlag45720785Impl from a store handle.
 */
package com.google.android.libraries.navigation.internal.featureflags;

public interface BoolFlag45720785 {
    boolean isEnabled();
}
