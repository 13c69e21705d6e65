/*
 * Exposes a public shared instance wrapping a BoolFlagGroup45723768Impl in a bq. Neither flag in
 * the group has a static shortcut, so callers go through INSTANCE.bj().
 */
package com.google.android.libraries.navigation.internal.featureflags;

import com.google.android.libraries.navigation.internal.acb.bm;
import com.google.android.libraries.navigation.internal.acb.bq;

public final class FlagHolder45723768 implements bm {
    public static final FlagHolder45723768 INSTANCE = new FlagHolder45723768();
    private final bm delegate;

    public FlagHolder45723768() {
        BoolFlagGroup45723768Impl impl = new BoolFlagGroup45723768Impl();
        this.delegate = new bq(impl);
    }

    @Override
    public final BoolFlagGroup45723768 bj() {
        // The cast relies on delegate being the bq built in the constructor. If field a held
        // another type, it would throw ClassCastException.
        return (BoolFlagGroup45723768) ((bq) this.delegate).a;
    }
}
