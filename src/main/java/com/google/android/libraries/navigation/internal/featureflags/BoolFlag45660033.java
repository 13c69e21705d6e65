/*
 * Boolean flag contract, implemented by BoolFlag45660033Impl from a store handle.
 */
package com.google.android.libraries.navigation.internal.featureflags;

public interface BoolFlag45660033 {
    boolean isEnabled();
}
