/*
 * Boolean flag contract, implemented by BoolFlag45717612Impl from a store handle.
 */
package com.google.android.libraries.navigation.internal.featureflags;

public interface BoolFlag45717612 {
    boolean isEnabled();
}
