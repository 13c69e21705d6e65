/*
 * Runs a card for one incident prompt (the prompt type is tr.x) that lets the user vote on the
 * incident and then shows a timed confirmation. f() derives the incident category and picks one of
 * two card layouts by ad(). It builds the up and down controls and the card models through am,
 * then wraps them into the votable view M made from factory ac. A vote reaches ah through ag or
 * the vote listeners, and ah submits it to L.n at most once per instance. aj and ak then set the
 * confirmation S and schedule this::j with a 5000 ms value in v_2.
 */
package com.google.android.libraries.navigation.internal.ww;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import com.google.android.libraries.navigation.internal.adi.bo;
import com.google.android.libraries.navigation.internal.roadlabels.pq;
import com.google.android.libraries.navigation.internal.aid.bm;
import com.google.android.libraries.navigation.internal.aid.du;
import com.google.android.libraries.navigation.internal.aig.ag;
import com.google.android.libraries.navigation.internal.aig.ai;
import com.google.android.libraries.navigation.internal.aiz.bb;
import com.google.android.libraries.navigation.internal.dm.a$a;
import com.google.android.libraries.navigation.internal.le.aa;
import com.google.android.libraries.navigation.internal.viewmodel.ao;
import com.google.android.libraries.navigation.internal.ow.p;
import com.google.android.libraries.navigation.internal.ts.bf;
import com.google.android.libraries.navigation.internal.ts.q;
import com.google.android.libraries.navigation.internal.wd.d$c;
import com.google.android.libraries.navigation.internal.wd.d$d;
import com.google.android.libraries.navigation.internal.prompt.g;

import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.Executor;

/**
 * Implements wx.e, whose accessors Z, aa, ab, ac and ae hand out the views built in f(), so they
 * stay null until f() has run.
 */
