/*
 * Fetches and caches per-account incident data and publishes the current account's fresh entry
 * through f. The constructor reads the freshness window from settings and takes the current
 * account. It subscribes to account change events and runs callback i on this once loader.b()
 * completes. b() starts a fetch by registering an m listener, but only when no listener or request
 * is pending, the cache in j_2 exists and d(i) finds no fresh entry. a(event) records a new
 * account and pushes d's lookup result to f, whose a field c() returns.
 */
package com.google.android.libraries.navigation.internal.ev;

import android.accounts.Account;

import com.google.android.libraries.navigation.internal.acb.al;
import com.google.android.libraries.navigation.internal.adi.ac;
import com.google.android.libraries.navigation.internal.adi.bk;
import com.google.android.libraries.navigation.internal.agi.ez;
import com.google.android.libraries.navigation.internal.agi.fa;
import com.google.android.libraries.navigation.internal.agi.fd;
import com.google.android.libraries.navigation.internal.roadlabels.pq;
import com.google.android.libraries.navigation.internal.aiz.bb;
import com.google.android.libraries.navigation.internal.aiz.ed;
import com.google.android.libraries.navigation.internal.eu.v;
import com.google.android.libraries.navigation.internal.gv.w;
import com.google.android.libraries.navigation.internal.on.r;

import java.time.Duration;
import java.time.Instant;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public final class n implements g, r {
    private static final com.google.android.libraries.navigation.internal.acf.j m = com.google.android.libraries.navigation.internal.acf.j.d("com.google.android.libraries.navigation.internal.ev.n");
    /**
     * Freshness window: cache entries whose time is not after now minus this duration are ignored
     * by d.
     */
    private final Duration n;
    public final com.google.android.libraries.navigation.internal.nq.a e;
    public final w l;
    public d j_2;
    public final Executor d_2;
    public final com.google.android.libraries.navigation.internal.abk.l c_2;
    /**
     * The m listener waiting for a location; non-null means a fetch is about to start, so b() does
     * nothing.
     */
    public r h;
    public Account i;
    public bk g;
    public final com.google.android.libraries.navigation.internal.dq.a a_2;
    public final v b;
    /**
     * Set by b() when asked to fetch before the cache in j_2 exists; b() then returns without
     * fetching.
     */
    public boolean k = false;
    public final com.google.android.libraries.navigation.internal.on.m f = new com.google.android.libraries.navigation.internal.on.m(com.google.android.libraries.navigation.internal.acb.a.a);

    public n(w config, com.google.android.libraries.navigation.internal.dq.a taskRunner, v store, com.google.android.libraries.navigation.internal.abk.l loader, Executor executor, com.google.android.libraries.navigation.internal.nq.a clock, com.google.android.libraries.navigation.internal.ho.r settings, com.google.android.libraries.navigation.internal.yp.b accountSource) {
        this.l = config;
        this.a_2 = taskRunner;
        this.b = store;
        this.c_2 = loader;
        this.d_2 = executor;
        this.e = clock;
        // The window is a whole number of hours taken from setting p; for example p = 24 with the
        // clock at noon gives a cutoff of noon the day before.
        this.n = Duration.ofHours(((pq) settings.b()).p);
        this.i = accountSource.a();
        com.google.android.libraries.navigation.internal.on.j accountEvents = (com.google.android.libraries.navigation.internal.on.j) accountSource.b().f();
        if (accountEvents != null) {
            accountEvents.c(this, ac.INSTANCE);
        }
        // Callback i runs once the loader's future completes.
        com.google.android.libraries.navigation.internal.abx.c.c(loader.b(), new i(this), ac.INSTANCE);
    }

    /**
     * Wraps one incident type's q value in an fa message with bit 1 set, for the list m adds to
     * its request.
     */
    public static fa e(com.google.android.libraries.navigation.internal.aef.b type) {
        bb builder = (ez) fa.c.t();
        if (!builder.b_2.n()) {
            builder.r();
        }
        fa message = (fa) builder.b_2;
        message.b = type.q;
        message.a_2 |= 1;
        return (fa) builder.w();
    }

    @Override
    public final void a(com.google.android.libraries.navigation.internal.on.j event) {
        Account account = (Account) event.b();
        this.i = account;
        // The lookup may yield null for no account or no fresh entry, and that result is still
        // published through f.
        this.f.c(al.i(d(account)));
    }

    /**
     * Scans cache entries in order and returns the first whose c equals the account name and whose
     * time lies inside the window. A null account or unloaded cache gives null, as does no
     * matching fresh entry.
     */
    public final fd d(Account account) {
        d cache = this.j_2;
        if (account == null || cache == null) {
            return null;
        }
        for (b entry : (Iterable<b>) cache.a) {
            if (entry.c.equals(account.name)) {
                ed timestamp = entry.b;
                // A missing timestamp falls back to ed.c, and a fresh entry with no incidents
                // yields fd.b rather than null.
                if (timestamp == null) {
                    timestamp = ed.c;
                }
                ed normalized = com.google.android.libraries.navigation.internal.ajb.d.c(timestamp.a, timestamp.b);
                // Entries older than the configured duration are ignored.
                if (Instant.ofEpochSecond(normalized.a, normalized.b).isAfter(this.e.a().minus(this.n))) {
                    fd incidents = entry.d;
                    return incidents == null ? fd.b : incidents;
                }
            }
        }
        return null;
    }

    @Override
    public final void b() {
        // Checks run in this order: a waiting listener, then an unfinished request in g, then a
        // missing cache, then a fresh cached entry. Any of these ends the call before a new m is
        // registered.
        if (this.h != null) {
            return;
        }
        Future pending = this.g;
        if (pending == null || pending.isDone()) {
            if (this.j_2 == null) {
                this.k = true;
                return;
            }
            if (d(this.i) != null) {
                return;
            }
            m fetchListener = new m(this);
            this.a_2.b().f(fetchListener, this.d_2);
            this.h = fetchListener;
        }
    }

    @Override
    public final com.google.android.libraries.navigation.internal.on.j c() {
        return this.f.a;
    }
}
