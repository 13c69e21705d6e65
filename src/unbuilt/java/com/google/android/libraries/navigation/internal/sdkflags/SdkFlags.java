/*
 * Builds, in one static initializer, the shared flag store that every flag Impl class reads from.
 * The steps are: an options object whose callback resolves a server token from a Context, a store
 * named nav_android_sdk that uses those options, and a string handle for the server token key.
 * resolveServerToken caches its first non-null result in a volatile field that all threads share.
 */
package com.google.android.libraries.navigation.internal.sdkflags;

import android.content.Context;

import com.google.android.libraries.navigation.internal.aas.o;
import com.google.android.libraries.navigation.internal.experiments.aa;
import com.google.android.libraries.navigation.internal.experiments.av;
import com.google.android.libraries.navigation.internal.experiments.aw;
import com.google.android.libraries.navigation.internal.experiments.r;
import com.google.android.libraries.navigation.internal.acd.fv;

public final class SdkFlags {
    private static final av flagOptions;
    public static final r flagStore;
    private static final aa serverTokenFlag;
    private static volatile String cachedServerToken;

    static {
        // The callback casts its argument to Context, so it throws ClassCastException if it is
        // ever passed anything else.
        aw optionsBuilder = new aw(contextObject -> resolveServerToken((Context) contextObject));
        optionsBuilder.b(fv.k("MAPS_API", "GMM_REALTIME_COUNTERS", "NAVIGATION_SDK_COUNTERS"));
        // The options must be built here, before the store below is constructed with them.
        flagOptions = optionsBuilder.a();
        flagStore = new r("nav_android_sdk", flagOptions);
        r flagFactory = flagStore;
        // This handle comes from the c method rather than a, and serverToken() reads it back as a
        // String.
        serverTokenFlag = flagFactory.c("__phenotype_server_token", "");
        cachedServerToken = null;
    }

    public static String serverToken() {
        return (String) serverTokenFlag.bj();
    }

    // Computed once and cached; double-checked locking keeps later calls lock-free.
    public static String resolveServerToken(Context context) {
        // A single volatile read into a local keeps the check and the returned value consistent.
        String str = cachedServerToken;
        if (str != null) {
            return str;
        }
        synchronized (SdkFlags.class) {
            String str2 = cachedServerToken;
            if (str2 != null) {
                return str2;
            }
            // The lookup uses the same name as the store. If it returns null, the cache stays
            // empty and the next call resolves again under the lock.
            String resolved = o.b(context, "nav_android_sdk");
            cachedServerToken = resolved;
            return resolved;
        }
    }

    /**
     * The constructor is private because the class offers only static members.
     */
    private SdkFlags() {
    }
}
