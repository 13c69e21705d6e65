/*
 * Boolean flag contract, implemented by BoolFlag45723364Impl from a store handle.
 */
package com.google.android.libraries.navigation.internal.featureflags;

public interface BoolFlag45723364 {
    boolean isEnabled();
}
