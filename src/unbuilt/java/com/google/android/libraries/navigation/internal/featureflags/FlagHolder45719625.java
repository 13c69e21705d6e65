/*
 * Exposes a public shared instance whose bq wraps a BoolFlag45719625Impl. There is no static
 * accessor, so callers reach the flag through INSTANCE.bj().
 */
package com.google.android.libraries.navigation.internal.featureflags;

import com.google.android.libraries.navigation.internal.acb.bm;
import com.google.android.libraries.navigation.internal.acb.bq;

public final class FlagHolder45719625 implements bm {
    public static final FlagHolder45719625 INSTANCE = new FlagHolder45719625();
    private final bm delegate;

    public FlagHolder45719625() {
        BoolFlag45719625Impl impl = new BoolFlag45719625Impl();
        this.delegate = new bq(impl);
    }

    @Override
    public final BoolFlag45719625 bj() {
        // The cast relies on delegate being the bq built in the constructor. If field a held
        // another type, it would throw ClassCastException.
        return (BoolFlag45719625) ((bq) this.delegate).a;
    }
}
