/*
 * Turns one vb.f incident into the text, icon, detail strings and aa model that a card shows, and
 * builds and sends an rs request when B, C or D is called. The constructor either applies a
 * complete incident at once and marks the card LOADED, or asks detailsLoader for the details and
 * leaves it LOADING, with updateListener as the callback. applyIncident fills the display fields
 * and also sets incidentType and updateTime, which buildRequestModel and sendRequest read later,
 * so their output reflects the last incident applied. sendRequest runs only while title and
 * subtitle are non-empty and requestPending is false, and it sets requestPending once it sends, so
 * a second send waits until that public flag is cleared. The remaining overrides are getters or
 * emptiness checks over these fields.
 */
package com.google.android.libraries.navigation.internal.placedetails;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.google.android.libraries.navigation.internal.aaf.bn;
import com.google.android.libraries.navigation.internal.acb.al;
import com.google.android.libraries.navigation.internal.acb.ap;
import com.google.android.libraries.navigation.internal.acd.en;
import com.google.android.libraries.navigation.internal.acd.es;
import com.google.android.libraries.navigation.internal.acf.j;
import com.google.android.libraries.navigation.internal.acu.n;
import com.google.android.libraries.navigation.internal.acu.u;
import com.google.android.libraries.navigation.internal.acu.w;
import com.google.android.libraries.navigation.internal.acv.l;
import com.google.android.libraries.navigation.internal.agi.kr;
import com.google.android.libraries.navigation.internal.agi.rr;
import com.google.android.libraries.navigation.internal.agi.rs;
import com.google.android.libraries.navigation.internal.roadlabels.ca;
import com.google.android.libraries.navigation.internal.roadlabels.da;
import com.google.android.libraries.navigation.internal.aic.am;
import com.google.android.libraries.navigation.internal.aic.an;
import com.google.android.libraries.navigation.internal.aic.v;
import com.google.android.libraries.navigation.internal.aid.bm;
import com.google.android.libraries.navigation.internal.aid.du;
import com.google.android.libraries.navigation.internal.aig.ae;
import com.google.android.libraries.navigation.internal.aig.ai;
import com.google.android.libraries.navigation.internal.aiz.bb;
import com.google.android.libraries.navigation.internal.aiz.bi;
import com.google.android.libraries.navigation.internal.aiz.dg;
import com.google.android.libraries.navigation.internal.vetypecatalog.k;
import com.google.android.libraries.navigation.internal.vetypecatalog.m;
import com.google.android.libraries.navigation.internal.ake.ou;
import com.google.android.libraries.navigation.internal.ake.ov;
import com.google.android.libraries.navigation.internal.d.h;
import com.google.android.libraries.navigation.internal.rpc.i;
import com.google.android.libraries.navigation.internal.le.aa;
import com.google.android.libraries.navigation.internal.le.r;
import com.google.android.libraries.navigation.internal.le.t;
import com.google.android.libraries.navigation.internal.le.x;
import com.google.android.libraries.navigation.internal.viewmodel.ao;
import com.google.android.libraries.navigation.internal.viewmodel.cp;
import com.google.android.libraries.navigation.internal.drawable.ag;

import java.util.concurrent.Executor;

