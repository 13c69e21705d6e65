/*
 * Exposes a public shared instance whose bq wraps a BoolFlag45717612Impl. There is no static
 * accessor, so callers reach the flag through INSTANCE.bj().
 */
package com.google.android.libraries.navigation.internal.featureflags;

import com.google.android.libraries.navigation.internal.acb.bm;
import com.google.android.libraries.navigation.internal.acb.bq;

public final class FlagHolder45717612 implements bm {
    public static final FlagHolder45717612 INSTANCE = new FlagHolder45717612();
    private final bm delegate;

    public FlagHolder45717612() {
        BoolFlag45717612Impl impl = new BoolFlag45717612Impl();
        this.delegate = new bq(impl);
    }

    @Override
    public final BoolFlag45717612 bj() {
        // The cast relies on delegate being the bq built in the constructor. If field a held
        // another type, it would throw ClassCastException.
        return (BoolFlag45717612) ((bq) this.delegate).a;
    }
}
