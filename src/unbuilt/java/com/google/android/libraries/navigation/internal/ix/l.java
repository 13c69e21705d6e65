/*
 * Factory that builds a new k on every a() call from three providers given at construction, so
 * each call reads the first and third providers again.
 */
package com.google.android.libraries.navigation.internal.ix;

public final class l implements com.google.android.libraries.navigation.internal.akl.f {
    private final com.google.android.libraries.navigation.internal.akl.k a;
    private final com.google.android.libraries.navigation.internal.akl.k b;
    private final com.google.android.libraries.navigation.internal.akl.k c;

    @Override
    public final Object a() {
        // Throws ClassCastException unless the first provider is a j.
        b config = ((j) a).a();
        // The second provider is passed on wrapped by akl.e.c rather than read here.
        com.google.android.libraries.navigation.internal.akh.a lazyValue = com.google.android.libraries.navigation.internal.akl.e.c(this.b);
        com.google.android.libraries.navigation.internal.nq.a clock = (com.google.android.libraries.navigation.internal.nq.a) c.a();
        return new k(config, lazyValue, clock);
    }

    public l(com.google.android.libraries.navigation.internal.akl.k configProvider, com.google.android.libraries.navigation.internal.akl.k lazyProvider, com.google.android.libraries.navigation.internal.akl.k clockProvider) {
        this.a = configProvider;
        this.b = lazyProvider;
        this.c = clockProvider;
    }
}