public class IncidentCard implements com.google.android.libraries.navigation.internal.kq.a {
    /**
     * Built once in the static block and shared by every instance; sendRequest copies it into
     * field b of each rs request.
     */
    private static final an defaultOptions;
    private CharSequence headline;
    private CharSequence description;
    private CharSequence footer;
    private CharSequence label;
    private aa cardModel;
    /**
     * Copied from incident.a() by applyIncident and sent as field g by sendRequest; it stays 0 if
     * no incident has been applied yet.
     */
    private long updateTime;
    public ag icon;
    public CharSequence title;
    public CharSequence subtitle;
    /**
     * Set by sendRequest after a request goes out; while it is true, v() is false and sendRequest
     * builds nothing.
     */
    public boolean requestPending;
    /**
     * The three travel flags are set by D, B and C before sendRequest runs, so they stay set even
     * when the request is gated off or skipped; y, z and A read them to pick the second argument
     * of their icon.
     */
    public boolean walkingRequested;
    public boolean drivingRequested;
    public boolean cyclingRequested;
    public boolean expanded;
    /**
     * Built at field initialisation and bound to this card: updateListener is handed to
     * detailsLoader, iconListener to the icon lookup in applyIncident, and actionHandler to
     * requestSender.
     */
    final i updateListener = new DetailsCallback(this);
    final com.google.android.libraries.navigation.internal.rx.g iconListener = new IconCallback(this);
    final FeedbackCallback actionHandler = new FeedbackCallback(this);
    public final Executor executor;
    public final bn featureFlags;
    public final Context context;
    private final com.google.android.libraries.navigation.internal.he.a distanceFormatter;
    private final com.google.android.libraries.navigation.internal.akh.a sessionSource;
    private final com.google.android.libraries.navigation.internal.akh.a routeSourceProvider;
    private final com.google.android.libraries.navigation.internal.gt.c settingsProvider;
    private final com.google.android.libraries.navigation.internal.ez.b sessionTracker;
    private final com.google.android.libraries.navigation.internal.ku.a sessionController;
    private final com.google.android.libraries.navigation.internal.ez.c featureGate;
    private final t mediaModelSink;
    private final com.google.android.libraries.navigation.internal.pe.f imageLoader;
    /**
     * Chooses the layout constant in applyIncident; the constructor sets it before applyIncident
     * can run.
     */
    private final boolean useLegacyLayout;
    public final ao reporter;
    private final boolean visible;
    private final com.google.android.libraries.navigation.internal.gx.f requestSender;
    public CharSequence summary;
    /**
     * The three details start as the shared empty d.e, so l(), n() and p() return its c until an
     * incident is applied.
     */
    private com.google.android.libraries.navigation.internal.adx.d primaryDetail;
    private com.google.android.libraries.navigation.internal.adx.d secondaryDetail;
    private com.google.android.libraries.navigation.internal.adx.d tertiaryDetail;
    public com.google.android.libraries.navigation.internal.kq.a.a loadState;
    /**
     * Stays UNKNOWN_INCIDENT_TYPE until applyIncident sees a non-null h(); its x value is written
     * into both request models.
     */
    private ai incidentType;
    private final String incidentId;

    static {
        // Writes two fields into an an message: g gets requestKind minus one, with bit 0x10000 set
        // in a, and d gets n.w.a, with bit 0x40 set. Every write here and in the rest of the class
        // comes after the same check: if n() on the builder's b_2 is false, r() is called first.
        bb builder = (am) an.i.t();
        int requestKind = v.e;
        if (!builder.b_2.n()) {
            builder.r();
        }
        bi message = builder.b_2;
        an options = (an) message;
        int kindValue = requestKind - 1;
        // A kind of 0 ends the static block with a NullPointerException from throw null; any other
        // kind is stored one lower, so 3 becomes 2.
        if (requestKind == 0) {
            throw null;
        }
        options.g = kindValue;
        options.a |= 0x10000;
        int modeValue = n.w.a;
        if (!message.n()) {
            builder.r();
        }
        an withMode = (an) builder.b_2;
        withMode.a |= 0x40;
        withMode.d = modeValue;
        defaultOptions = (an) builder.w();
    }

