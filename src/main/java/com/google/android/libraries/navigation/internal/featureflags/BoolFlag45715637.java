/*
 * Boolean flag contract, implemented by BoolFlag45715637Impl from a store handle.
 */
package com.google.android.libraries.navigation.internal.featureflags;

public interface BoolFlag45715637 {
    boolean isEnabled();
}
