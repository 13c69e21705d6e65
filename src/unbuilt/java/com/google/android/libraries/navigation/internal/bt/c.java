/*
 * Builds the display state of one notice card from an er notice and the es of notices it stands
 * for. The constructor stores dependencies, unwraps optional helpers from their al holders and
 * picks a sort order, then calls f(), which selects the displayed notice when none was given and
 * derives severity, drawable, summary, count text, details, transit line name and attribution into
 * fields. The optional a callback runs after f(). The static e() builds one c per notice through a
 * c$a factory, and equals and hashCode compare only derived display fields, so cards with the same
 * visible content count as equal.
 */
package com.google.android.libraries.navigation.internal.bt;

import android.app.Application;
import android.content.Context;
import android.text.BidiFormatter;
import android.text.format.DateUtils;

import com.google.android.libraries.navigation.internal.acb.al;
import com.google.android.libraries.navigation.internal.acb.ap;
import com.google.android.libraries.navigation.internal.acd.dd;
import com.google.android.libraries.navigation.internal.acd.es;
import com.google.android.libraries.navigation.internal.acd.lt;
import com.google.android.libraries.navigation.internal.acf.h;
import com.google.android.libraries.navigation.internal.acf.j;
import com.google.android.libraries.navigation.internal.roadlabels.nl;
import com.google.android.libraries.navigation.internal.aid.er;
import com.google.android.libraries.navigation.internal.aid.er$a;
import com.google.android.libraries.navigation.internal.aid.ft;
import com.google.android.libraries.navigation.internal.aid.fu;
import com.google.android.libraries.navigation.internal.aid.fw;
import com.google.android.libraries.navigation.internal.aid.fz;
import com.google.android.libraries.navigation.internal.aid.ga;
import com.google.android.libraries.navigation.internal.aig.aw;
import com.google.android.libraries.navigation.internal.aig.y;
import com.google.android.libraries.navigation.internal.vetypecatalog.m;
import com.google.android.libraries.navigation.internal.ake.pd;
import com.google.android.libraries.navigation.internal.bh.l;
import com.google.android.libraries.navigation.internal.bh.t;
import com.google.android.libraries.navigation.internal.bn.g;
import com.google.android.libraries.navigation.internal.ho.r;
import com.google.android.libraries.navigation.internal.le.aa;
import com.google.android.libraries.navigation.internal.viewmodel.ao;
import com.google.android.libraries.navigation.internal.nz.cp$b;
import com.google.android.libraries.navigation.internal.drawable.ag;

import java.util.AbstractCollection;
import java.util.Formatter;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import unnamed.BillingLogger;

public class c implements com.google.android.libraries.navigation.internal.bs.b {
    /**
     * Logger keyed by this class name; f() uses it when a transit UGC notice arrives without a
     * delay controller.
     */
    private static final j a_2 = j.d("com.google.android.libraries.navigation.internal.bt.c");
    private cp$b n;
    /**
     * Transit line name taken from fu.c, or null for notices whose case tag is not 25.
     */
    private String s;
    /**
     * Attribution pair t_2 and u: both set from the notice source only when both of its parts are
     * non-empty, otherwise both null.
     */
    private String t_2;
    private String u;
    /**
     * Severity of the displayed notice; a missing severity code is stored as INFORMATION.
     */
    private er$a e_2;
    /**
     * The initializer sets e_2 to INFORMATION and builds a matching default drawable, so a() and
     * equals have values even if f() does nothing.
     */
    private ag f_2 = com.google.android.libraries.navigation.internal.oj.j.f(com.google.android.libraries.navigation.internal.bh.m.a(e_2 = er$a.INFORMATION));
    /**
     * Display type from notice.f; a 0 result of fw.a(...) is stored as fw.a.
     */
    private int D;
    /**
     * Summary text returned by b(); empty until f() sets it.
     */
    private String g_2;
    /**
     * Count text for the other notices, empty when m_2 is 0.
     */
    private String h;
    /**
     * Secondary text: notice.h, or empty when it matches the summary.
     */
    private String i;
    /**
     * Detail text: either raw notice.i or i joined with it, depending on pd.b.
     */
    private String j_2;
    /**
     * Always i joined with the details through g().
     */
    private String k;
    /**
     * Whether the displayed notice is transit UGC, as tested by h(er).
     */
    private boolean l_2;
    /**
     * Count of notices besides the displayed one, d.size() - 1; drives the count text h and the
     * hasMore bit used by equals and hashCode.
     */
    private int m_2;
    /**
     * Sort order: PRESERVED when a displayed notice is given, otherwise importance or severity
     * order chosen by the pd.a flag.
     */
    private com.google.android.libraries.navigation.internal.an.e x;
    private final Application A;
    private final com.google.android.libraries.navigation.internal.bd.d B;
    private final r o;
    private final r p;
    private final com.google.android.libraries.navigation.internal.br.f q;
    private final com.google.android.libraries.navigation.internal.bp.b v;
    private final com.google.android.libraries.navigation.internal.kv.a w;
    private final ao z;
    private aa y_2;
    /**
     * Displayed notice; when the constructor gets null, f() selects one from d and stores it here.
     */
    private er b;
    /**
     * c_2 and d both reference allNotices; d is the one f(), c() and equals read.
     */
    private final es c_2;
    private final es d;
    private final a C;