    public IncidentCard(com.google.android.libraries.navigation.internal.he.a distanceFormatter,
            com.google.android.libraries.navigation.internal.akh.a sessionSource,
            com.google.android.libraries.navigation.internal.akh.a routeSourceProvider, t mediaModelSink,
            com.google.android.libraries.navigation.internal.pe.f imageLoader,
            com.google.android.libraries.navigation.internal.gx.b detailsLoader,
            com.google.android.libraries.navigation.internal.gx.f requestSender, ao reporter, Executor executor,
            com.google.android.libraries.navigation.internal.gt.c settingsProvider,
            com.google.android.libraries.navigation.internal.ez.b sessionTracker,
            com.google.android.libraries.navigation.internal.ku.a sessionController,
            com.google.android.libraries.navigation.internal.ez.c featureGate, bn featureFlags, Context context,
            com.google.android.libraries.navigation.internal.vb.f incident) {
        this.executor = executor;
        this.featureFlags = featureFlags;
        this.context = context;
        this.distanceFormatter = distanceFormatter;
        this.sessionSource = sessionSource;
        this.routeSourceProvider = routeSourceProvider;
        this.settingsProvider = settingsProvider;
        this.sessionTracker = sessionTracker;
        this.sessionController = sessionController;
        this.featureGate = featureGate;
        this.mediaModelSink = mediaModelSink;
        this.imageLoader = imageLoader;
        // Both fields are final and set to true here, so a() always returns true and applyIncident
        // always takes the k.c layout.
        useLegacyLayout = true;
        this.reporter = reporter;
        visible = true;
        this.requestSender = requestSender;
        // Placeholder summary, which applyIncident overwrites once an incident is applied.
        summary = context.getString(h.E);
        com.google.android.libraries.navigation.internal.adx.d emptyDetail = com.google.android.libraries.navigation.internal.adx.d.e;
        primaryDetail = emptyDetail;
        secondaryDetail = emptyDetail;
        tertiaryDetail = emptyDetail;
        loadState = com.google.android.libraries.navigation.internal.kq.a.a.LOADING;
        incidentType = ai.UNKNOWN_INCIDENT_TYPE;
        // applyIncident needs g() for the icon URL and d() for the text. It also reads context,
        // distanceFormatter, imageLoader, mediaModelSink and useLegacyLayout, which is why all of
        // those are assigned above this call.
        if (incident.d() != null && incident.g() != null) {
            applyIncident(incident);
            loadState = com.google.android.libraries.navigation.internal.kq.a.a.LOADED;
        } else {
            // The incident is incomplete, so its details are requested first.
            ou builder = (ou) ov.b.t();
            // The details request is keyed by incident.a(), the same value applyIncident later
            // keeps as updateTime; the reply reaches updateListener on executor, and loadState
            // stays LOADING meanwhile.
            builder.a(incident.a());
            if (!builder.b_2.n()) {
                builder.r();
            }
            ((ov) builder.b_2).d();
            detailsLoader.a((ov) builder.w(), updateListener, executor);
        }
        // Assigned after either branch, so r() returns the incident's id whether or not the
        // details had to be loaded first.
        incidentId = incident.v();
    }

    /**
     * Builds an aa model whose i is the given ve type and whose g holds a u message. That u has
     * field b set to a w message, with bit 0x4000 set. The w message carries incidentType.x in b,
     * with bit 1 set. E, F and G differ only in the ve type they pass.
     */
    private final aa buildRequestModel(com.google.android.libraries.navigation.internal.ajt.a veType) {
        j defaultModel = aa.a_2;
        x modelBuilder = new x();
        modelBuilder.i = veType;
        bb builder = (com.google.android.libraries.navigation.internal.acu.t) u.c.t();
        bb optionsBuilder = (com.google.android.libraries.navigation.internal.acu.v) w.c.t();
        // Reads incidentType at call time, so a model built before applyIncident carries the
        // UNKNOWN_INCIDENT_TYPE value.
        ai incidentCategory = incidentType;
        if (!optionsBuilder.b_2.n()) {
            optionsBuilder.r();
        }
        w requestOptions = (w) optionsBuilder.b_2;
        requestOptions.b = incidentCategory.x;
        requestOptions.a |= 1;
        if (!builder.b_2.n()) {
            builder.r();
        }
        u requestHolder = (u) builder.b_2;
        w builtOptions = (w) optionsBuilder.w();
        builtOptions.getClass();
        requestHolder.b = builtOptions;
        requestHolder.a |= 0x4000;
        modelBuilder.g((u) builder.w());
        return modelBuilder.a();
    }

