/*
 * Implements BoolFlagGroup45691577 with three static handles taken from the shared SdkFlags store
 * at class initialization. Each query method reads only its own handle, so the three values are
 * independent of one another.
 */
package com.google.android.libraries.navigation.internal.featureflags;

import com.google.android.libraries.navigation.internal.experiments.aa;
import com.google.android.libraries.navigation.internal.experiments.r;
import com.google.android.libraries.navigation.internal.sdkflags.SdkFlags;

public final class BoolFlagGroup45691577Impl implements BoolFlagGroup45691577 {
    @Deprecated
    public static final aa flag45691577;
    @Deprecated
    public static final aa flag45691578;
    @Deprecated
    public static final aa flag45663231;

    static {
        // All three handles come from the same store object. Because they are static, every
        // instance of this class shares them.
        r flagFactory = SdkFlags.flagStore;
        flag45691577 = flagFactory.a("45691577", false);
        flag45691578 = flagFactory.a("45691578", false);
        // This key does not share the group's numeric prefix, but it is fetched in the same way as
        // the other two handles.
        flag45663231 = flagFactory.a("45663231", false);
    }

    @Override
    public final boolean isFlag45691577Enabled() {
        // Each of these methods calls bj() and unboxes the result on every call, so nothing is
        // cached.
        return ((Boolean) flag45691577.bj()).booleanValue();
    }

    @Override
    public final boolean isFlag45691578Enabled() {
        return ((Boolean) flag45691578.bj()).booleanValue();
    }

    @Override
    public final boolean isFlag45663231Enabled() {
        return ((Boolean) flag45663231.bj()).booleanValue();
    }
}
