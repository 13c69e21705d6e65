/*
 * Implements BoolFlag45660033 with one static handle taken from the shared SdkFlags store when the
 * class initializes.
 */
package com.google.android.libraries.navigation.internal.featureflags;

import com.google.android.libraries.navigation.internal.experiments.aa;
import com.google.android.libraries.navigation.internal.experiments.r;
import com.google.android.libraries.navigation.internal.sdkflags.SdkFlags;

public final class BoolFlag45660033Impl implements BoolFlag45660033 {
    @Deprecated
    public static final aa flag;

    static {
        r flagFactory = SdkFlags.flagStore;
        // Initializing this class first initializes SdkFlags, so flagStore is already set here;
        // the handle is fetched once per class load.
        flag = flagFactory.a("45660033", true);
    }

    @Override
    public final boolean isEnabled() {
        // Calls bj() on every query rather than caching, so each call returns whatever the handle
        // yields at that moment.
        return ((Boolean) flag.bj()).booleanValue();
    }
}
