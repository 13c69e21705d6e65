/*
 * Keeps one shared instance that wraps a freshly built VoidFlag45632231Impl in a bq and returns it
 * through bj().
 */
package com.google.android.libraries.navigation.internal.featureflags;

import com.google.android.libraries.navigation.internal.acb.bm;
import com.google.android.libraries.navigation.internal.acb.bq;

public final class FlagHolder45632231 implements bm {
    public static final FlagHolder45632231 INSTANCE = new FlagHolder45632231();
    private final bm delegate;

    public FlagHolder45632231() {
        VoidFlag45632231Impl impl = new VoidFlag45632231Impl();
        // The constructor is public, so extra holders can be built, but every Impl reads the same
        // static handle.
        this.delegate = new bq(impl);
    }

    @Override
    public final VoidFlag45632231 bj() {
        // The cast relies on delegate being the bq built in the constructor. If field a held
        // another type, the cast would throw ClassCastException.
        return (VoidFlag45632231) ((bq) this.delegate).a;
    }
}
