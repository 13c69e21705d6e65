package com.google.android.libraries.navigation.internal.vc;

final class r implements Runnable {
    private final s$a a;
    private final ab b;
    private final boolean c;

    @Override
    public final void run() {
        a.c_2.a(b, c);
    }

    public r(s$a worker, ab entry, boolean stored) {
        this.a = worker;
        this.b = entry;
        this.c = stored;
    }
}
