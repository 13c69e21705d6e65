/*
 * Creates an n from eight providers held in fields a to h, passed in the order n's constructor
 * expects. Each call to a() reads every provider again and returns a new n. Providers c, e and h
 * are cast to x, om.h and yo.d and called directly instead of through the provider's own a().
 */
package com.google.android.libraries.navigation.internal.ev;

import com.google.android.libraries.navigation.internal.adi.bo;
import com.google.android.libraries.navigation.internal.eu.x;
import com.google.android.libraries.navigation.internal.gv.w;
import com.google.android.libraries.navigation.internal.ho.r;

public final class o implements com.google.android.libraries.navigation.internal.akl.f {
    /**
     * Providers for, in order: config, task runner, store, loader, executor, clock, settings and
     * account source.
     */
    private final com.google.android.libraries.navigation.internal.akl.k a;
    private final com.google.android.libraries.navigation.internal.akl.k b;
    private final com.google.android.libraries.navigation.internal.akl.k c;
    private final com.google.android.libraries.navigation.internal.akl.k d;
    private final com.google.android.libraries.navigation.internal.akl.k e;
    private final com.google.android.libraries.navigation.internal.akl.k f;
    private final com.google.android.libraries.navigation.internal.akl.k g;
    private final com.google.android.libraries.navigation.internal.akl.k h;

    @Override // com.google.android.libraries.navigation.internal.akl.f
    public final Object a() {
        w config = (w) this.a.a();
        com.google.android.libraries.navigation.internal.dq.a taskRunner = (com.google.android.libraries.navigation.internal.dq.a) this.b.a();
        // The store provider is read through x's own a(), which returns the eu.w passed as n's
        // store.
        com.google.android.libraries.navigation.internal.eu.w store = ((x) this.c).a();
        com.google.android.libraries.navigation.internal.abk.l loader = (com.google.android.libraries.navigation.internal.abk.l) this.d.a();
        bo executor = ((com.google.android.libraries.navigation.internal.om.h) this.e).a();
        com.google.android.libraries.navigation.internal.nq.a clock = (com.google.android.libraries.navigation.internal.nq.a) this.f.a();
        // The settings provider's value is cast to ho.r and the account source comes from
        // yo.d.a(), matching n's last two parameters.
        return new n(config, taskRunner, store, loader, executor, clock, (r) this.g.a(), ((com.google.android.libraries.navigation.internal.yo.d) this.h).a());
    }

    public o(com.google.android.libraries.navigation.internal.akl.k configProvider, com.google.android.libraries.navigation.internal.akl.k taskRunnerProvider, com.google.android.libraries.navigation.internal.akl.k storeProvider, com.google.android.libraries.navigation.internal.akl.k loaderProvider, com.google.android.libraries.navigation.internal.akl.k executorProvider, com.google.android.libraries.navigation.internal.akl.k clockProvider, com.google.android.libraries.navigation.internal.akl.k settingsProvider, com.google.android.libraries.navigation.internal.akl.k accountProvider) {
        this.a = configProvider;
        this.b = taskRunnerProvider;
        this.c = storeProvider;
        this.d = loaderProvider;
        this.e = executorProvider;
        this.f = clockProvider;
        this.g = settingsProvider;
        this.h = accountProvider;
    }
}
