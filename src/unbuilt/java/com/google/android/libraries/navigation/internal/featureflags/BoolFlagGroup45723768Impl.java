/*
 * Implements BoolFlagGroup45723768 with two static handles taken from the shared SdkFlags store at
 * class initialization. Each query method reads only its own handle.
 */
package com.google.android.libraries.navigation.internal.featureflags;

import com.google.android.libraries.navigation.internal.experiments.aa;
import com.google.android.libraries.navigation.internal.experiments.r;
import com.google.android.libraries.navigation.internal.sdkflags.SdkFlags;

public final class BoolFlagGroup45723768Impl implements BoolFlagGroup45723768 {
    @Deprecated
    public static final aa flag45723768;
    @Deprecated
    public static final aa flag45721149;

    static {
        r flagFactory = SdkFlags.flagStore;
        flag45723768 = flagFactory.a("45723768", false);
        // Unlike the first handle, this one is fetched with true as its second argument.
        flag45721149 = flagFactory.a("45721149", true);
    }

    @Override
    public final boolean isFlag45723768Enabled() {
        // Both methods call bj() on every query, so each call reflects what the handle yields at
        // that moment.
        return ((Boolean) flag45723768.bj()).booleanValue();
    }

    @Override
    public final boolean isFlag45721149Enabled() {
        return ((Boolean) flag45721149.bj()).booleanValue();
    }
}
