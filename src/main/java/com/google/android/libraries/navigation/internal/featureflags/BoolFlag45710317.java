/*
 * Boolean flag contract, implemented by BoolFlag45710317Impl from a store handle.
 */
package com.google.android.libraries.navigation.internal.featureflags;

public interface BoolFlag45710317 {
    boolean isEnabled();
}
