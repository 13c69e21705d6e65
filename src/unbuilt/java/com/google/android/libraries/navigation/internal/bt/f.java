/*
 * Concrete c$a that builds each c by resolving its dependencies from the providers held in e on
 * every call, plus fresh holders from the cn, cj and cl factories and a new ao invalidator.
 */
package com.google.android.libraries.navigation.internal.bt;

import android.app.Application;

import com.google.android.libraries.navigation.environment.cj;
import com.google.android.libraries.navigation.environment.cl;
import com.google.android.libraries.navigation.environment.cn;
import com.google.android.libraries.navigation.environment.cr;
import com.google.android.libraries.navigation.internal.acb.al;
import com.google.android.libraries.navigation.internal.acd.es;
import com.google.android.libraries.navigation.internal.aid.er;
import com.google.android.libraries.navigation.internal.akl.g;
import com.google.android.libraries.navigation.internal.akl.k;
import com.google.android.libraries.navigation.internal.ho.r;
import com.google.android.libraries.navigation.internal.viewmodel.ao;

public final class f extends c$a {
    /**
     * Provider bundle read on each a() call; set once in the constructor.
     */
    private final e a;

    /**
     * Wraps a new f around the given providers with akl.g.b.
     */
    public static k b(e providers) {
        return g.b(new f(providers));
    }

    /**
     * Fetches each dependency anew per card, so every c gets whatever the providers return at that
     * moment; the notice and collection pass straight to the c constructor, where the collection
     * must be non-empty.
     */
    @Override
    public final c a(er notice, es notices) {
        e providers = a;
        Application application = ((cr) providers.a).a();
        com.google.android.libraries.navigation.internal.bd.d iconSource = (com.google.android.libraries.navigation.internal.bd.d) providers.b.a();
        com.google.android.libraries.navigation.internal.he.c service = (com.google.android.libraries.navigation.internal.he.c) providers.c.a();
        r noticeParameters = (r) providers.d.a();
        r displayParameters = (r) providers.e.a();
        com.google.android.libraries.navigation.internal.br.f factualUgcConfig = ((com.google.android.libraries.navigation.internal.br.g) providers.f)
                .a();
        com.google.android.libraries.navigation.internal.bp.b actionProvider = ((com.google.android.libraries.navigation.internal.bp.c) providers.g)
                .a();
        al delayControllerHolder = cn.b();
        al callbackHolder = cj.b();
        al markerHolder = cl.b();
        // Each card gets its own ao instance.
        ao invalidator = new ao();
        return new c(application, iconSource, noticeParameters, displayParameters, factualUgcConfig, actionProvider, delayControllerHolder, callbackHolder, markerHolder, invalidator, notice, notices);
    }

    public f(e providers) {
        a = providers;
    }
}
