/*
 * Boolean flag contract, implemented by BoolFlag45647574Impl from a store handle.
 */
package com.google.android.libraries.navigation.internal.featureflags;

public interface BoolFlag45647574 {
    boolean isEnabled();
}
