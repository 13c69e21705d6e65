/*
 * Exposes a public shared instance whose bq wraps a BoolFlag45691310Impl. There is no static
 * accessor, so callers reach the flag through INSTANCE.bj().
 */
package com.google.android.libraries.navigation.internal.featureflags;

import com.google.android.libraries.navigation.internal.acb.bm;
import com.google.android.libraries.navigation.internal.acb.bq;

public final class FlagHolder45691310 implements bm {
    public static final FlagHolder45691310 INSTANCE = new FlagHolder45691310();
    private final bm delegate;

    public FlagHolder45691310() {
        BoolFlag45691310Impl impl = new BoolFlag45691310Impl();
        this.delegate = new bq(impl);
    }

    @Override
    public final BoolFlag45691310 bj() {
        // The cast relies on delegate being the bq built in the constructor. If field a held
        // another type, it would throw ClassCastException.
        return (BoolFlag45691310) ((bq) this.delegate).a;
    }
}