    /**
     * Returns cp.a.a on every path. A real request goes out only when v() holds and the session
     * gate below does not take over. A kind or response of 0 throws NullPointerException through
     * throw null; other values are stored one lower.
     */
    private final cp.a sendRequest(int kind, int response) {
        // v() already includes t(), so the pair is true exactly when title and subtitle are
        // non-empty and no request is pending.
        if (t() && v()) {
            com.google.android.libraries.navigation.internal.ez.c featureGate = this.featureGate;
            if (featureGate != null && ((da) featureGate.a.b()).a() == ca.ENABLED) {
                com.google.android.libraries.navigation.internal.ku.a sessionController = this.sessionController;
                if (sessionController != null) {
                    com.google.android.libraries.navigation.internal.ez.b sessionTracker = this.sessionTracker;
                    // When the gate's a() is ENABLED, both session objects exist and
                    // sessionController.a() is false, the card calls sessionController.b() and
                    // sessionTracker.a() instead of sending. requestPending is left unchanged, so
                    // a later call can still send.
                    if (sessionTracker != null && !sessionController.a()) {
                        sessionController.b();
                        sessionTracker.a();
                        return cp.a.a;
                    }
                }
            }
            // The rs message gets b = defaultOptions (bit 1), c = response minus one (bit 2), d =
            // kind minus one (bit 4), e_2 = incidentType.x (bit 8) and g = updateTime (bit 0x20).
            bb builder = (rr) rs.m.t();
            an routeRequest = defaultOptions;
            if (!builder.b_2.n()) {
                builder.r();
            }
            rs responseOptions = (rs) builder.b_2;
            routeRequest.getClass();
            responseOptions.b = routeRequest;
            responseOptions.a |= 1;
            if (!builder.b_2.n()) {
                builder.r();
            }
            bi message = builder.b_2;
            rs withResponse = (rs) message;
            // For example, a response of 5 is written to c as 4, while a response of 0 throws
            // before c is touched.
            int responseValue = response - 1;
            if (response == 0) {
                throw null;
            }
            withResponse.c = responseValue;
            withResponse.a |= 2;
            if (!message.n()) {
                builder.r();
            }
            message = builder.b_2;
            rs withKind = (rs) message;
            int kindValue = kind - 1;
            if (kind == 0) {
                throw null;
            }
            withKind.d = kindValue;
            withKind.a |= 4;
            ai incidentCategory = incidentType;
            if (!message.n()) {
                builder.r();
            }
            message = builder.b_2;
            rs withCategory = (rs) message;
            withCategory.e_2 = incidentCategory.x;
            withCategory.a |= 8;
            long time = updateTime;
            if (!message.n()) {
                builder.r();
            }
            rs withTime = (rs) builder.b_2;
            withTime.a |= 0x20;
            withTime.g = time;
            rs request = (rs) builder.w();
            // The reply goes to actionHandler on executor; requestPending is raised only after the
            // send call returns, and reporter.a gets the card after that.
            requestSender.a(request, actionHandler, executor);
            requestPending = true;
            reporter.a(this);
            return cp.a.a;
        }
        return cp.a.a;
    }

    @Override
    public ag A() {
        // The first argument is fixed per travel mode, and the second switches to la.b.k once C
        // has set cyclingRequested; y and z follow the same pattern for walking and driving.
        return com.google.android.libraries.navigation.internal.oj.j.g(com.google.android.libraries.navigation.internal.kt.a.c,
                cyclingRequested ? com.google.android.libraries.navigation.internal.la.b.k
                : com.google.android.libraries.navigation.internal.o.a.g());
    }

    @Override
    public cp.a B() {
        // The flag is set before sendRequest runs, so z() shows the driving state even if no
        // request is sent.
        drivingRequested = true;
        return sendRequest(ae.e, com.google.android.libraries.navigation.internal.aig.ag.d);
    }

    @Override
    public cp.a C() {
        cyclingRequested = true;
        return sendRequest(ae.e, com.google.android.libraries.navigation.internal.aig.ag.e);
    }

    @Override
    public cp.a D() {
        walkingRequested = true;
        return sendRequest(ae.e, com.google.android.libraries.navigation.internal.aig.ag.f);
    }

    @Override
    public aa E() {
        // Same request model as F and G apart from the ve type, m.t here.
        return buildRequestModel(m.t);
    }

    @Override
    public aa F() {
        return buildRequestModel(m.u);
    }

    @Override
    public aa G() {
        return buildRequestModel(m.v);
    }

    @Override
    public View.AccessibilityDelegate J() {
        return new AccessibilityHintDelegate(this);
    }

    @Override
    public boolean L() {
        // Reads the aR flag from the current settings on every call, so changes in settings are
        // picked up without rebuilding the card.
        return settingsProvider.d().a.aR;
    }

    @Override
    public String M() {
        return context.getString(com.google.android.libraries.navigation.internal.kt.b.h);
    }

    @Override
    public aa N() {
        // Unlike buildRequestModel, this model carries only the ve type k.n and no incident data.
        j defaultModel = aa.a_2;
        x modelBuilder = new x();
        modelBuilder.i = k.n;
        return modelBuilder.a();
    }

    @Override
    public String O() {
        return context.getString(com.google.android.libraries.navigation.internal.kt.b.g);
    }

