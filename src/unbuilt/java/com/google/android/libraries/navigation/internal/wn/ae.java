/*
 * Manages incident markers over a lifecycle. bd registers af on the event bus k for wp.a events.
 * af draws each marker through the renderer s, which it builds when first needed, and adds each
 * started request to q. be undoes all of this: it calls k.a(this), calls e() on every queued
 * request, empties q and releases s. The constructor reads the dispatcher h and request manager
 * i_2 from the host's C() object and fixes the rendering path through r. The static e stamps every
 * marker proto with the same container message and a code before af sends it.
 */
package com.google.android.libraries.navigation.internal.wn;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

import com.google.android.libraries.navigation.internal.acb.ap;
import com.google.android.libraries.navigation.internal.acd.fw;
import com.google.android.libraries.navigation.internal.acd.fz;
import com.google.android.libraries.navigation.internal.ahq.eo;
import com.google.android.libraries.navigation.internal.aic.aj;
import com.google.android.libraries.navigation.internal.aiz.bb;
import com.google.android.libraries.navigation.internal.eu.y;
import com.google.android.libraries.navigation.internal.ia.as;
import com.google.android.libraries.navigation.internal.ph.al;
import com.google.android.libraries.navigation.internal.qm.fr;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public final class ae implements com.google.android.libraries.navigation.internal.vt.c,
		com.google.android.libraries.navigation.internal.vt.o {
	static final Duration a = Duration.ofMillis(3500);
	static final Duration b = Duration.ofSeconds(10);
	/**
	 * The code that af passes to e for every marker, read as u.a.
	 */
	public static final com.google.android.libraries.navigation.internal.ajt.a u = com.google.android.libraries.navigation.internal.aju.i.K;
	/**
	 * Built by af on the first marker event and set back to null by be, so an event after teardown
	 * builds a fresh one.
	 */
	public com.google.android.libraries.navigation.internal.cn.x s;
	/**
	 * Requests that af has started, held as a raw list and read as ri.aj in be so each can have
	 * e() called on it during teardown.
	 */
	public final List q = new ArrayList();
	public final com.google.android.libraries.navigation.internal.os.l c_2;
	public final com.google.android.libraries.navigation.internal.pl.i d;
	public final com.google.android.libraries.navigation.internal.ri.v e;
	public final com.google.android.libraries.navigation.internal.dd.e f;
	public final Context g;
	public final al h;
	public final com.google.android.libraries.navigation.internal.ri.h i_2;
	public final com.google.android.libraries.navigation.internal.ri.q j_2;
	/**
	 * In af, true picks icon field b and false picks field a; it is set from navHost.l() here and
	 * read again each time af builds s.
	 */
	public boolean t;
	public final com.google.android.libraries.navigation.internal.ie.e k;
	public final com.google.android.libraries.navigation.internal.ka.f l;
	public final com.google.android.libraries.navigation.internal.gt.c m;
	public final com.google.android.libraries.navigation.internal.nq.a n;
	public final com.google.android.libraries.navigation.internal.eu.v o;
	public final y p_2;
	/**
	 * Fixed for the object's life; true sends af down the m()/d() path with ri.ai requests, false
	 * down the n()/e() path that turns the marker into a map marker through h and starts an ri.ah
	 * request on i_2.
	 */
	public final boolean r;

	public ae(com.google.android.libraries.navigation.internal.os.l navHost,
			com.google.android.libraries.navigation.internal.pl.i scheduler,
			com.google.android.libraries.navigation.internal.ri.v requestFactory,
			com.google.android.libraries.navigation.internal.dd.e cacheProvider, Context context,
			com.google.android.libraries.navigation.internal.ie.e eventBus,
			com.google.android.libraries.navigation.internal.ka.f threading,
			com.google.android.libraries.navigation.internal.gt.c parameters,
			com.google.android.libraries.navigation.internal.nq.a clock,
			com.google.android.libraries.navigation.internal.eu.v displayConfig, y displayState) {
		this.c_2 = navHost;
		this.d = scheduler;
		this.e = requestFactory;
		this.f = cacheProvider;
		this.g = context;
		// Both h and i_2 come from the host's C() object, which must be an fr or these casts throw
		// ClassCastException.
		this.h = ((fr) navHost.C()).G;
		this.i_2 = ((fr) navHost.C()).J;
		// One encoder, assembled once from these options, is handed to every request af builds on
		// either path.
		com.google.android.libraries.navigation.internal.oz.p.a builder = new com.google.android.libraries.navigation.internal.oz.p.a();
		builder.c(new com.google.android.libraries.navigation.internal.oz.f());
		builder.d(10, new com.google.android.libraries.navigation.internal.oz.b());
		builder.e(1, new com.google.android.libraries.navigation.internal.oz.e());
		com.google.android.libraries.navigation.internal.oz.p encoderOptions = builder.a();
		this.j_2 = new com.google.android.libraries.navigation.internal.cw.b(encoderOptions);
		this.t = navHost.l();
		this.k = eventBus;
		this.l = threading;
		this.m = parameters;
		this.n = clock;
		this.o = displayConfig;
		this.p_2 = displayState;
		this.r = parameters.i().b;
		// Only the r path in af reads cacheProvider (for requests that carry a listener), so when
		// r is set both collaborators pass through ap.q here, before any event arrives.
		if (r) {
			ap.q(scheduler);
			ap.q(cacheProvider);
		}
	}

	@Override
	public final void aE(Bundle bundle) {
	}

	@Override
	public final void bd() {
		fw builder = new fw();
		builder.b(com.google.android.libraries.navigation.internal.wp.a.class,
				new af(com.google.android.libraries.navigation.internal.wp.a.class, this, as.UI_THREAD));
		fz handlers = builder.a();
		this.k.e(this, handlers);
	}

	@Override
	public final void be() {
		k.a(this);
		for (com.google.android.libraries.navigation.internal.ri.aj request : (List<com.google.android.libraries.navigation.internal.ri.aj>) q) {
			request.e();
		}
		q.clear();
		// s may still be null if no marker event arrived; after l() it is nulled so af recreates
		// it with a fresh t.
		if (s != null) {
			s.l();
			s = null;
		}
	}

	@Override
	public final void aG() {
	}

	@Override
	public final void f(com.google.android.libraries.navigation.internal.vu.a originalState,
			com.google.android.libraries.navigation.internal.vu.a newState) {
	}

	@Override
	public final void aF(Configuration newConfig) {
	}

	/**
	 * Writes two messages into a marker's proto builder: a container whose inner aj carries af.s,
	 * set via st.c.j, and a details message whose field c holds code, set via st.c.f. eoVar.w()
	 * runs only after both writes. af calls it with u.a right after placing each marker.
	 */
	public static void e(eo eoVar, int code) {
		bb containerBuilder = (com.google.android.libraries.navigation.internal.aia.i) com.google.android.libraries.navigation.internal.aia.j.c.t();
		com.google.android.libraries.navigation.internal.aic.ag innerBuilder = (com.google.android.libraries.navigation.internal.aic.ag) aj.g.t();
		innerBuilder.e(com.google.android.libraries.navigation.internal.aic.af.s);
		aj innerMessage = (aj) innerBuilder.w();
		// Fields are written straight into b_2, so r() is called first unless n() reports the
		// message can already be changed; the same step guards the details builder below.
		if (!containerBuilder.b_2.n()) {
			containerBuilder.r();
		}
		com.google.android.libraries.navigation.internal.aia.j container = (com.google.android.libraries.navigation.internal.aia.j) containerBuilder.b_2;
		container.b = innerMessage;
		// Bit 1 records that container field b is set, as bit 8 does for details.c below; without
		// the bit the assigned field would not count as present.
		container.a |= 1;
		com.google.android.libraries.navigation.internal.st.c.j(eoVar,
				(com.google.android.libraries.navigation.internal.aia.j) containerBuilder.w());
		bb detailsBuilder = (com.google.android.libraries.navigation.internal.ahp.o) com.google.android.libraries.navigation.internal.ahp.p.d.t();
		if (!detailsBuilder.b_2.n()) {
			detailsBuilder.r();
		}
		com.google.android.libraries.navigation.internal.ahp.p details = (com.google.android.libraries.navigation.internal.ahp.p) detailsBuilder.b_2;
		details.a |= 8;
		details.c = code;
		com.google.android.libraries.navigation.internal.st.c.f(eoVar,
				(com.google.android.libraries.navigation.internal.ahp.p) detailsBuilder.w());
		eoVar.w();
	}
}
