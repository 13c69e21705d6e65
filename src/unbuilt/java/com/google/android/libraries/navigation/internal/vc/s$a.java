/*
 * Background worker that handles one queued request per run, then resubmits itself. Each run
 * blocks on the public priority queue until a request arrives. It then looks the entry up in
 * storage and, if it is missing, may fetch it with one of the ad policies. It then looks in the
 * store again, and for NOW requests it posts an r task to the notify executor. That task passes
 * the entry and whether it is stored to the listener c_2.
 */
package com.google.android.libraries.navigation.internal.vc;

import com.google.android.libraries.navigation.internal.mute.eh;

import java.io.File;
import java.util.concurrent.Executor;
import java.util.concurrent.PriorityBlockingQueue;

public final class s$a implements Runnable {
    /**
     * No comparator is given, so queued elements are ordered by their natural ordering and must
     * implement Comparable. Callers outside this class add requests here.
     */
    public final PriorityBlockingQueue a = new PriorityBlockingQueue();
    public final eh c_2;
    private final an d;
    private final com.google.android.libraries.navigation.internal.gt.c e;
    private final ah f_2;
    public final Executor b;
    private final Executor g;
    private final com.google.android.libraries.navigation.internal.up.c h;
    private final ad i;
    private final ad j;
    private final ad k;
    private final com.google.android.libraries.navigation.internal.je.b m;
    private final com.google.android.libraries.navigation.internal.zc.a l;

    public s$a(eh listener, an pathProvider, com.google.android.libraries.navigation.internal.gt.c config, ah storage,
            Executor loopExecutor, Executor notifyExecutor, com.google.android.libraries.navigation.internal.up.c metrics,
            ad secondaryPolicy, ad primaryPolicy, ad overridePolicy,
            com.google.android.libraries.navigation.internal.je.b connectivity,
            com.google.android.libraries.navigation.internal.zc.a keyProvider) {
        this.c_2 = listener;
        this.d = pathProvider;
        this.e = config;
        this.f_2 = storage;
        this.b = loopExecutor;
        this.g = notifyExecutor;
        this.h = metrics;
        this.i = secondaryPolicy;
        this.j = primaryPolicy;
        this.k = overridePolicy;
        this.m = connectivity;
        this.l = keyProvider;
    }

    @Override
    public final void run() {
        boolean stored;
        try {
            // Blocks until a request is queued. If the thread is interrupted, the request is
            // skipped, but the worker still reschedules itself below.
            com.google.android.libraries.navigation.internal.vd.b request = (com.google.android.libraries.navigation.internal.vd.b) this.a.take();
            if (request != null) {
                ab entry = request.a;
                String absolutePath = this.d.a().getAbsolutePath();
                // The cache key comes from s.a, so it depends on config, the entry and the key
                // provider. A non-null file means the entry is already stored and no fetch
                // happens.
                File cached = this.f_2.a(s.a(this.e, entry, this.l));
                stored = cached != null;

                boolean fetched = false;
                // A fetch runs only if the entry is not stored, m.a() is false and the config's
                // x().b flag is set. Otherwise fetched stays false and stored stays false.
                if (!stored && !this.m.a() && this.e.x().b) {
                    this.h.c();
                    this.h.d();
                    ad policy;
                    // The entry must be a g. If w().l is set and the entry's b is non-null, the
                    // primary policy j is used; every other case uses the secondary policy i.
                    if (this.e.w().l && ((g) entry).b != null) {
                        policy = this.j;
                    } else {
                        if (this.k != null) {
                            boolean unusedFlag = this.e.x().a;
                        }
                        policy = this.i;
                    }
                    String key = ((g) entry).a;
                    // Metrics calls o and p bracket the fetch, both with the entry's key a.
                    this.h.o(key);
                    boolean fetchResult = policy.a(entry, absolutePath);
                    this.h.p(key);
                    fetched = fetchResult;
                }
                // After a successful fetch, the entry counts as stored only if the store confirms
                // it for this directory and key and the key then resolves to a non-null path.
                // Storage must be an ai for this cast.
                if (!stored) {
                    if (fetched) {
                        File directory = new File(absolutePath);
                        String pathKey = ah.b(s.a(this.e, entry, this.l));
                        m store = ((ai) this.f_2).a;
                        File resolved = null;
                        if (store.e(directory, pathKey)) {
                            String resolvedPath = store.a(pathKey);
                            if (resolvedPath != null) {
                                resolved = new File(resolvedPath);
                            }
                        }
                        stored = resolved != null;
                    } else {
                        stored = false;
                    }
                }
                // Requests of any other priority are fetched and stored without notifying the
                // listener.
                if (request.b == com.google.android.libraries.navigation.internal.vd.c.NOW) {
                    this.g.execute(new r(this, entry, stored));
                }
            }
        } catch (InterruptedException ex) {
            com.google.android.libraries.navigation.internal.b.c.j("Interrupted while waiting for an element in the queue.",
                    '\u0754');
        }
        // Rescheduling on the loop executor keeps the loop going one request per run. If execute
        // throws, the scope is still closed, any close failure is added as suppressed, and the
        // loop stops.
        com.google.android.libraries.navigation.internal.abt.ak scope = com.google.android.libraries.navigation.internal.abx.f.c();
        try {
            this.b.execute(this);
        } catch (Throwable th) {
            try {
                scope.close();
            } catch (Throwable th2) {
                th.addSuppressed(th2);
            }
            throw th;
        }
        scope.close();
    }
}