    @Override
    public cp.a P() {
        // Runs the same two session calls as the gated branch of sendRequest, but only checks Q()
        // and skips the sessionController.a() test.
        if (Q()) {
            com.google.android.libraries.navigation.internal.ku.a sessionController = this.sessionController;
            if (sessionController != null) {
                com.google.android.libraries.navigation.internal.ez.b sessionTracker = this.sessionTracker;
                if (sessionTracker != null) {
                    sessionController.b();
                    sessionTracker.a();
                }
            }
        }
        return cp.a.a;
    }

    @Override
    public boolean Q() {
        com.google.android.libraries.navigation.internal.ez.c featureGate = this.featureGate;
        // Checks the gate value's b(), whereas sendRequest checks its a(), so the two can differ
        // for the same gate.
        return featureGate != null && ((da) featureGate.a.b()).b() == ca.ENABLED;
    }

    /**
     * Rebuilds every display field from the incident, then incidentType, updateTime and cardModel.
     * It can run more than once, and each run overwrites the previous values.
     */
    public final void applyIncident(com.google.android.libraries.navigation.internal.vb.f incident) {
        du summaryType = incident.h();
        // Some incident types show their own text as the summary.
        boolean plainSummary = false;
        // A null h() leaves plainSummary false, so the summary is composed from the text and speed
        // below.
        if (summaryType != null) {
            switch (summaryType.ordinal()) {
                case 0:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                case 23:
                case 24:
                case 25:
                case 26:
                case 27:
                    plainSummary = true;
                    break;
                default:
                    break;
            }
        }
        // For the listed ordinals the summary is incident.b() as is. Every other type joins up to
        // two parts: the text and a formatted speed.
        if (plainSummary) {
            summary = incident.b();
        } else {
            int initialCapacity = es.d;
            en parts = new en();
            String text = incident.d();
            // Empty or null d() text falls back to the kt.b.a string; with a null context the text
            // part is dropped entirely.
            if (!TextUtils.isEmpty(text)) {
                parts.h(text);
            } else {
                Context context = this.context;
                if (context != null) {
                    parts.h(context.getString(com.google.android.libraries.navigation.internal.kt.b.a));
                }
            }
            float speed = incident.E();
            // A speed of 0 or below adds no speed part and posts no media model, so the summary is
            // just the text.
            if (speed > 0.0F) {
                t mediaModelSink = this.mediaModelSink;
                if (mediaModelSink != null) {
                    // Posts a model built from incident.k() and incident.l() with ve type m.q, and
                    // only when mediaModelSink is present.
                    r sink = mediaModelSink.d();
                    j defaultModel = aa.a_2;
                    x modelBuilder = new x();
                    modelBuilder.b_2 = incident.k();
                    sink.a(com.google.android.libraries.navigation.internal.lc.e.g(modelBuilder.c(incident.l()).b(), m.q));
                }
                bm distance = incident.S();
                bm.a requestedUnit;
                // The incident's distance unit is used only when bit 4 of its a_2 is set. An
                // unrecognised value becomes REGIONAL, and no value passes null. formatter.b then
                // resolves the unit actually shown.
                if (distance != null && (distance.a_2 & 4) != 0) {
                    requestedUnit = bm.a.b(distance.c);
                    if (requestedUnit == null) {
                        requestedUnit = bm.a.REGIONAL;
                    }
                } else {
                    requestedUnit = null;
                }
                com.google.android.libraries.navigation.internal.he.a formatter = this.distanceFormatter;
                ap.q(formatter);
                // Per-second speed in metres, shown per hour in miles or kilometres.
                float metresPerHour = speed * 3600.0F;
                bm.a unit = formatter.b(requestedUnit);
                bm.a kilometers = bm.a.KILOMETERS;
                // Unit ordinal 0 divides by 1000, and any other ordinal divides by 1609.344
                // (metres per mile). For a speed of 10, metresPerHour is 36000, which rounds to 36
                // with the first divisor and to 22 (from 22.37) with the second.
                int rounded = unit.ordinal() != 0 ? Math.round(metresPerHour / 1609.344F) : Math.round(metresPerHour / 1000.0F);
                com.google.android.libraries.navigation.internal.dk.h speedText;
                if (unit.ordinal() != 0) {
                    // The format string is chosen by the same ordinal test as the divisor, so the
                    // number and its pattern always match.
                    speedText = formatter.b.a(h.z);
                } else {
                    speedText = formatter.b.a(h.y);
                }
                speedText.a(Integer.toString(rounded));
                parts.h(speedText.b());
            }
            // With parts text and speed this gives "text · speed". With no parts at all, the
            // summary becomes an empty string.
            summary = TextUtils.join(" \u00b7 ", parts.g());
        }
        // Headline: a null type uses b(); ordinals 0, 23 and 24 use d(); ordinals 1, 4 to 14 and
        // 25 to 27 show no headline; every other type uses b(). For ordinal 0, for example, the
        // summary is b() and the headline is d().
        du headlineType = incident.h();
        String headlineText;
        if (headlineType == null) {
            headlineText = incident.b();
        } else {
            switch (headlineType.ordinal()) {
                case 0:
                case 23:
                case 24:
                    headlineText = incident.d();
                    break;
                case 1:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                case 25:
                case 26:
                case 27:
                    headlineText = null;
                    break;
                default:
                    headlineText = incident.b();
                    break;
            }
        }
        headline = headlineText;
        description = incident.e();
        footer = incident.s();
        label = incident.f();
        // The URL is derived from g(), which the constructor checks for null before calling here.
        // The returned ag may complete later through iconListener.
        String iconUrl = com.google.android.libraries.navigation.internal.ks.a.a(incident.g());
        com.google.android.libraries.navigation.internal.pe.f loader = imageLoader;
        ap.q(loader);
        icon = com.google.android.libraries.navigation.internal.ks.a.b(iconUrl, loader, this.iconListener);
        primaryDetail = incident.Q();
        com.google.android.libraries.navigation.internal.hc.b secondarySource = incident.C();
        com.google.android.libraries.navigation.internal.adx.d secondaryValue;
        // A missing source leaves the empty default d.e; otherwise the value is read from the
        // source with d.e as the fallback. The tertiary detail follows the same rule.
        if (secondarySource == null) {
            secondaryValue = com.google.android.libraries.navigation.internal.adx.d.e;
        } else {
            com.google.android.libraries.navigation.internal.adx.d defaultValue = com.google.android.libraries.navigation.internal.adx.d.e;
            secondaryValue = (com.google.android.libraries.navigation.internal.adx.d) secondarySource.d((dg) defaultValue.bq(7, null), defaultValue);
        }
        secondaryDetail = secondaryValue;
        com.google.android.libraries.navigation.internal.hc.b tertiarySource = incident.A();
        com.google.android.libraries.navigation.internal.adx.d tertiaryValue;
        if (tertiarySource == null) {
            tertiaryValue = com.google.android.libraries.navigation.internal.adx.d.e;
        } else {
            com.google.android.libraries.navigation.internal.adx.d defaultValue = com.google.android.libraries.navigation.internal.adx.d.e;
            tertiaryValue = (com.google.android.libraries.navigation.internal.adx.d) tertiarySource.d((dg) defaultValue.bq(7, null), defaultValue);
        }
        tertiaryDetail = tertiaryValue;
        // Kept so that sendRequest can send it in field g of the rs request.
        updateTime = incident.a();
        bb presentationBuilder = (com.google.android.libraries.navigation.internal.acv.i) l.d.t();
        int layout;
        if (useLegacyLayout) {
            layout = com.google.android.libraries.navigation.internal.acv.k.c;
        } else {
            layout = com.google.android.libraries.navigation.internal.acv.k.b;
        }
        if (!presentationBuilder.b_2.n()) {
            presentationBuilder.r();
        }
        l presentation = (l) presentationBuilder.b_2;
        // As in the static block, a layout of 0 throws NullPointerException and any other value is
        // stored one lower.
        int layoutValue = layout - 1;
        if (layout == 0) {
            throw null;
        }
        presentation.b = layoutValue;
        presentation.a = 1 | presentation.a;
        du eventType = incident.h();
        // A null h() leaves both incidentType and the presentation's c field unchanged, so
        // incidentType keeps the value from an earlier incident or UNKNOWN_INCIDENT_TYPE.
        if (eventType != null) {
            incidentType = com.google.android.libraries.navigation.internal.vb.j.a(eventType);
            if (!presentationBuilder.b_2.n()) {
                presentationBuilder.r();
            }
            l typedPresentation = (l) presentationBuilder.b_2;
            typedPresentation.c = eventType.D;
            typedPresentation.a |= 2;
        }
        j defaultModel = aa.a_2;
        // The card model carries incident.l() and the finished presentation; K() returns it, and
        // it is null until the first applyIncident.
        x modelBuilder = new x().c(incident.l());
        modelBuilder.f((l) presentationBuilder.w());
        cardModel = modelBuilder.b();
    }