    static {
        aa.k(m.B);
    }

    /**
     * Assignment order matters: every field f() reads must be set before the call to f() near the
     * end, and the callback runs only after that.
     */
    public c(Application application, com.google.android.libraries.navigation.internal.bd.d iconSource, r noticeParameters, r displayParameters,
            com.google.android.libraries.navigation.internal.br.f factualUgcConfig,
            com.google.android.libraries.navigation.internal.bp.b actionProvider, al delayControllerHolder, al callbackHolder, al markerHolder, ao invalidator, er displayedNotice, es allNotices) {
        com.google.android.libraries.navigation.internal.oj.j.f(com.google.android.libraries.navigation.internal.bh.m.b(e_2));
        D = fw.a;
        g_2 = "";
        h = "";
        i = "";
        j_2 = "";
        k = "";
        l_2 = false;
        m_2 = 0;
        com.google.android.libraries.navigation.internal.an.e preservedOrder = x = com.google.android.libraries.navigation.internal.an.e.PRESERVED;
        BidiFormatter.getInstance();
        // allNotices must be non-empty: c() reads it, and f() selects from it when no displayed
        // notice is given.
        ap.b(!allNotices.isEmpty(), "allNotices cannot be empty (it should at least contain the displayedNotice).");
        ap.b(true, "customClickListener and useDefaultNoticePageClickListener cannot both be set.");
        ap.b(true, "customClickListener and shouldHandleNoticeClickPredicate cannot both be set.");
        A = application;
        B = iconSource;
        this.o = noticeParameters;
        this.p = displayParameters;
        this.q = factualUgcConfig;
        this.v = actionProvider;
        // The delay controller may come out null; f() checks before calling it and logs when a
        // transit UGC notice meets a null one.
        w = (com.google.android.libraries.navigation.internal.kv.a) delayControllerHolder.f();
        b marker = (b) markerHolder.f();
        z = invalidator;
        y_2 = null;
        b = displayedNotice;
        this.c_2 = allNotices;
        d = allNotices;
        // Optional callback, notified once at the end of the constructor after f() has filled the
        // display fields.
        C = (a) callbackHolder.f();
        // A caller-chosen notice keeps the given order; otherwise pd.a on the notice parameters
        // picks importance over severity ordering, the same rule f() applies.
        if (displayedNotice != null) {
            x = preservedOrder;
        } else {
            x = ((pd) noticeParameters.b()).a ? com.google.android.libraries.navigation.internal.an.e.DESCENDING_IMPORTANCE
                    : com.google.android.libraries.navigation.internal.an.e.DESCENDING_SEVERITY;
        }
        f();
        if (C != null) {
            C.a();
        }
    }

    public static es<com.google.android.libraries.navigation.internal.bs.b> d(c$a factory, List<er> notices,
            cp$b<com.google.android.libraries.navigation.internal.bs.b> listener) {
        // Delegates to e() with null listener and null options.
        return e(factory, notices, null, null);
    }

