/*
 * Exposes a public shared instance wrapping a BoolFlagGroup45691577Impl in a bq. Only one of the
 * group's three flags has a static shortcut.
 */
package com.google.android.libraries.navigation.internal.featureflags;

import com.google.android.libraries.navigation.internal.acb.bm;
import com.google.android.libraries.navigation.internal.acb.bq;

public final class FlagHolder45691577 implements bm {
    public static final FlagHolder45691577 INSTANCE = new FlagHolder45691577();
    private final bm delegate;

    public FlagHolder45691577() {
        BoolFlagGroup45691577Impl impl = new BoolFlagGroup45691577Impl();
        this.delegate = new bq(impl);
    }

    public static boolean isFlag45663231Enabled() {
        // To read the other two flags, callers must go through INSTANCE.bj().
        return INSTANCE.bj().isFlag45663231Enabled();
    }

    @Override
    public final BoolFlagGroup45691577 bj() {
        // The cast depends on delegate being the bq built in the constructor.
        return (BoolFlagGroup45691577) ((bq) this.delegate).a;
    }
}