public class ar
        extends com.google.android.libraries.navigation.internal.wc.z<com.google.android.libraries.navigation.internal.tr.x>
        implements com.google.android.libraries.navigation.internal.wx.e {
    /**
     * E is the vote value that ag treats as an upvote: it picks the upvote title and adds one to
     * the count; F is exposed to subclasses next to it.
     */
    protected static final int E = ag.f;
    protected static final int F = ag.d;
    /**
     * Set to 5000 in the static block and copied into v_2 by ak each time a confirmation is
     * scheduled.
     */
    private static final long G;
    /**
     * Built at the end of every f() call from factory ac and returned by Z(); af() writes its text
     * into it.
     */
    private com.google.android.libraries.navigation.internal.wx.d M;
    /**
     * N and O are built only in the layout where ad() is false, and only when ai passes; otherwise
     * they stay null for aa() and ab().
     */
    private com.google.android.libraries.navigation.internal.wx.c N;
    private com.google.android.libraries.navigation.internal.wx.c O;
    /**
     * P and Q are built only when ad() is true, the incident has a t() name, L is present and al
     * passes; they may reach ac's constructor as null.
     */
    private com.google.android.libraries.navigation.internal.wv.c P;
    private com.google.android.libraries.navigation.internal.wv.c Q;
    /**
     * Set only when ad() is true and F() returned details.
     */
    private com.google.android.libraries.navigation.internal.wv.a R;
    /**
     * Replaced on each aj call and returned by ac().
     */
    private com.google.android.libraries.navigation.internal.wv.b S;
    /**
     * Passed to L.d in b() only when both L and T are non-null.
     */
    private Runnable T;
    /**
     * Derived in f() from the current trip through ks.a.d and used by af() as the offset from the
     * incident's distance.
     */
    public int C = 0;
    /**
     * Copied from the prompt's e flag at construction; d() and o() touch ae only when it is set.
     */
    private boolean I = false;
    /**
     * Incident id from incident.a(), set in f(); it is 0 until then, and both Y() and ah() pass it
     * to L.
     */
    private long J = 0L;
    /**
     * Category from f(); am writes its x value into every request it builds, so f() assigns it
     * before its first am call.
     */
    private ai K = ai.UNKNOWN_INCIDENT_TYPE;
    private final af ag_2 = new af(this);
    /**
     * Guard that lets ah() submit to L.n at most once per instance; it is set only when L is
     * non-null.
     */
    private boolean ah = false;
    protected final ao B;
    private final com.google.android.libraries.navigation.internal.wn.f L;
    private final com.google.android.libraries.navigation.internal.ka.f H;
    private final com.google.android.libraries.navigation.internal.akh.a U;
    private final com.google.android.libraries.navigation.internal.sz.m V;
    private final com.google.android.libraries.navigation.internal.sz.f W;
    private final com.google.android.libraries.navigation.internal.eu.v X;
    private final com.google.android.libraries.navigation.internal.eu.y Y;
    private final com.google.android.libraries.navigation.internal.ez.c Z;
    private final com.google.android.libraries.navigation.internal.vb.i aa_2;
    private final bf ab;
    private final g ad;
    private final ad ac;
    public final com.google.android.libraries.navigation.internal.pm.d D;
    private final q ae;
    private final bo af;

    static {
        G = 5000L;
    }

    public ar(com.google.android.libraries.navigation.internal.ie.e eventSource,
            com.google.android.libraries.navigation.internal.xc.g cardViewBinder,
            com.google.android.libraries.navigation.internal.xe.h resourceLoader,
            com.google.android.libraries.navigation.internal.nq.a clientEventsLogger,
            com.google.android.libraries.navigation.internal.le.af cardModelBuilder,
            com.google.android.libraries.navigation.internal.le.t cardController, bo taskScheduler, Executor executor,
            com.google.android.libraries.navigation.internal.wa.m cardViewport, ao invalidatorHolder,
            com.google.android.libraries.navigation.internal.wn.f incidentManager,
            com.google.android.libraries.navigation.internal.gt.c glifCardBinder,
            com.google.android.libraries.navigation.internal.ka.f gmmSettings,
            com.google.android.libraries.navigation.internal.cj.b clock,
            com.google.android.libraries.navigation.internal.akh.a accountController,
            com.google.android.libraries.navigation.internal.sz.m eventFactory,
            com.google.android.libraries.navigation.internal.sz.f driveModeController,
            com.google.android.libraries.navigation.internal.eu.v stringFormatter,
            com.google.android.libraries.navigation.internal.eu.y midTripPolicy,
            com.google.android.libraries.navigation.internal.ez.c resourceCache,
            com.google.android.libraries.navigation.internal.vb.i incidentStore,
            com.google.android.libraries.navigation.internal.ts.r factory, bf prompter, g promptButtonFactory,
            ad votableFactory,
            com.google.android.libraries.navigation.internal.pm.d session, Context context,
            com.google.android.libraries.navigation.internal.tr.x art) {
        super(art, context, eventSource, glifCardBinder, cardViewBinder, resourceLoader, context.getResources(),
                clientEventsLogger, cardModelBuilder, cardController, taskScheduler, executor, cardViewport, clock);
        B = invalidatorHolder;
        L = incidentManager;
        H = gmmSettings;
        U = accountController;
        V = eventFactory;
        W = driveModeController;
        X = stringFormatter;
        Y = midTripPolicy;
        Z = resourceCache;
        this.aa_2 = incidentStore;
        this.ab = prompter;
        ad = promptButtonFactory;
        ac = votableFactory;
        D = session;
        // ae is built once from the incident in the prompt's b_2, and its calls in a(), d() and
        // o() depend on this.
        ae = factory.a(art.b_2);
        I = art.e;
        af = taskScheduler;
    }

    /**
     * When the mid-trip setting is on, an incident with a route segment is only votable if it is
     * flagged or lies within the per-type distance threshold of the current location.
     */
    private final boolean ai(com.google.android.libraries.navigation.internal.vb.f incident) {
        // Returns true at once when the incident has no j() segment or the l setting is off, so
        // only that case goes on to the flag and distance checks.
        if (incident.j() != null && ((pq) Y.a.b()).l) {
            boolean flagged = incident.n();
            com.google.android.libraries.navigation.internal.ow.x point = incident.r();
            boolean isBlockedWithinSnappingThreshold;
            if (point != null) {
                com.google.android.libraries.navigation.internal.vb.i incidentStore = this.aa_2;
                com.google.android.libraries.navigation.internal.ow.r latLng = point.R();
                du incidentType = incident.h();
                com.google.android.libraries.navigation.internal.dv.u location = incidentStore.b.a();
                // Example: the type is missing from the map, so the limit is 5000; a location 3000
                // away gives true, and 6000 away gives false. A null location gives false, which
                // leaves an unflagged incident not votable.
                if (location != null && p.a(location.e(), latLng)
                        <= ((Integer) incidentStore.a.getOrDefault(incidentType, 5000)).intValue()) {
                    isBlockedWithinSnappingThreshold = true;
                } else {
                    isBlockedWithinSnappingThreshold = false;
                }
            } else {
                isBlockedWithinSnappingThreshold = false;
            }
            if (!flagged && !isBlockedWithinSnappingThreshold) {
                return false;
            }
        }
        return true;
    }

    private final void aj(int titleRes, Integer messageRes) {
        // messageRes is unboxed here, so a null value throws; both strings are resolved from
        // context b_2 before the wu.j confirmation is made.
        String message = this.b_2.getString(messageRes.intValue());
        Context context = this.b_2;
        S = new com.google.android.libraries.navigation.internal.wu.j(context.getString(titleRes), message);
        ak(this::j);
    }

    private final void ak(Runnable runnable) {
        // n() runs before the new task is passed to k with af and l_2, and m() runs only after v_2
        // has been set to G.
        n();
        a$a task = runnable::run;
        k(af, l_2, task);
        v_2 = G;
        m();
    }

    private final boolean al(com.google.android.libraries.navigation.internal.vb.f incident) {
        // Example: the prompt's d flag is set, ai passes and L.f(id) is false, so it returns true;
        // a missing L or L.f true gives false.
        if (((com.google.android.libraries.navigation.internal.tr.x) a_2).d && ai(incident)) {
            com.google.android.libraries.navigation.internal.wn.f incidentManager = L;
            if (incidentManager != null && !incidentManager.f(incident.a())) {
                return true;
            }
        }
        return false;
    }

    private final aa am(com.google.android.libraries.navigation.internal.ajt.a veType,
            com.google.android.libraries.navigation.internal.vb.f incident) {
        // Each write below first checks b_2.n() and calls r() when it is false, the protobuf
        // builder step needed before a field can be set.
        bb presentationBuilder = (com.google.android.libraries.navigation.internal.acv.i) com.google.android.libraries.navigation.internal.acv.l.d.t();
        int cardType = com.google.android.libraries.navigation.internal.acv.k.c;
        if (!presentationBuilder.b_2.n()) {
            presentationBuilder.r();
        }
        com.google.android.libraries.navigation.internal.acv.l presentation = (com.google.android.libraries.navigation.internal.acv.l) presentationBuilder.b_2;
        int cardTypeValue = cardType - 1;
        // A zero card type throws; otherwise field b stores cardType minus one and bit 1 of a
        // marks it present.
        if (cardType == 0) {
            throw null;
        }
        presentation.b = cardTypeValue;
        presentation.a |= 1;
        du incidentType = incident.h();
        // The type number D and its presence bit 2 are written only when the incident has a type,
        // so untyped incidents leave field c unset.
        if (incidentType != null) {
            if (!presentationBuilder.b_2.n()) {
                presentationBuilder.r();
            }
            com.google.android.libraries.navigation.internal.acv.l typedPresentation = (com.google.android.libraries.navigation.internal.acv.l) presentationBuilder.b_2;
            typedPresentation.c = incidentType.D;
            typedPresentation.a |= 2;
        }
        com.google.android.libraries.navigation.internal.acf.j defaultInstance = aa.a_2;
        com.google.android.libraries.navigation.internal.le.x modelBuilder = new com.google.android.libraries.navigation.internal.le.x();
        modelBuilder.i = veType;
        modelBuilder.f((com.google.android.libraries.navigation.internal.acv.l) presentationBuilder.w());
        com.google.android.libraries.navigation.internal.le.x builder = modelBuilder.c(incident.l());
        bb requestBuilder = (com.google.android.libraries.navigation.internal.acu.t) com.google.android.libraries.navigation.internal.acu.u.c.t();
        bb optionsBuilder = (com.google.android.libraries.navigation.internal.acu.v) com.google.android.libraries.navigation.internal.acu.w.c.t();
        // K must already hold the category from f(), because its x value is written into the
        // request options.
        ai category = K;
        if (!optionsBuilder.b_2.n()) {
            optionsBuilder.r();
        }
        com.google.android.libraries.navigation.internal.acu.w options = (com.google.android.libraries.navigation.internal.acu.w) optionsBuilder.b_2;
        options.b = category.x;
        options.a |= 1;
        if (!requestBuilder.b_2.n()) {
            requestBuilder.r();
        }
        com.google.android.libraries.navigation.internal.acu.u request = (com.google.android.libraries.navigation.internal.acu.u) requestBuilder.b_2;
        com.google.android.libraries.navigation.internal.acu.w builtOptions = (com.google.android.libraries.navigation.internal.acu.w) optionsBuilder.w();
        request.b = builtOptions;
        // Bit 0x4000 marks the options field b as present on the request.
        request.a |= 0x4000;
        builder.g((com.google.android.libraries.navigation.internal.acu.u) requestBuilder.w());
        // The model carries the given ve type, the presentation, incident.l() through c, and the
        // request built above.
        return builder.a();
    }

    @Override
    public Boolean X() {
        // Always false for this card.
        return Boolean.FALSE;
    }

    public final boolean Y() {
        // True only when L exists and L.f accepts J; before f() sets J it is called with 0.
        com.google.android.libraries.navigation.internal.wn.f incidentManager = L;
        return incidentManager != null && incidentManager.f(J);
    }

    @Override
    public synchronized void a() {
        // The ae handler is stored in x and scheduled through k before super.a() runs; after that
        // ag_2 is registered with V using k_2, and last d() is called on the q field ae.
        ae handler = (ae) (x = new ae(this));
        k(af, l_2, handler);
        super.a();
        V.a(ag_2, k_2);
        ae.d();
    }

    public Boolean ad() {
        // Chooses the layout in f() and gates the text update in af().
        return Y.b();
    }

    public void af() {
        com.google.android.libraries.navigation.internal.vb.f incident = ((com.google.android.libraries.navigation.internal.tr.x) a_2).b_2;
        com.google.android.libraries.navigation.internal.wx.d cardView = Z();
        // Runs only when ad() is true, M exists, and the incident has a t() name, a j() segment
        // and the n flag.
        if (ad() && cardView != null && incident != null && incident.t() != null && incident.j() != null
                && incident.n()) {
            String name = incident.t();
            bm distanceInfo = incident.S();
            if (distanceInfo != null) {
                // Example: S().b is 350 and C is 200, which gives 150 > 100 and the am string;
                // with C at 300 it gives 50 and the ao string. B is then given the view.
                cardView.j(distanceInfo.b - C > 100
                        ? this.b_2.getString(com.google.android.libraries.navigation.internal.et.h.am, name)
                        : this.b_2.getString(com.google.android.libraries.navigation.internal.et.h.ao, name));
                B.a(cardView);
            }
        }
    }

    public final void ag(int vote, com.google.android.libraries.navigation.internal.vb.f incident) {
        int upvote = E;
        // The title is aG for an upvote (E) and al for anything else; the message is always by.
        aj(vote == upvote ? com.google.android.libraries.navigation.internal.et.h.aG
                : com.google.android.libraries.navigation.internal.et.h.al,
                com.google.android.libraries.navigation.internal.et.h.by);
        // Example: p() is null, so count is 0; an upvote submits 1, while any other vote submits
        // the unchanged 0.
        long count = (Long) Optional.ofNullable(incident.p()).orElse(0L);
        long newCount = vote == upvote ? count + 1L : count;
        incident.T();
        // reported is true when the incident has a j() segment; the stored session D is passed on.
        ah(vote, newCount, incident.j() != null, D, incident);
    }

    public final void ah(int vote, long count, boolean reported,
            com.google.android.libraries.navigation.internal.pm.d session,
            com.google.android.libraries.navigation.internal.vb.f incident) {
        com.google.android.libraries.navigation.internal.om.i.b();
        if (!ah) {
            com.google.android.libraries.navigation.internal.akh.a accountProvider = U;
            Optional<Boolean> empty = Optional.empty();
            com.google.android.libraries.navigation.internal.dv.u location = ((com.google.android.libraries.navigation.internal.dq.a) accountProvider.a())
                    .a();
            // Empty when the account provider's location is null; otherwise it wraps that
            // location's q flag.
            Optional<Boolean> locationState = location != null ? Optional.of(Boolean.valueOf(location.q)) : empty;
            com.google.android.libraries.navigation.internal.wn.f incidentManager = L;
            if (incidentManager != null) {
                // ah is set and B is given this before L.n runs, so a repeat call never submits a
                // second time.
                ah = true;
                B.a(this);
                incidentManager.n(J, K, vote, count, reported, locationState, session, incident);
            }
        }
    }

    @Override
    public synchronized void b() {
        // ag_2 is taken off V first, then T off L, and the superclass cleanup runs last.
        V.b(ag_2);
        com.google.android.libraries.navigation.internal.wn.f incidentManager = L;
        if (incidentManager != null) {
            Runnable listener = T;
            if (listener != null) {
                incidentManager.d(listener);
            }
        }
        super.b();
    }

    @Override
    public final com.google.android.libraries.navigation.internal.xf.d c() {
        com.google.android.libraries.navigation.internal.tr.x prompt = (com.google.android.libraries.navigation.internal.tr.x) this.a_2;
        // Returns ab.c for the prompt's incident only when the e flag is set; otherwise null.
        if (prompt.e) {
            return ab.c(prompt.b_2);
        }
        return null;
    }

    @Override
    public void d() {
        com.google.android.libraries.navigation.internal.acb.ap.j(com.google.android.libraries.navigation.internal.om.i.a());
        if (I) {
            q voting = ae;
            voting.a();
            voting.b();
        }
    }

    @Override
    public final void f() {
        com.google.android.libraries.navigation.internal.tr.x prompt = (com.google.android.libraries.navigation.internal.tr.x) this.a_2;
        com.google.android.libraries.navigation.internal.vb.f incident = prompt.b_2;
        du incidentType = incident.h();
        // A missing type is mapped as INCIDENT_OTHER, and a null mapping falls back to
        // UNKNOWN_INCIDENT_TYPE.
        ai category = com.google.android.libraries.navigation.internal.vb.j.a(incidentType == null ? du.INCIDENT_OTHER : incidentType);
        K = category == null ? ai.UNKNOWN_INCIDENT_TYPE : category;
        if (ad()) {
            // In this layout J is assigned only when the incident has a t() name and L exists;
            // otherwise it keeps its old value.
            if (incident.t() != null && L != null) {
                com.google.android.libraries.navigation.internal.eu.v stringFormatter = X;
                Resources resources = this.g_2;
                CharSequence upLabel = stringFormatter.d(resources);
                CharSequence downLabel = stringFormatter.e(resources);
                J = incident.a();
                if (al(incident)) {
                    ao invalidator = B;
                    P = new com.google.android.libraries.navigation.internal.wu.k(invalidator,
                            am(com.google.android.libraries.navigation.internal.aju.i.O, incident),
                            com.google.android.libraries.navigation.internal.oj.j.j(upLabel), false, new ak(this, incident),
                            null);
                    Q = new com.google.android.libraries.navigation.internal.wu.k(invalidator,
                            am(com.google.android.libraries.navigation.internal.aju.i.P, incident),
                            com.google.android.libraries.navigation.internal.oj.j.j(downLabel), true, new al(this, incident),
                            null);
                }
            }
        } else {
            boolean hasRoute;
            if (incident.j() != null) {
                hasRoute = true;
            } else {
                hasRoute = false;
            }
            // n takes incident.d() only when there is no route segment and the type is not
            // INCIDENT_ROAD_CLOSED; otherwise it takes b().
            if (!hasRoute && incident.h() != du.INCIDENT_ROAD_CLOSED) {
                n = incident.d();
            } else {
                n = incident.b();
            }
            com.google.android.libraries.navigation.internal.wn.f manager = L;
            if (manager != null) {
                // J is assigned inline, and L.f on it decides between the g message and the voting
                // text.
                boolean voted = manager.f(J = incident.a());
                CharSequence message = null;
                if (voted) {
                    o = null;
                    t(X.g(this.g_2));
                } else {
                    // The h message is built only when ai passes; otherwise message stays null.
                    if (ai(incident)) {
                        message = X.h(this.g_2, incident);
                    }
                    com.google.android.libraries.navigation.internal.eu.v stringFormatter = X;
                    // When X.e.a() is true, o shows incident.v() and the message is passed to t
                    // only if non-null; otherwise o holds the message and the f hint is rationed.
                    if (stringFormatter.e.a()) {
                        o = incident.v();
                        if (message != null) {
                            t(message);
                        }
                    } else {
                        o = message;
                        com.google.android.libraries.navigation.internal.ka.f settings = H;
                        com.google.android.libraries.navigation.internal.ka.s shownCountKey = com.google.android.libraries.navigation.internal.ka.z.bX;
                        int shownCount = settings.g(shownCountKey, 0);
                        // Example: the stored bX count is 2, so the hint shows and 3 is saved; on
                        // the next call the count is 3 and t() runs with no argument.
                        if (shownCount < 3) {
                            t(stringFormatter.f(this.g_2));
                            settings.r(shownCountKey, shownCount + 1);
                        } else {
                            t();
                        }
                    }
                    // N and O are built only when ai passes, each with the count (0 when p() is
                    // null), the T() segments and the hasRoute flag for its listener.
                    if (ai(incident)) {
                        long count = (Long) Optional.ofNullable(incident.p()).orElse(0L);
                        List segments = incident.T();
                        ao invalidator = B;
                        Context context = this.b_2;
                        com.google.android.libraries.navigation.internal.le.aa upModel = am(com.google.android.libraries.navigation.internal.aju.i.O, incident);
                        Resources resources = this.g_2;
                        N = new z(invalidator, context, upModel, this::Y,
                                com.google.android.libraries.navigation.internal.oj.j.j(stringFormatter.d(resources)),
                                com.google.android.libraries.navigation.internal.et.c.a,
                                com.google.android.libraries.navigation.internal.et.c.c,
                                new an(this, count, segments, hasRoute, incident), this::j);
                        O = new z(invalidator, context, am(com.google.android.libraries.navigation.internal.aju.i.P, incident), this::Y,
                                com.google.android.libraries.navigation.internal.oj.j.j(stringFormatter.e(resources)),
                                com.google.android.libraries.navigation.internal.et.c.b,
                                com.google.android.libraries.navigation.internal.et.c.d,
                                new ap(this, count, segments, hasRoute, incident), this::j);
                    }
                }
            }
        }
        // s and the card builder's f get models of types Q and e; C is given the built card before
        // the timeout button and M are made.
        s = am(com.google.android.libraries.navigation.internal.aju.i.Q, incident);
        com.google.android.libraries.navigation.internal.wc.n cardBuilder = V();
        cardBuilder.f = am(com.google.android.libraries.navigation.internal.aju.i.e, incident);
        C(cardBuilder.a());
        d$d details = F();
        if (ad() && details != null) {
            // R is built only when ad() is true and F() returned details; otherwise it keeps its
            // old value.
            R = ad.c(details, new aq(this, details, incident, prompt));
        }
        ad votableFactory = ac;
        Context context = this.b_2;
        com.google.android.libraries.navigation.internal.wn.f incidentManager = L;
        com.google.android.libraries.navigation.internal.wv.c upView = P;
        com.google.android.libraries.navigation.internal.wv.c downView = Q;
        com.google.android.libraries.navigation.internal.wv.a timeoutButton = R;
        com.google.android.libraries.navigation.internal.ald.a provider = votableFactory.a;
        // Each dependency from the factory's providers is checked with requireNonNull and throws
        // if null, while the incident manager, P, Q and R may be null.
        M = new ac(Objects.requireNonNull((com.google.android.libraries.navigation.internal.pe.f) provider.a()),
                Objects.requireNonNull((ao) votableFactory.b.a()),
                Objects.requireNonNull((com.google.android.libraries.navigation.internal.nq.a) votableFactory.c.a()),
                Objects.requireNonNull((com.google.android.libraries.navigation.internal.eu.y) votableFactory.d.a()),
                Objects.requireNonNull((com.google.android.libraries.navigation.internal.eu.v) votableFactory.e.a()),
                Objects.requireNonNull(context), incidentManager, incident, upView, downView, timeoutButton, true);
        com.google.android.libraries.navigation.internal.ur.f trip = com.google.android.libraries.navigation.internal.ta.e.a(W.a());
        // With no trip, C and the view text keep their previous values; otherwise C is recomputed
        // from trip h() and af() refreshes the text with it.
        if (trip != null) {
            C = com.google.android.libraries.navigation.internal.ks.a.d(trip.h());
            af();
        }
    }

    @Override
    public d$c g() {
        // Always VOTABLE_INCIDENT.
        return d$c.VOTABLE_INCIDENT;
    }

    @Override
    public void o() {
        com.google.android.libraries.navigation.internal.acb.ap.j(com.google.android.libraries.navigation.internal.om.i.a());
        if (I) {
            ae.c();
        }
    }

    @Override
    public com.google.android.libraries.navigation.internal.wx.d Z() {
        // Null until f() has run.
        return M;
    }

    @Override
    public com.google.android.libraries.navigation.internal.wx.c aa() {
        return N;
    }

    @Override
    public com.google.android.libraries.navigation.internal.wx.c ab() {
        return O;
    }

    @Override
    public com.google.android.libraries.navigation.internal.wv.b ac() {
        return S;
    }

    @Override
    public View.OnAttachStateChangeListener ae() {
        // Always null for this card.
        return null;
    }
}
