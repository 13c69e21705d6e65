/*
 * Fetches nearby incident data once the first usable location arrives. The listener is registered
 * by n.b() on the location source from n.a_2, and the fetch may run again only after n.b()
 * registers a new listener. On a non-null location it unregisters the listener held in n.h and
 * builds an fb request from three parts: a filter, ten incident types and a cell id derived from
 * the location. It also adds the stored entries from n.b. It sends the request through n.l and
 * keeps the resulting future in n.g, which n.b() checks to avoid overlapping fetches, and attaches
 * callback h on n.d_2.
 */
package com.google.android.libraries.navigation.internal.ev;

import android.accounts.Account;

import com.google.android.libraries.navigation.internal.acd.bq;
import com.google.android.libraries.navigation.internal.acd.fv;
import com.google.android.libraries.navigation.internal.adi.bk;
import com.google.android.libraries.navigation.internal.agi.eu;
import com.google.android.libraries.navigation.internal.agi.ev;
import com.google.android.libraries.navigation.internal.agi.ey;
import com.google.android.libraries.navigation.internal.agi.fb;
import com.google.android.libraries.navigation.internal.aic.am;
import com.google.android.libraries.navigation.internal.aic.an;
import com.google.android.libraries.navigation.internal.aic.v;
import com.google.android.libraries.navigation.internal.aiz.bb;
import com.google.android.libraries.navigation.internal.aiz.bi;
import com.google.android.libraries.navigation.internal.aiz.bz;
import com.google.android.libraries.navigation.internal.dv.u;
import com.google.android.libraries.navigation.internal.on.r;

import java.util.concurrent.Executor;

final class m implements r {
    /**
     * The owning n, whose fields h, i, b, l, d_2 and g this listener reads and writes.
     */
    private final n a;

    @Override // com.google.android.libraries.navigation.internal.on.r
    public final void a(com.google.android.libraries.navigation.internal.on.j event) {
        // An event without a location returns early and leaves the listener registered, so a later
        // event can still start the fetch.
        u location = (u) event.b();
        if (location == null) {
            return;
        }
        // Unregistering first makes each registration fetch at most once, because n.b() stores the
        // listener it registers in h. Clearing h also lets a later n.b() register a fresh
        // listener.
        n owner = this.a;
        r pendingListener = owner.h;
        if (pendingListener != null) {
            owner.a_2.b().d(pendingListener);
            owner.h = null;
        }
        double coordinate = location.c;
        // The location's b_2 and c fields go through h.a, then f.a, then f(13); the b field of the
        // result becomes the request's d field.
        com.google.android.libraries.navigation.internal.aco.f cell = com.google.android.libraries.navigation.internal.aco.f.a(com.google.android.libraries.navigation.internal.aco.h.a(location.b_2, coordinate)).f(13);
        // The account is read before the asynchronous request, so callback h gets the account
        // current at send time even if n.i changes meanwhile.
        Account account = owner.i;
        eu requestBuilder = (eu) fb.f.t();
        bb filterBuilder = (am) an.i.t();
        int kind = v.e;
        if (!filterBuilder.b_2.n()) {
            filterBuilder.r();
        }
        an filter = (an) filterBuilder.b_2;
        // The filter stores the kind value minus one; for example a kind of 5 would be stored as
        // 4.
        int kindIndex = kind - 1;
        if (kind == 0) {
            throw null;
        }
        filter.g = kindIndex;
        // This bit in filter.a marks field g as set, just as bits 1, 2 and 4 of request.a mark
        // fields b, d and e below.
        filter.a |= 0x10000;
        if (!requestBuilder.b_2.n()) {
            requestBuilder.r();
        }
        fb request = (fb) requestBuilder.b_2;
        an builtFilter = (an) filterBuilder.w();
        builtFilter.getClass();
        request.b = builtFilter;
        request.a |= 1;
        // Each call appends one fa from n.e, so the request carries exactly these ten types in
        // this order.
        requestBuilder.a(n.e(com.google.android.libraries.navigation.internal.aef.b.CRASH));
        requestBuilder.a(n.e(com.google.android.libraries.navigation.internal.aef.b.SUSPECTED_JAM));
        requestBuilder.a(n.e(com.google.android.libraries.navigation.internal.aef.b.POLICE_PRESENCE));
        requestBuilder.a(n.e(com.google.android.libraries.navigation.internal.aef.b.MOBILE_SPEED_CAMERA));
        requestBuilder.a(n.e(com.google.android.libraries.navigation.internal.aef.b.CONSTRUCTION));
        requestBuilder.a(n.e(com.google.android.libraries.navigation.internal.aef.b.LANE_CLOSURE));
        requestBuilder.a(n.e(com.google.android.libraries.navigation.internal.aef.b.OBJECT_ON_ROAD));
        requestBuilder.a(n.e(com.google.android.libraries.navigation.internal.aef.b.FLOOD));
        requestBuilder.a(n.e(com.google.android.libraries.navigation.internal.aef.b.FOG));
        requestBuilder.a(n.e(com.google.android.libraries.navigation.internal.aef.b.SNOW));
        long cellId = cell.b;
        if (!requestBuilder.b_2.n()) {
            requestBuilder.r();
        }
        request = (fb) requestBuilder.b_2;
        request.a |= 2;
        request.d = cellId;
        bb entriesBuilder = (ev) ey.b.t();
        com.google.android.libraries.navigation.internal.eu.v store = owner.b;
        // store.a.a() picks the source: k() is flattened with eu.n.a and mapped with eu.o.a,
        // otherwise j() is flattened with eu.m.a. Either result is then mapped by l.a into the
        // entries added below.
        Iterable entries = (Iterable) (store.a.a()
                ? (fv) store.k().stream().flatMap(com.google.android.libraries.navigation.internal.eu.n.a)
                        .map(com.google.android.libraries.navigation.internal.eu.o.a).collect(bq.b)
                : (fv) store.j().stream().flatMap(com.google.android.libraries.navigation.internal.eu.m.a).collect(bq.b))
                .stream().map(l.a).collect(bq.a);
        if (!entriesBuilder.b_2.n()) {
            entriesBuilder.r();
        }
        ey entryList = (ey) entriesBuilder.b_2;
        bz currentEntries = entryList.a;
        // When entryList.a fails its a() check, it is replaced by bi.I's result before b.l appends
        // the entries into it.
        if (!currentEntries.a()) {
            entryList.a = bi.I(currentEntries);
        }
        com.google.android.libraries.navigation.internal.aiz.b.l(entries, entryList.a);
        ey builtEntries = (ey) entriesBuilder.w();
        if (!requestBuilder.b_2.n()) {
            requestBuilder.r();
        }
        request = (fb) requestBuilder.b_2;
        builtEntries.getClass();
        request.e = builtEntries;
        request.a |= 4;
        // The request is built only now, after filter, types, cell id and entries are all set on
        // the builder.
        bk response = owner.l.b((fb) requestBuilder.w());
        Executor executor = owner.d_2;
        // Storing the future in owner.g makes n.b() skip new fetches until it is done; j.a
        // transforms the response on owner.d_2.
        owner.g = com.google.android.libraries.navigation.internal.abx.c.a(response, j.a, executor);
        com.google.android.libraries.navigation.internal.abx.c.c(owner.g, new h(owner, account), executor);
    }

    public m(n owner) {
        this.a = owner;
    }
}
