/*
 * Exposes a public shared instance whose bq wraps a BoolFlag45710317Impl. There is no static
 * accessor, so callers reach the flag through INSTANCE.bj().
 */
package com.google.android.libraries.navigation.internal.featureflags;

import com.google.android.libraries.navigation.internal.acb.bm;
import com.google.android.libraries.navigation.internal.acb.bq;

public final class FlagHolder45710317 implements bm {
    public static final FlagHolder45710317 INSTANCE = new FlagHolder45710317();
    private final bm delegate;

    public FlagHolder45710317() {
        BoolFlag45710317Impl impl = new BoolFlag45710317Impl();
        this.delegate = new bq(impl);
    }

    @Override
    public final BoolFlag45710317 bj() {
        // The cast relies on delegate being the bq built in the constructor. If field a held
        // another type, it would throw ClassCastException.
        return (BoolFlag45710317) ((bq) this.delegate).a;
    }
}