    @Override
    public cp.a b() {
        // The session source is touched only when featureFlags.a() holds; either way the result is
        // cp.a.a.
        if (featureFlags.a()) {
            ((com.google.android.libraries.navigation.internal.xw.v) sessionSource.a()).c();
        }
        return cp.a.a;
    }

    @Override
    public boolean e() {
        return !TextUtils.isEmpty(description);
    }

    @Override
    public boolean g() {
        return !TextUtils.isEmpty(footer);
    }

    @Override
    public CharSequence j() {
        com.google.android.libraries.navigation.internal.eg.c routeSource = (com.google.android.libraries.navigation.internal.eg.c) ((al) routeSourceProvider.a())
                .f();
        com.google.android.libraries.navigation.internal.eg.b route;
        // Returns null unless a route source exists, label is non-empty and that source yields a
        // route. The label's own text is never used, only whether it is empty.
        if (routeSource == null || TextUtils.isEmpty(label)) {
            route = null;
        } else {
            route = routeSource.a();
        }
        if (route == null) {
            return null;
        }
        String prefix = context.getString(com.google.android.libraries.navigation.internal.kt.b.e);
        kr localeInfo = route.a.b;
        // A missing kr falls back to kr.d, so name comes from a default instead of failing.
        String name = (localeInfo == null ? kr.d : localeInfo).c;
        int length = String.valueOf(prefix).length();
        int length2 = String.valueOf(name).length();
        // The capacity is the exact result length: prefix, one space and name.
        StringBuilder stringBuilder = new StringBuilder(length + 1 + length2);
        stringBuilder.append(prefix);
        stringBuilder.append(" ");
        stringBuilder.append(name);
        return stringBuilder.toString();
    }