    public static es<com.google.android.libraries.navigation.internal.bs.b> e(c$a factory, List<er> notices,
            cp$b<com.google.android.libraries.navigation.internal.bs.b> listener, aa options) {
        // Empty input returns lt.a directly without calling the factory.
        if (notices.isEmpty()) {
            int ignored = es.d;
            return lt.a;
        }
        // LinkedHashSet keeps notice order and drops a card equal to an earlier one under equals,
        // so two notices with identical display fields yield a single entry.
        AbstractCollection collection = new LinkedHashSet<>();
        for (er notice : notices) {
            // Each card gets its own notice plus es.j(notice) as its notice collection.
            collection.add(factory.a(notice, es.j(notice)));
        }
        return es.t(collection);
    }

    /**
     * Fills every display field from the chosen notice and does nothing while d is empty.
     * Selection comes first, then severity, which the drawable and count text depend on.
     */
    private final void f() {
        if (c()) {
            // Selection runs only when no displayed notice was given; once stored in b, later
            // calls reuse it.
            if (b == null) {
                if (x == com.google.android.libraries.navigation.internal.an.e.PRESERVED) {
                    x = ((pd) this.o.b()).a
                            ? com.google.android.libraries.navigation.internal.an.e.DESCENDING_IMPORTANCE
                            : com.google.android.libraries.navigation.internal.an.e.DESCENDING_SEVERITY;
                }
                es visible = d;
                r parameters = this.o;
                ap.b(!visible.isEmpty(), "visibleNotices cannot be empty");
                er selected;
                // Importance path: with pd.a set, bh.m.b.g picks from the notices unless the dd.b
                // check with l.a succeeds; a null result falls through to the severity scan.
                if (((pd) parameters.b()).a) {
                    j logger = com.google.android.libraries.navigation.internal.bh.m.a_2;
                    if (visible.iterator().hasNext() && !dd.b(visible).f(l.a)) {
                        selected = (er) com.google.android.libraries.navigation.internal.bh.m.b.g(visible);
                    } else {
                        selected = null;
                    }
                } else {
                    selected = null;
                }
                if (selected == null) {
                    // Fall back to the notice with the highest severity.
                    j logger = com.google.android.libraries.navigation.internal.bh.m.a_2;
                    Iterator iterator = visible.iterator();
                    selected = null;
                    // The first notice seeds the pick; a later one replaces it only when bh.m.c_2
                    // ranks its severity strictly higher, so ties keep the earlier notice.
                    // Example: severities INFORMATION, S, S with S ranked above INFORMATION select
                    // the second notice.
                    while (iterator.hasNext()) {
                        er candidate = (er) iterator.next();
                        if (selected != null) {
                            // A missing severity code counts as INFORMATION on both sides of the
                            // comparison.
                            er$a candidateSeverity = er$a.b(candidate.e);
                            if (candidateSeverity == null) {
                                candidateSeverity = er$a.INFORMATION;
                            }
                            er$a selectedSeverity = er$a.b(selected.e);
                            if (selectedSeverity == null) {
                                selectedSeverity = er$a.INFORMATION;
                            }
                            if (candidateSeverity == null) {
                                continue;
                            }
                            if (selectedSeverity != null) {
                                try {
                                    if (com.google.android.libraries.navigation.internal.bh.m.c_2.compare(candidateSeverity, selectedSeverity) <= 0) {
                                        continue;
                                    }
                                } catch (ClassCastException e) {
                                    ((h) ((h) com.google.android.libraries.navigation.internal.bh.m.a_2.e(com.google.android.libraries.navigation.internal.yv.a.a)
                                            .p(e)).H(86)).s();
                                    // A ClassCastException from the comparator is logged and that
                                    // candidate skipped, leaving the current pick in place.
                                    continue;
                                }
                            }
                        }
                        selected = candidate;
                    }
                    ap.q(selected);
                }
                // Stored so a repeated f() call keeps the same displayed notice.
                b = selected;
            }
            er notice = b;
            ap.q(notice);
            n = null;
            // Example: three notices give m_2 = 2, while a single notice gives 0 and therefore an
            // empty count text.
            m_2 = d.size() - 1;
            y_2 = null;
            // A 0 result is replaced by fw.a; for type fw.x the delay controller, when present, is
            // invoked.
            int type = fw.a(notice.f);
            if ((type == 0 ? fw.a : type) == fw.x) {
                com.google.android.libraries.navigation.internal.kv.a controller = this.w;
                if (controller != null) {
                    controller.a();
                }
            }
            // l_2 records whether this is a transit UGC notice; the log fires when such a notice
            // has no delay controller.
            if ((l_2 = h(notice)) && this.w == null) {
                j logger = c.a_2;
                com.google.android.libraries.navigation.internal.b.c.h(com.google.android.libraries.navigation.internal.yv.a.a,
                        "ReportTransitDelayController is null, but this is a transit ugc notice. ReportTransitDelayController should not be null outside of embedded/projected builds. Check providers for this entry point.",
                        'o', logger);
            }
            er$a severity = er$a.b(notice.e);
            // The count text and resource choices below read this defaulted severity, not the raw
            // code.
            e_2 = severity == null ? er$a.INFORMATION : severity;
            com.google.android.libraries.navigation.internal.bd.d iconSource = B;
            j logger = com.google.android.libraries.navigation.internal.bh.m.a_2;
            er$a iconSeverity = er$a.b(notice.e);
            // br.e.a combines the notice and icon source with a severity-derived fallback drawable
            // to produce what a() returns.
            f_2 = com.google.android.libraries.navigation.internal.br.e.a(notice, iconSource,
                    com.google.android.libraries.navigation.internal.oj.j.f(com.google.android.libraries.navigation.internal.bh.m.a(iconSeverity
                    == null ? er$a.INFORMATION : iconSeverity)));
            er$a secondarySeverity = er$a.b(notice.e);
            com.google.android.libraries.navigation.internal.br.e.a(notice, iconSource,
                    com.google.android.libraries.navigation.internal.oj.j.f(com.google.android.libraries.navigation.internal.bh.m.b(secondarySeverity
                    == null ? er$a.INFORMATION : secondarySeverity)));
            Context context = A;
            int ordinal = e_2.ordinal();
            if (ordinal != 1) {
                if (ordinal != 2) {
                    context.getString(g.i);
                } else {
                    context.getString(g.F);
                }
            } else {
                context.getString(g.L);
            }
            int displayType = fw.a(notice.f);
            D = displayType == 0 ? fw.a : displayType;
            boolean displayFlag = ((nl) p.b()).a;
            // Summary rule: start with bh.m.h(notice); if it and g are both empty use h, else a
            // non-empty g wins. Example: h(notice) "A" with g "" gives "A"; g "B" gives "B"; only
            // h set gives h.
            String summary = com.google.android.libraries.navigation.internal.bh.m.h(notice);
            if (summary.isEmpty() && notice.g.isEmpty()) {
                summary = notice.h;
            } else {
                String headline = notice.g;
                if (!headline.isEmpty()) {
                    summary = headline;
                }
            }
            g_2 = summary;
            // i is blanked when acb.c.e matches notice.h to the summary, so the same text does not
            // appear twice.
            if (com.google.android.libraries.navigation.internal.acb.c.e(notice.h, summary)) {
                this.i = "";
            } else {
                this.i = notice.h;
            }
            // Count text for the other notices, e.g. m_2 = 2 uses quantity 2 with e.e for
            // INFORMATION or e.c for any other severity.
            h = i(context, e_2, m_2, com.google.android.libraries.navigation.internal.bn.e.e,
                    com.google.android.libraries.navigation.internal.bn.e.c);
            i(context, e_2, m_2, com.google.android.libraries.navigation.internal.bn.e.f,
                    com.google.android.libraries.navigation.internal.bn.e.d);
            String details = notice.i;
            t.c(notice.o);
            // With pd.b unset, j_2 and k both hold i joined with the details; with it set, j_2
            // keeps the raw details and only k is joined. Example: i "Closed" and details "Until
            // noon" give "Closed · Until noon".
            if (!((pd) this.o.b()).b) {
                this.k = j_2 = g(this.i, details);
            } else {
                j_2 = details;
                this.k = g(this.i, details);
            }
            // Case tag 25 means notice.c holds an fu; its c field becomes the line name s, which
            // is cleared to null for other notices.
            if (notice.b == 25) {
                fu transitInfo = (fu) notice.c;
                List lines = transitInfo.b;
                if (!lines.isEmpty()) {
                    es lineList = es.t(lines);
                    int lineStyle = com.google.android.libraries.navigation.internal.bd.a.a;
                    new com.google.android.libraries.navigation.internal.bu.a(lineList, lineStyle);
                }
                this.s = transitInfo.c;
                if ((transitInfo.a & 8) != 0 && transitInfo.e == null) {
                    com.google.android.libraries.navigation.internal.adx.r emptyTime = com.google.android.libraries.navigation.internal.adx.r.d;
                }
            } else {
                this.s = null;
            }
            if ((notice.a_2 & 0x100000) != 0) {
                ga ugcInfo = notice.v;
                int ugcType = fz.a((ugcInfo == null ? ga.f : ugcInfo).b);
                if ((ugcType == 0 ? fz.a : ugcType) == fz.c) {
                    ga ugc = notice.v;
                    if (ugc == null) {
                        ugc = ga.f;
                    }
                    String ugcText = ugc.e;
                    y target = ugc.c;
                    if (target == null) {
                        target = y.e;
                    }
                    int targetFlags = target.a;
                    if ((1 & targetFlags) != 0) {
                        com.google.android.libraries.navigation.internal.aig.f feature = target.b;
                        String featureName = (feature == null ? com.google.android.libraries.navigation.internal.aig.f.g : feature).c;
                    } else if ((targetFlags & 4) != 0) {
                        aw place = target.c;
                        com.google.android.libraries.navigation.internal.aic.al address = (place == null ? aw.b : place).a;
                        String addressLine = (address == null ? com.google.android.libraries.navigation.internal.aic.al.e : address).c;
                        com.google.android.libraries.navigation.internal.aic.al secondAddress = (place == null ? aw.b : place).a;
                        String addressName = (secondAddress == null ? com.google.android.libraries.navigation.internal.aic.al.e : secondAddress).b;
                    }
                }
            }
            // Time range, skipped for transit UGC notices: start prefers k (bit 0x200) over l (bit
            // 0x400), end prefers l over k, and with neither bit set the block is left. Example:
            // only 0x200 set gives start = end = k.
            timeRange: {
                if (!h(notice)) {
                    int flags = notice.a_2;
                    com.google.android.libraries.navigation.internal.adx.r start;
                    if ((flags & 0x200) != 0) {
                        start = notice.k;
                        if (start == null) {
                            start = com.google.android.libraries.navigation.internal.adx.r.d;
                        }
                    } else {
                        if ((flags & 0x400) == 0) {
                            break timeRange;
                        }
                        start = notice.l;
                        if (start == null) {
                            start = com.google.android.libraries.navigation.internal.adx.r.d;
                        }
                    }
                    com.google.android.libraries.navigation.internal.adx.r end;
                    if ((flags & 0x400) != 0) {
                        end = notice.l;
                        if (end == null) {
                            end = com.google.android.libraries.navigation.internal.adx.r.d;
                        }
                    } else {
                        end = notice.k;
                        if (end == null) {
                            end = com.google.android.libraries.navigation.internal.adx.r.d;
                        }
                    }
                    int resId = g.G;
                    Object[] args = new Object[1];
                    StringBuilder builder = new StringBuilder(50);
                    Formatter formatter = new Formatter(builder);
                    TimeUnit unit = TimeUnit.SECONDS;
                    // Stored times are seconds, converted to milliseconds here; start.c is passed
                    // as the time zone argument of formatDateRange.
                    args[0] = DateUtils.formatDateRange(context, formatter, unit.toMillis(start.b), unit.toMillis(end.b),
                            524288, start.c);
                    context.getString(resId, args);
                }
            }
            // A null source reads the al.e defaults; attribution is kept only when both its d and
            // c fields are non-empty, and u takes part in equals.
            com.google.android.libraries.navigation.internal.aic.al source = notice.j;
            String sourceName = (source == null ? com.google.android.libraries.navigation.internal.aic.al.e : source).d;
            String sourceLine = (source == null ? com.google.android.libraries.navigation.internal.aic.al.e : source).c;
            if (!sourceName.isEmpty() && !sourceLine.isEmpty()) {
                t_2 = sourceName;
                u = sourceLine;
                com.google.android.libraries.navigation.internal.aic.al sourceAgain = notice.j;
                String sourceLabel = (sourceAgain == null ? com.google.android.libraries.navigation.internal.aic.al.e : sourceAgain).b;
            } else {
                t_2 = null;
                u = null;
            }
            // For a transit UGC notice that is the only one (m_2 == 0), builds a bp.a from the
            // provider's holder and the notice; requireNonNull throws NullPointerException if that
            // holder is null.
            if (h(notice) && m_2 == 0) {
                com.google.android.libraries.navigation.internal.bp.b provider = this.v;
                ((ao) provider.a.a()).getClass();
                al optional = (al) provider.b.a();
                new com.google.android.libraries.navigation.internal.bp.a(Objects.requireNonNull(optional), notice);
            }
        }
    }

