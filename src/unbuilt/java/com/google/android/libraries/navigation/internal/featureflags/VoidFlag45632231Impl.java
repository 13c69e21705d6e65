/*
 * Implements VoidFlag45632231 with one static handle taken from SdkFlags.flagStore when the class
 * initializes.
 */
package com.google.android.libraries.navigation.internal.featureflags;

import com.google.android.libraries.navigation.internal.experiments.aa;
import com.google.android.libraries.navigation.internal.experiments.r;
import com.google.android.libraries.navigation.internal.sdkflags.SdkFlags;

public final class VoidFlag45632231Impl implements VoidFlag45632231 {
    @Deprecated
    public static final aa flag;

    static {
        r flagFactory = SdkFlags.flagStore;
        // The handle is fetched once per class load, and every run() call reuses it. The cast in
        // run() throws ClassCastException if bj() yields anything that is not a Boolean.
        flag = flagFactory.a("45632231", false);
    }

    // Reads the flag value; the result itself is not used.
    @Override
    public final void run() {
        ((Boolean) flag.bj()).booleanValue();
    }
}