    @Override
    public boolean k() {
        return !TextUtils.isEmpty(l());
    }

    @Override
    public boolean m() {
        return !TextUtils.isEmpty(n());
    }

    @Override
    public boolean o() {
        return !TextUtils.isEmpty(p());
    }

    @Override
    public boolean t() {
        // Both the title and the subtitle must be non-empty; this also gates sendRequest through
        // v().
        return !TextUtils.isEmpty(title) && !TextUtils.isEmpty(subtitle);
    }

    @Override
    public boolean v() {
        // True only while the card has both title and subtitle and has no request in flight.
        return t() && !requestPending;
    }

    @Override
    public ag y() {
        return com.google.android.libraries.navigation.internal.oj.j.g(com.google.android.libraries.navigation.internal.kt.a.b,
                walkingRequested ? com.google.android.libraries.navigation.internal.la.b.k
                : com.google.android.libraries.navigation.internal.o.a.g());
    }

    @Override
    public ag z() {
        return com.google.android.libraries.navigation.internal.oj.j.g(com.google.android.libraries.navigation.internal.kt.a.a,
                drivingRequested ? com.google.android.libraries.navigation.internal.la.b.k
                : com.google.android.libraries.navigation.internal.o.a.g());
    }

    /**
     * H(), i() and I() do nothing: the first two return cp.a.a, and I() is always false.
     */
    @Override
    public cp.a H() {
        return cp.a.a;
    }

    @Override
    public boolean I() {
        return false;
    }

    @Override
    public aa K() {
        return cardModel;
    }

    @Override
    public boolean a() {
        return visible;
    }

    @Override
    public CharSequence c() {
        return summary;
    }

    @Override
    public CharSequence d() {
        return headline;
    }

    @Override
    public CharSequence f() {
        return description;
    }

    @Override
    public CharSequence h() {
        return footer;
    }

    @Override
    public cp.a i() {
        return cp.a.a;
    }

    @Override
    public String l() {
        return primaryDetail.c;
    }

    @Override
    public String n() {
        return secondaryDetail.c;
    }

    @Override
    public String p() {
        return tertiaryDetail.c;
    }

    @Override
    public ag q() {
        return icon;
    }

    @Override
    public String r() {
        return incidentId;
    }

    @Override
    public com.google.android.libraries.navigation.internal.kq.a.a s() {
        return loadState;
    }

    @Override
    public boolean u() {
        return expanded;
    }

    @Override
    public CharSequence w() {
        return title;
    }

    @Override
    public CharSequence x() {
        return subtitle;
    }
}
