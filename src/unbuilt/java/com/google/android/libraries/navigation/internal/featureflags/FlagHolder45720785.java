/*
 * Holds one private shared instance whose bq wraps a BoolFlag45720785Impl. The static isEnabled
 * lets callers query the flag without needing a holder of their own.
 */
package com.google.android.libraries.navigation.internal.featureflags;

import com.google.android.libraries.navigation.internal.acb.bm;
import com.google.android.libraries.navigation.internal.acb.bq;

public final class FlagHolder45720785 implements bm {
    private static final FlagHolder45720785 INSTANCE = new FlagHolder45720785();
    private final bm delegate;

    public FlagHolder45720785() {
        BoolFlag45720785Impl impl = new BoolFlag45720785Impl();
        this.delegate = new bq(impl);
    }

    public static boolean isEnabled() {
        // Creating INSTANCE during class initialization also initializes the Impl, and through it
        // SdkFlags, before this first read.
        return INSTANCE.bj().isEnabled();
    }

    @Override
    public final BoolFlag45720785 bj() {
        // The cast depends on delegate being the bq built in the constructor.
        return (BoolFlag45720785) ((bq) this.delegate).a;
    }
}