    // Joins two texts with a middle dot, skipping empty parts.
    private static String g(String first, String second) {
        // Example: "" and "B" return "B" unchanged, while "A" and "B" produce "A · B".
        if (first.isEmpty()) {
            return second;
        }
        if (second.isEmpty()) {
            return first;
        }
        // Capacity reserves 3 chars for the separator, so "A" and "B" size the builder to exactly
        // 5.
        int capacity = first.length() + 3;
        int length = second.length();
        return BillingLogger.concat(new StringBuilder(capacity + length), first, " \u00b7 ", second);
    }

    // True for transit UGC notices.
    private static boolean h(er notice) {
        // Only case 25 reads the notice's own fu; other notices test bit 0x10 of the fu.g
        // defaults.
        return ((notice.b == 25 ? (fu) notice.c : fu.g).a & 0x10) != 0;
    }

    /**
     * Builds a plural count string: empty for count 0, otherwise the INFORMATION resource or the
     * other one, with count as both quantity and format argument, e.g. count 3 selects the form
     * for 3 and inserts 3.
     */
    private static String i(Context c, er$a severity, int count, int informationRes, int otherRes) {
        if (count == 0) {
            return "";
        }
        return c.getResources().getQuantityString(er$a.INFORMATION.equals(severity) ? informationRes : otherRes, count, Integer.valueOf(count));
    }

