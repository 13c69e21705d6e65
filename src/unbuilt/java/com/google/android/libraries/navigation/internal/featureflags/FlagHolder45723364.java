/*
 * Holds one private shared instance whose bq wraps a BoolFlag45723364Impl. The static isEnabled
 * lets callers query the flag without needing a holder of their own.
 */
package com.google.android.libraries.navigation.internal.featureflags;

import com.google.android.libraries.navigation.internal.acb.bm;
import com.google.android.libraries.navigation.internal.acb.bq;

public final class FlagHolder45723364 implements bm {
    private static final FlagHolder45723364 INSTANCE = new FlagHolder45723364();
    private final bm delegate;

    public FlagHolder45723364() {
        BoolFlag45723364Impl impl = new BoolFlag45723364Impl();
        this.delegate = new bq(impl);
    }

    public static boolean isEnabled() {
        // Creating INSTANCE during class initialization also initializes the Impl, and through it
        // SdkFlags, before this first read.
        return INSTANCE.bj().isEnabled();
    }

    @Override
    public final BoolFlag45723364 bj() {
        // The cast depends on delegate being the bq built in the constructor.
        return (BoolFlag45723364) ((bq) this.delegate).a;
    }
}
