/*
 * Boolean flag contract, implemented by BoolFlag45719625Impl from a store handle.
 */
package com.google.android.libraries.navigation.internal.featureflags;

public interface BoolFlag45719625 {
    boolean isEnabled();
}