    /**
     * True when d holds any notice; f() does nothing otherwise, and the result is also compared in
     * equals.
     */
    @Override
    public boolean c() {
        return !d.isEmpty();
    }

    /**
     * Compares derived display fields, not notices: m_2 only as zero versus positive, and the
     * notice only through its transit ft id (ft.b default when absent, null with no notice).
     * Fields i, t_2 and f_2 are not compared, so notices differing only there give equal cards.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof c)) {
            return false;
        }
        c other = (c) obj;
        int hasMore = m_2 <= 0 ? 0 : 1;
        int otherHasMore = other.m_2 <= 0 ? 0 : 1;
        if (Objects.equals(e_2, other.e_2) && D == other.D && Objects.equals(g_2, other.g_2) && hasMore == otherHasMore
                && Objects.equals(h, other.h) && Objects.equals(j_2, other.j_2) && Objects.equals(k, other.k)) {
            er notice = b;
            String otherId = null;
            String ownId;
            if (notice == null) {
                ownId = null;
            } else {
                ft info = (notice.b == 25 ? (fu) notice.c : fu.g).f;
                ownId = (info == null ? ft.b : info).a;
            }
            er otherNotice = other.b;
            if (otherNotice != null) {
                ft info = (otherNotice.b == 25 ? (fu) otherNotice.c : fu.g).f;
                otherId = (info == null ? ft.b : info).a;
            }
            if (Objects.equals(ownId, otherId) && Objects.equals(this.s, other.s) && Objects.equals(u, other.u) && c() == other.c()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Hashes exactly the fields equals compares, with hasMore as m_2 > 0, keeping hash codes
     * consistent for the LinkedHashSet in e().
     */
    @Override
    public int hashCode() {
        er$a severity = this.e_2;
        Integer type = D;
        String summary = this.g_2;
        Boolean hasMore = m_2 > 0;
        String title = h;
        String detail = this.j_2;
        String accessibilityText = this.k;
        er notice = b;
        String id;
        if (notice == null) {
            id = null;
        } else {
            ft info = (notice.b == 25 ? (fu) notice.c : fu.g).f;
            id = (info == null ? ft.b : info).a;
        }
        return Objects.hash(severity, type, summary, hasMore, title, detail, accessibilityText, id, this.s, u, c());
    }

    /**
     * Drawable built in f(), or the INFORMATION default if f() did nothing.
     */
    @Override
    public ag a() {
        return f_2;
    }

    /**
     * Summary chosen in f(); empty if f() did nothing.
     */
    @Override
    public String b() {
        return g_2;
    }
}
