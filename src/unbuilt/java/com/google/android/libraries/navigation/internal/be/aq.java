/*
 * Turns one route's traffic incidents and per-segment restriction cuts into map overlays, and
 * rebuilds, groups and releases those overlays as zoom, selection, filters or teardown require.
 * The constructor indexes each incident that lands on the route into C, keyed by a cn.y location
 * key, gathers the incident jam ranges into k_2, and builds the legend a_2 from one style key per
 * step segment. It then computes D, the set of keys visible at the starting level. a(), b() and
 * d() rebuild E from D through n, and d() also rebuilds F from the cut map T through m. The
 * counter H is shared by n, m and q and stamped into every feature they build, so d() resets it
 * before a full rebuild, and i() releases everything the object holds.
 */
package com.google.android.libraries.navigation.internal.be;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.SparseArray;

import com.google.android.libraries.navigation.internal.acb.bm;
import com.google.android.libraries.navigation.internal.acd.ei;
import com.google.android.libraries.navigation.internal.acd.en;
import com.google.android.libraries.navigation.internal.acd.es;
import com.google.android.libraries.navigation.internal.acd.ew;
import com.google.android.libraries.navigation.internal.acd.fa;
import com.google.android.libraries.navigation.internal.acd.ft;
import com.google.android.libraries.navigation.internal.acd.fv;
import com.google.android.libraries.navigation.internal.acd.lt;
import com.google.android.libraries.navigation.internal.acd.ly;
import com.google.android.libraries.navigation.internal.acd.lz;
import com.google.android.libraries.navigation.internal.ahq.bk;
import com.google.android.libraries.navigation.internal.ahq.dm;
import com.google.android.libraries.navigation.internal.ahq.ee;
import com.google.android.libraries.navigation.internal.ahq.ef;
import com.google.android.libraries.navigation.internal.ahq.eg;
import com.google.android.libraries.navigation.internal.ahq.ej;
import com.google.android.libraries.navigation.internal.ahq.eo;
import com.google.android.libraries.navigation.internal.ahq.ev;
import com.google.android.libraries.navigation.internal.ahq.fn;
import com.google.android.libraries.navigation.internal.ahq.gn;
import com.google.android.libraries.navigation.internal.ahq.go;
import com.google.android.libraries.navigation.internal.ahq.gq;
import com.google.android.libraries.navigation.internal.ahq.kv;
import com.google.android.libraries.navigation.internal.aid.du;
import com.google.android.libraries.navigation.internal.aid.el;
import com.google.android.libraries.navigation.internal.aid.er;
import com.google.android.libraries.navigation.internal.aid.ff;
import com.google.android.libraries.navigation.internal.aid.fj;
import com.google.android.libraries.navigation.internal.aid.fo;
import com.google.android.libraries.navigation.internal.aid.fw;
import com.google.android.libraries.navigation.internal.aid.gy;
import com.google.android.libraries.navigation.internal.aid.id;
import com.google.android.libraries.navigation.internal.aiz.bb;
import com.google.android.libraries.navigation.internal.aiz.be;
import com.google.android.libraries.navigation.internal.aiz.bi;
import com.google.android.libraries.navigation.internal.bf.ay;
import com.google.android.libraries.navigation.internal.bf.bf;
import com.google.android.libraries.navigation.internal.bf.bh;
import com.google.android.libraries.navigation.internal.bf.bq;
import com.google.android.libraries.navigation.internal.legend.cu;
import com.google.android.libraries.navigation.internal.legend.dc;
import com.google.android.libraries.navigation.internal.legend.dd;
import com.google.android.libraries.navigation.internal.cn.au;
import com.google.android.libraries.navigation.internal.cn.ba;
import com.google.android.libraries.navigation.internal.cn.bd;
import com.google.android.libraries.navigation.internal.ph.av;
import com.google.android.libraries.navigation.internal.qm.fr;
import com.google.android.libraries.navigation.internal.qm.ht;
import com.google.android.libraries.navigation.internal.ri.ag;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class aq implements com.google.android.libraries.navigation.internal.yt.a {
  public static final int x_2;
  /**
   * Four corner positions, first BOTTOM_RIGHT. q writes element 0 into each feature's anchor, and
   * m passes the whole list to both overlay builders.
   */
  private static final es z_2;
  /**
   * Id of the cut the user selected, written by c(). m compares it with each selectable cut's id
   * to decide which decoration is drawn expanded.
   */
  public String l_2;
  /**
   * Layer that i() releases with b() and then sets to null; i() skips it when it is already null.
   */
  public com.google.android.libraries.navigation.internal.cm.v p_2;
  /**
   * Cells released by i() with b() then c() on each one, after which i() replaces the list with
   * the shared empty list.
   */
  public es g_2;
  /**
   * Object that i() passes to w_2.f and then clears, so a second i() call does not pass it again.
   */
  public g h;
  public final SparseArray i;
  /**
   * Keys of C that passed the filter in p at level S. b() compares a fresh result with this set to
   * skip rebuilding, and d() renders exactly these keys.
   */
  private fv D;
  /**
   * Incident overlays currently on the map, built by n from D. j() and f() release the old list
   * with l() before or after it is replaced.
   */
  private volatile es E;
  @Deprecated
  private volatile fa F;
  /**
   * Reset to the shared empty list by f().
   */
  private volatile es G;
  /**
   * Revision counter. n and m write its current value into each feature's field h and then
   * increment it, so features from one rebuild get 0, 1, 2 and so on. d() sets it back to 0 first.
   */
  private int H;
  /**
   * Map from a route segment index (Integer) to that segment's list of cu.t cuts, read by m.
   * h(Map) replaces it and rebuilds.
   */
  private Map T;
  public volatile es t;
  public final com.google.android.libraries.navigation.internal.qg.s o_2;
  public final com.google.android.libraries.navigation.internal.cz.a w_2;
  private final Resources B;
  public final dd f_2;
  public final boolean e_2;
  public final boolean b_2;
  /**
   * Result of routeSource.b(). When m is called with requiresPrimary set and this is false, m
   * returns an empty map without building anything.
   */
  public final boolean c_2;
  private final boolean A;
  public final com.google.android.libraries.navigation.internal.cn.x j_2;
  private final com.google.android.libraries.navigation.internal.os.f J;
  private final com.google.android.libraries.navigation.internal.pc.w K;
  public final com.google.android.libraries.navigation.internal.pk.b q;
  private final com.google.android.libraries.navigation.internal.dd.e L;
  private final com.google.android.libraries.navigation.internal.pl.i M;
  private final com.google.android.libraries.navigation.internal.ri.v N;
  public final com.google.android.libraries.navigation.internal.gt.c r;
  /**
   * Chooses between the two overlay paths in m and n: when true, features come from the factory's
   * renderer feature and are wrapped in ri.ai; when false, they go through the host's map feature
   * and are wrapped in ri.ah.
   */
  private final boolean y_2;
  public final com.google.android.libraries.navigation.internal.ail.an d_2;
  public final com.google.android.libraries.navigation.internal.bc.t v;
  private final com.google.android.libraries.navigation.internal.cs.m O;
  private final com.google.android.libraries.navigation.internal.eu.v P;
  private final boolean Q;
  private final boolean R;
  private final com.google.android.libraries.navigation.ad U;
  public final com.google.android.libraries.navigation.internal.ow.r s_2;
  /**
   * 1 when routeSource.b() is true, otherwise 3.
   */
  public final int u_2;
  /**
   * Immutable map from cn.y location key to the ae entry built for an incident. It is empty when
   * no incidents were passed in, and it never changes after construction.
   */
  private final fa C;
  /**
   * Jam ranges of all passed-in incidents, or null when the incident list was empty.
   */
  public final com.google.android.libraries.navigation.internal.pq.p k_2;
  public final cu a_2;
  public final bf m_2;
  public final bh n;
  /**
   * Bounds built from the left exclusion rectangle and m_2.R(). Every placement built in m and n
   * uses it.
   */
  private final au I;
  /**
   * Level that D was last computed for. It starts as the constructor's initialZoom, b() updates it
   * only when the visible set changes, and a() reuses it.
   */
  private int S;

  static {
    x_2 = 0;
    // Declaration order matters here: q takes index 0 as the feature anchor corner.
    z_2 = es.m(com.google.android.libraries.navigation.internal.ahq.b.BOTTOM_RIGHT,
        com.google.android.libraries.navigation.internal.ahq.b.BOTTOM_LEFT,
        com.google.android.libraries.navigation.internal.ahq.b.TOP_RIGHT,
        com.google.android.libraries.navigation.internal.ahq.b.TOP_LEFT);
  }

  /**
   * Fields get empty defaults first. C and k_2 come from the incident list, then the legend from
   * the route steps, and D last, because p reads C, m_2 and the other fields set before it.
   */
  public aq(
      com.google.android.libraries.navigation.internal.qg.s eventSink,
      ay routeSource,
      com.google.android.libraries.navigation.internal.os.f mapHost,
      com.google.android.libraries.navigation.internal.pk.b resourceProvider,
      com.google.android.libraries.navigation.internal.dd.e overlayCache,
      com.google.android.libraries.navigation.internal.ri.v overlayFactory,
      Context context,
      com.google.android.libraries.navigation.internal.cz.a dispatcher,
      dd displayConfig,
      boolean useLegacyStyle,
      boolean isTrafficEnabled,
      boolean isPortrait,
      List additionalSegmentRestrictions,
      Rect leftExclusionRect,
      com.google.android.libraries.navigation.internal.nq.a sessionConfig,
      com.google.android.libraries.navigation.internal.gt.c routeSettings,
      boolean useRenderer,
      com.google.android.libraries.navigation.internal.ka.f gmmSettings,
      Map filterMap,
      bm flags,
      com.google.android.libraries.navigation.internal.eu.v featureFlags,
      com.google.android.libraries.navigation.internal.bc.t viewport,
      com.google.android.libraries.navigation.internal.cs.m filterPredicate,
      int initialZoom,
      boolean unused1,
      boolean unused2,
      com.google.android.libraries.navigation.ad clock) {
    int initMarker = es.d;
    es emptyList = lt.a;
    // The shared empty instances let f(), k() and l() iterate E, F and G safely before the first
    // rebuild.
    g_2 = emptyList;
    h = null;
    i = new SparseArray<>();
    D = lz.a;
    E = emptyList;
    fa emptyMap = ly.b;
    F = emptyMap;
    G = emptyList;
    H = 0;
    T = emptyMap;
    t = null;
    this.o_2 = eventSink;
    this.w_2 = dispatcher;
    B = context.getResources();
    this.f_2 = displayConfig;
    this.e_2 = useLegacyStyle;
    this.b_2 = isTrafficEnabled;
    c_2 = routeSource.b();
    A = isPortrait;
    // mapHost must be an fr, or this cast throws ClassCastException. Its H config feeds both the
    // incident factory j_2 and the scheme K.
    fr host = (fr) mapHost;
    j_2 = new com.google.android.libraries.navigation.internal.cn.x(context, host.H, resourceProvider.o(),
        isPortrait, useLegacyStyle, gmmSettings, routeSettings, sessionConfig, featureFlags);
    J = mapHost;
    ht hostConfig = host.H;
    com.google.android.libraries.navigation.internal.pc.w worldScheme = com.google.android.libraries.navigation.internal.pc.w.b;
    // K converts cut geometry when the renderer path is off (y_2 false), see m.
    K = new com.google.android.libraries.navigation.internal.pc.u(hostConfig);
    q = resourceProvider;
    L = overlayCache;
    M = resourceProvider.o();
    N = overlayFactory;
    r = routeSettings;
    this.y_2 = useRenderer;
    // Travel mode of the route. d() branches on it to pick which cut types are shown, expanded and
    // selectable.
    d_2 = routeSource.c().i;
    T = filterMap;
    v = viewport;
    O = filterPredicate;
    P = featureFlags;
    Q = false;
    R = false;
    U = clock;
    s_2 = routeSource.d();
    // u_2 records which kind of route source this is, as 1 or 3.
    if (routeSource.b()) {
      u_2 = 1;
    } else {
      routeSource.e();
      u_2 = 3;
    }
    if (useLegacyStyle) {
      ((Boolean) flags.bj()).getClass();
    }
    // Each incident either becomes a keyed ae entry in C or is skipped, but its jam range is
    // always added to jamRangeSet first.
    if (!additionalSegmentRestrictions.isEmpty()) {
      ew entryMap = new ew();
      ft jamRangeSet = new ft();
      for (er incident : (List<er>) additionalSegmentRestrictions) {
        fo details;
        // Only when incident.b is 22 does incident.c hold the fo details; otherwise the default
        // fo.w is read, so field reads below never meet a null details object.
        if (incident.b == 22) {
          details = (fo) incident.c;
        } else {
          details = fo.w;
        }
        // The range is recorded before the delay check, so an incident skipped for a delay of,
        // say, 45 still appears in k_2.
        fv jamRange = com.google.android.libraries.navigation.internal.bh.m.d(incident);
        jamRangeSet.k(jamRange);
        com.google.android.libraries.navigation.internal.adx.d delay = details.e;
        // Incidents with a delay between 1 and 59 get no entry.
        if ((delay == null ? com.google.android.libraries.navigation.internal.adx.d.e : delay).b > 0) {
          if (delay == null) {
            delay = com.google.android.libraries.navigation.internal.adx.d.e;
          }
          if (delay.b <= 59) {
            continue;
          }
        }
        // A category of 0 from fw.a is replaced by the default fw.a, so the comparison with fw.E
        // below always sees a real category.
        int category = fw.a(incident.f);
        if (category == 0) {
          category = fw.a;
        }
        int offset;
        int start;
        // Category fw.E takes its start from the el position (present only when incident.b is 30),
        // with an offset of 0. Every other category uses the start and offset of the details' ff
        // range, which defaults to ff.e when absent.
        if (category == fw.E) {
          com.google.android.libraries.navigation.internal.aid.bm position =
              (incident.b == 30 ? (el) incident.c : el.e).b;
          if (position == null) {
            position = com.google.android.libraries.navigation.internal.aid.bm.d;
          }
          start = position.b;
          offset = 0;
        } else {
          ff range = details.k;
          if (range == null) {
            range = ff.e;
          }
          start = range.b;
          offset = range.c;
        }
        // An incident whose start and offset do not resolve to a point on the route polyline (null
        // anchor) gets no entry in C.
        com.google.android.libraries.navigation.internal.ow.ad anchor = routeSource.a().f(start, offset);
        if (anchor != null) {
          com.google.android.libraries.navigation.internal.adx.d anchorDelay = details.e;
          // The entry keeps the delay with its default applied, the anchor, the raw start and
          // offset, the jam range and whether the route source is primary.
          ae entry = new ae(incident,
              anchorDelay == null ? com.google.android.libraries.navigation.internal.adx.d.e : anchorDelay,
              anchor, start, offset, jamRange, routeSource.b());
          com.google.android.libraries.navigation.internal.ow.ad entryAnchor = entry.c;
          com.google.android.libraries.navigation.internal.cn.y key =
              new com.google.android.libraries.navigation.internal.cn.y(entryAnchor);
          // Only when r.l().n and traffic are both on, the category is fw.r or fw.u, bit 0x8000 of
          // incident.a_2 is set, and the du type is not INCIDENT_JAM, does the key get anchor
          // point 0 as its location. In every other case the key keeps its default a_2.
          jamCheck: {
            if (routeSettings.l().n && isTrafficEnabled) {
              int type = fw.a(incident.f);
              if (type == 0) {
                type = fw.a;
              }
              if (type != fw.r) {
                int typeAgain = fw.a(incident.f);
                if (typeAgain == 0) {
                  typeAgain = fw.a;
                }
                if (typeAgain != fw.u) {
                  break jamCheck;
                }
              }
              if ((incident.a_2 & 0x8000) != 0) {
                du incidentType = du.b(incident.q);
                if (incidentType == null) {
                  incidentType = du.INCIDENT_OTHER;
                }
                if (incidentType != du.INCIDENT_JAM) {
                  key.a_2 = com.google.android.libraries.navigation.internal.acb.al.h(anchor.i(0));
                }
              }
            }
          }
          // Adds the entry under its location key.
          entryMap.f(key, entry);
        }
      }
      C = entryMap.c();
      // k_2 is computed from the complete range set only after every incident has been visited.
      k_2 = com.google.android.libraries.navigation.internal.pq.p.c(
          com.google.android.libraries.navigation.internal.cn.y.a(jamRangeSet.h()));
    } else {
      C = emptyMap;
      k_2 = null;
    }
    // One cm.b style key per segment of every step, carrying the segment, whether the source is
    // primary, the step's maneuver and a side.
    en styleKeys = new en();
    for (bq step : routeSource.c().k) {
      List segments = step.L;
      // The cast to lt is needed to read the element count c, so step.L must be an lt.
      int count = ((lt) segments).c;
      for (int index = 0; index < count; index++) {
        com.google.android.libraries.navigation.internal.bf.ap segment =
            (com.google.android.libraries.navigation.internal.bf.ap) segments.get(index);
        com.google.android.libraries.navigation.internal.cm.z side =
            com.google.android.libraries.navigation.internal.cm.z.UNKNOWN_SIDE;
        // Side is set only on TURN steps: turn-side ordinal 0 gives LEFT, 1 gives RIGHT, and
        // anything else, or any non-turn step, stays UNKNOWN_SIDE.
        if (step.d == com.google.android.libraries.navigation.internal.adx.l.TURN) {
          id turnSide = step.e;
          com.google.android.libraries.navigation.internal.ail.an driveMode =
              com.google.android.libraries.navigation.internal.ail.an.DRIVE;
          int ordinal = turnSide.ordinal();
          if (ordinal != 0) {
            if (ordinal == 1) {
              side = com.google.android.libraries.navigation.internal.cm.z.RIGHT;
            }
          } else {
            side = com.google.android.libraries.navigation.internal.cm.z.LEFT;
          }
        }
        boolean primary = routeSource.b();
        com.google.android.libraries.navigation.internal.adx.l maneuver = step.d;
        styleKeys.h(new com.google.android.libraries.navigation.internal.cm.b(segment, primary, maneuver, side));
      }
    }
    // The legend is built from the collected style keys together with the host's G and H.
    a_2 = new cu(styleKeys.g(), resourceProvider.n(), host.G, host.H, useRenderer);
    m_2 = routeSource.c();
    n = routeSource.a();
    I = new au(leftExclusionRect, m_2.R());
    S = initialZoom;
    // Initial visible set, filtered at initialZoom. Nothing is drawn until a(), b() or d() renders
    // it.
    D = p(C, filterPredicate, m_2, isTrafficEnabled, initialZoom, clock);
  }

  /**
   * Groups overlays in two passes. The first pass builds an immutable map from each item's a() to
   * its f(), then wraps it with level in one ag. The second pass hands that same ag to every item,
   * which is why the map must be complete before any item gets it.
   */
  public static void e(List items, int level) {
    ew entries = new ew();
    for (com.google.android.libraries.navigation.internal.ri.aj item
        : (List<com.google.android.libraries.navigation.internal.ri.aj>) items) {
      entries.f(item.a(), item.f());
    }
    fa entryMap = entries.c();
    ag group = new ag(entryMap, level);
    for (com.google.android.libraries.navigation.internal.ri.aj item
        : (List<com.google.android.libraries.navigation.internal.ri.aj>) items) {
      item.c(group);
    }
  }

  /**
   * The new list is built before the old one is released, so E never points at released overlays.
   * The new items are then grouped at a fixed level of 3.
   */
  private final void j(Set ids) {
    es previous = E;
    E = n(ids);
    l(previous);
    e(E, 3);
  }

  /**
   * Collects every decoration in F and groups them with a level equal to their count, for example
   * 4 decorations give level 4.
   */
  private final void k() {
    ArrayList items = new ArrayList<>();
    Iterator iterator = F.entrySet().a_3();
    while (iterator.hasNext()) {
      items.add((com.google.android.libraries.navigation.internal.ri.aj) ((Map.Entry) iterator.next()).getValue());
    }
    e(items, items.size());
  }

  /**
   * Calls e() on each overlay in the collection. f() and j() use this to take overlays down.
   */
  private static void l(ei items) {
    Iterator iterator = items.a_3();
    while (iterator.hasNext()) {
      ((com.google.android.libraries.navigation.internal.ri.aj) iterator.next()).e();
    }
  }

  /**
   * Returns an immutable map from cut id to one decoration for each cut in T whose event type
   * passes shownTypes. expandedTypes marks cuts always drawn expanded. selectableTypes marks cuts
   * that toggle on tap, expanding when their id equals l_2. useRevision stamps H into each
   * feature, and incrementRevision advances it per decoration.
   */
  private final fa m(
      com.google.android.libraries.navigation.internal.acb.aq shownTypes,
      boolean requiresPrimary,
      com.google.android.libraries.navigation.internal.acb.aq expandedTypes,
      com.google.android.libraries.navigation.internal.acb.aq selectableTypes,
      boolean useRevision,
      boolean incrementRevision,
      boolean unusedFlag) {
    if (requiresPrimary && !c_2) {
      return ly.b;
    }
    HashMap decorations = new HashMap<>();
    bf routeData = this.m_2;
    List routeSegments = routeData.q();
    // A segment index at or beyond the route's segment count is ignored. With 5 segments, key 5 is
    // skipped.
    for (Map.Entry entry : (Set<Map.Entry>) T.entrySet()) {
      if (((Integer) entry.getKey()).intValue() < routeSegments.size()) {
        com.google.android.libraries.navigation.internal.ow.ad segmentPath =
            ((com.google.android.libraries.navigation.internal.ow.an) routeSegments.get((Integer) entry.getKey()))
                .d();
        Integer key = (Integer) entry.getKey();
        for (com.google.android.libraries.navigation.internal.cu.t cut
            : (List<com.google.android.libraries.navigation.internal.cu.t>) entry.getValue()) {
          com.google.android.libraries.navigation.internal.cu.j eventType = cut.e;
          if (shownTypes.a(eventType)) {
            String cutId = cut.d;
            boolean expanded;
            ac selectionListener;
            // A cut is expanded with no listener if its type is in expandedTypes. Otherwise a
            // selectable type gets an ac listener and is expanded only when its id equals l_2, and
            // the listener carries !expanded, the state a tap would switch to. Any other type is
            // collapsed with no listener.
            if (!expandedTypes.a(eventType)) {
              // Reached only for types outside expandedTypes, where selectableTypes must be
              // non-null.
              com.google.android.libraries.navigation.internal.acb.ap.q(selectableTypes);
              if (selectableTypes.a(eventType)) {
                String selected = this.l_2;
                if (selected != null && selected.equals(cutId)) {
                  expanded = true;
                } else {
                  expanded = false;
                }
                selectionListener = new ac(this, !expanded, cutId);
              } else {
                selectionListener = null;
                expanded = false;
              }
            } else {
              expanded = true;
              selectionListener = null;
            }
            int startOffset = cut.b;
            int length = cut.c;
            bh vertexIndex = this.n;
            // Both start and length are clamped to the route's last vertex offset. With lastOffset
            // 1000, a cut at 900 of length 300 becomes 900 plus 100, and a cut at 1200 becomes
            // 1000 plus 0.
            int lastOffset = (int) routeData.D(routeData.l_2.h() - 1);
            int start = Math.min(startOffset, lastOffset);
            com.google.android.libraries.navigation.internal.ow.ad subPath =
                routeData.aa(start, Math.min(length, lastOffset - start), segmentPath);
            vertexIndex.g();
            // When no sub-path is produced for the cut, decorationPath is null and the cut gets no
            // decoration.
            com.google.android.libraries.navigation.internal.ow.ad decorationPath =
                (com.google.android.libraries.navigation.internal.ow.ad) com.google.android.libraries.navigation.internal.acb.al.i(subPath)
                    .f();
            // When two cuts share an id, only the first one that yields a path is kept.
            if (decorationPath != null && !decorations.containsKey(cutId)) {
              String label;
              // Only expanded decorations carry the cut's text; collapsed ones get a null label,
              // which q treats as no label.
              if (expanded) {
                label = cut.o;
              } else {
                label = null;
              }
              int revision;
              if (useRevision) {
                revision = H;
              } else {
                revision = 0;
              }
              com.google.android.libraries.navigation.internal.ri.s priority;
              // With a listener, the priority becomes POLYLINE_DECORATION_EXPANDED when expanded,
              // and POLYLINE_DECORATION otherwise, unless it is LIMITED_SPACE, which is kept.
              // Without a listener, the cut's own priority m is used unchanged.
              if (selectionListener != null) {
                priority = cut.m;
                if (expanded) {
                  priority = com.google.android.libraries.navigation.internal.ri.s.POLYLINE_DECORATION_EXPANDED;
                } else if (!priority.equals(com.google.android.libraries.navigation.internal.ri.s.POLYLINE_DECORATION_LIMITED_SPACE)) {
                  priority = com.google.android.libraries.navigation.internal.ri.s.POLYLINE_DECORATION;
                }
              } else {
                priority = cut.m;
              }
              ba placement = new ba(decorationPath);
              // Sets field d of the placement to 0.5 before it is wrapped into a position.
              placement.d = 0.5F;
              boolean ignoresBounds;
              // When r.z().a is false, the position is clamped to bounds I; when it is true, the
              // bounds are ignored.
              if (!r.z().a) {
                if ((eventType == com.google.android.libraries.navigation.internal.cu.j.HEIGHT_RESTRICTION
                    || eventType == com.google.android.libraries.navigation.internal.cu.j.WIDTH_RESTRICTION
                    || eventType == com.google.android.libraries.navigation.internal.cu.j.WEIGHT_RESTRICTION
                    || eventType == com.google.android.libraries.navigation.internal.cu.j.LENGTH_RESTRICTION
                    || eventType == com.google.android.libraries.navigation.internal.cu.j.LOW_DATA_QUALITY_ZONE
                    || eventType == com.google.android.libraries.navigation.internal.cu.j.HAZMAT_RESTRICTION
                    || eventType == com.google.android.libraries.navigation.internal.cu.j.ETC_ONLY_TOLL_GATE)
                    && priority != com.google.android.libraries.navigation.internal.ri.s.LARGE_VEHICLE_HIGH_PRIORITY_INFORMATION
                    && priority != com.google.android.libraries.navigation.internal.ri.s.LARGE_VEHICLE_IMPASSABLE_RESTRICTIONS
                    && priority != com.google.android.libraries.navigation.internal.ri.s.LARGE_VEHICLE_LOW_PRIORITY_INFORMATION) {
                  com.google.android.libraries.navigation.internal.ri.s searchPriority =
                      com.google.android.libraries.navigation.internal.ri.s.NAVIGATION_SEARCH_RESULT;
                }
                ignoresBounds = false;
              } else {
                ignoresBounds = true;
              }
              // Position built on the decoration path and the bounds I, with clamping per the flag
              // above.
              bd position = bd.c(placement, I, !ignoresBounds);
              fn geometry = cut.g;
              com.google.android.libraries.navigation.internal.ri.aj decoration;
              // The renderer path styles the feature from the cut geometry and style provider M,
              // then builds ri.u options and wraps them in ri.ai. The cache L and listener are
              // attached only when the cut is selectable.
              if (y_2) {
                com.google.android.libraries.navigation.internal.pc.w worldScheme =
                    com.google.android.libraries.navigation.internal.pc.w.b;
                com.google.android.libraries.navigation.internal.sc.f style =
                    com.google.android.libraries.navigation.internal.sc.f.b(geometry);
                com.google.android.libraries.navigation.internal.pl.i styleProvider = M;
                com.google.android.libraries.navigation.internal.acb.ap.q(styleProvider);
                com.google.android.libraries.navigation.internal.pc.c feature =
                    com.google.android.libraries.navigation.internal.pc.c.g(styleProvider, style,
                        new com.google.android.libraries.navigation.internal.pl.b());
                fn primaryGeometry = cut.j;
                fn labelGeometry = cut.k;
                String tapId = cut.p;
                Integer cutIndex = cut.n;
                com.google.android.libraries.navigation.internal.ajt.a veType = cut.s;
                // Fills the feature's text, anchor, revision, index, type and tap data before its
                // proto is read for the options below.
                q(feature, com.google.android.libraries.navigation.internal.pc.w.b, geometry, primaryGeometry,
                    labelGeometry, null, label, false, tapId, revision, cutIndex, selectionListener, veType, null);
                com.google.android.libraries.navigation.internal.ri.t builder =
                    com.google.android.libraries.navigation.internal.ri.u.j();
                // The feature is read only after q has written into it; its proto goes into the
                // overlay options.
                builder.d(((com.google.android.libraries.navigation.internal.pc.b) feature).c());
                builder.f(position);
                builder.g(0);
                builder.i(priority);
                builder.h(z_2);
                com.google.android.libraries.navigation.internal.ri.u options = builder.j();
                if (selectionListener != null) {
                  com.google.android.libraries.navigation.internal.ri.v factory = N;
                  com.google.android.libraries.navigation.internal.acb.ap.q(factory);
                  com.google.android.libraries.navigation.internal.dd.e cache = L;
                  com.google.android.libraries.navigation.internal.acb.ap.q(cache);
                  decoration = new com.google.android.libraries.navigation.internal.ri.ai(factory, options, cache,
                      selectionListener);
                } else {
                  com.google.android.libraries.navigation.internal.ri.v factory = N;
                  com.google.android.libraries.navigation.internal.acb.ap.q(factory);
                  decoration = new com.google.android.libraries.navigation.internal.ri.ai(factory, options, null, null);
                }
              } else {
                // The host path converts the cut geometry through K, registers the feature proto
                // with the host's G, attaches the listener directly to the returned map feature,
                // and wraps it in ri.ah on the host's J layer.
                com.google.android.libraries.navigation.internal.pc.w scheme = K;
                com.google.android.libraries.navigation.internal.pc.c feature =
                    com.google.android.libraries.navigation.internal.pc.c.f(
                        ((com.google.android.libraries.navigation.internal.pc.u) scheme).e(geometry));
                q(feature, scheme, geometry, cut.j, cut.k, null, label, false, cut.p, revision, cut.n,
                    selectionListener, cut.s, null);
                com.google.android.libraries.navigation.internal.os.f host = J;
                ev featureProto = ((com.google.android.libraries.navigation.internal.pc.a) feature).c();
                kv encoding = kv.WORLD_ENCODING_LAT_LNG_E7;
                fr hostImpl = (fr) host;
                com.google.android.libraries.navigation.internal.qm.ad mapFeature = hostImpl.G.r(featureProto, encoding);
                if (selectionListener != null) {
                  mapFeature.aO(selectionListener);
                }
                com.google.android.libraries.navigation.internal.ri.f builder =
                    com.google.android.libraries.navigation.internal.ri.g.g();
                builder.b(mapFeature);
                builder.c(position);
                builder.d(0);
                builder.f(priority);
                builder.e(z_2);
                com.google.android.libraries.navigation.internal.ri.g options = builder.g();
                com.google.android.libraries.navigation.internal.ri.m labelLayer = hostImpl.J;
                decoration = new com.google.android.libraries.navigation.internal.ri.ah(labelLayer, options);
              }
              // The id now counts as taken, so a later cut with the same id is skipped by the
              // containsKey check above.
              decorations.put(cutId, decoration);
              // H advances only after a decoration is actually built, so skipped cuts consume no
              // revision.
              if (incrementRevision) {
                H++;
              }
            }
          }
        }
      }
    }
    return fa.m(decorations);
  }

  /**
   * Builds one overlay for each key in ids that has an entry in C, provided the entry's status a()
   * holds, bit 0x20000 of the incident's a_2 is set, its text is non-empty, and the needed factory
   * feature exists. Keys without any of these are silently skipped. The result keeps the order of
   * ids.
   */
  private final es n(Set ids) {
    int initMarker = es.d;
    en renderables = new en();
    for (com.google.android.libraries.navigation.internal.cn.y key
        : (Set<com.google.android.libraries.navigation.internal.cn.y>) ids) {
      ae entry = (ae) C.get(key);
      if (entry != null) {
        com.google.android.libraries.navigation.internal.bg.e status = entry.a();
        if (status.a()) {
          er incident = entry.a;
          if ((incident.a_2 & 0x20000) != 0) {
            String text = com.google.android.libraries.navigation.internal.bh.m.g(incident, A,
                com.google.android.libraries.navigation.internal.bh.g.a);
            if (!com.google.android.libraries.navigation.internal.acb.ao.a(text)) {
              com.google.android.libraries.navigation.internal.acb.al location = key.a_2;
              com.google.android.libraries.navigation.internal.cn.x factory = this.j_2;
              boolean useRenderer = this.y_2;
              com.google.android.libraries.navigation.internal.pc.c markerFeature = factory.n();
              com.google.android.libraries.navigation.internal.pc.c rendererFeature = factory.m();
              // Each pass asks the factory for fresh features and needs only the one matching the
              // current path. If that one is null, the key is skipped.
              if (useRenderer ? rendererFeature == null : markerFeature == null) {
                continue;
              }
              int category = fw.a(incident.f);
              if (category == 0) {
                category = fw.a;
              }
              boolean rendered;
              build: {
                // Category fw.E with status b() and a non-empty name renders text plus name;
                // otherwise it renders plain text.
                if (category == fw.E) {
                  gy nameText = (incident.b == 30 ? (el) incident.c : el.e).d;
                  if (nameText == null) {
                    nameText = gy.f;
                  }
                  com.google.android.libraries.navigation.internal.aid.aj nameValue = nameText.c;
                  if (nameValue == null) {
                    nameValue = com.google.android.libraries.navigation.internal.aid.aj.f;
                  }
                  String name = nameValue.b;
                  if (status.b() && !name.isEmpty()) {
                    if (useRenderer) {
                      rendered = factory.h(rendererFeature, text, null, name,
                          (com.google.android.libraries.navigation.internal.ow.x) location.f(), incident,
                          Boolean.FALSE, 1);
                    } else {
                      rendered = factory.p(markerFeature, text, name,
                          (com.google.android.libraries.navigation.internal.ow.x) location.f(), incident,
                          Boolean.FALSE);
                    }
                  } else if (useRenderer) {
                    rendered = factory.g(rendererFeature, text,
                        (com.google.android.libraries.navigation.internal.ow.x) location.f(), incident, 1);
                  } else {
                    rendered = factory.f(markerFeature, text,
                        (com.google.android.libraries.navigation.internal.ow.x) location.f(), incident);
                  }
                } else {
                  int delaySeconds;
                  // When status b() holds and the stored delay is non-zero, the delay in seconds
                  // is drawn. For example 300 becomes Duration.ofSeconds(300) on the renderer
                  // path, and the raw 300 on the other path.
                  if (status.b() && (delaySeconds = entry.b.b) != 0) {
                    if (useRenderer) {
                      rendered = factory.b(rendererFeature, Duration.ofSeconds(delaySeconds), text,
                          (com.google.android.libraries.navigation.internal.ow.x) location.f(), incident, 1);
                    } else {
                      rendered = factory.c(markerFeature, delaySeconds, text,
                          (com.google.android.libraries.navigation.internal.ow.x) location.f(), incident);
                    }
                  } else {
                    fo details;
                    if (incident.b == 22) {
                      details = (fo) incident.c;
                    } else {
                      details = fo.w;
                    }
                    com.google.android.libraries.navigation.internal.aid.fn timing = details.m;
                    if (timing == null) {
                      timing = com.google.android.libraries.navigation.internal.aid.fn.e;
                    }
                    // Only when the timing's status b() holds, the duration b is positive and its
                    // e flag is set, the duration from r(entry) is drawn; break build then skips
                    // the name and text cases below.
                    if (com.google.android.libraries.navigation.internal.bg.e.c(timing).b()) {
                      fj duration = details.o;
                      if ((duration == null ? fj.g : duration).b > 0) {
                        if (duration == null) {
                          duration = fj.g;
                        }
                        if (duration.e) {
                          if (useRenderer) {
                            rendered = factory.d(rendererFeature, r(entry), text,
                                (com.google.android.libraries.navigation.internal.ow.x) location.f(), incident, 1);
                            break build;
                          }
                          rendered = factory.e(markerFeature, r(entry), text,
                              (com.google.android.libraries.navigation.internal.ow.x) location.f(), incident, 1);
                          break build;
                        }
                      }
                    }
                    com.google.android.libraries.navigation.internal.ail.an driveMode =
                        com.google.android.libraries.navigation.internal.ail.an.DRIVE;
                    du incidentType = du.b(incident.q);
                    if (incidentType == null) {
                      incidentType = du.INCIDENT_OTHER;
                    }
                    // Every du type whose ordinal is not 15 draws plain text. Ordinal 15 adds the
                    // name read from the details field q, which defaults to gy.f and aj.f.
                    if (incidentType.ordinal() != 15) {
                      rendered = useRenderer
                          ? factory.g(rendererFeature, text,
                              (com.google.android.libraries.navigation.internal.ow.x) location.f(), incident, 1)
                          : factory.f(markerFeature, text,
                              (com.google.android.libraries.navigation.internal.ow.x) location.f(), incident);
                    } else {
                      gy hostText = (incident.b == 22 ? (fo) incident.c : fo.w).q;
                      if (hostText == null) {
                        hostText = gy.f;
                      }
                      com.google.android.libraries.navigation.internal.aid.aj hostValue = hostText.c;
                      if (hostValue == null) {
                        hostValue = com.google.android.libraries.navigation.internal.aid.aj.f;
                      }
                      String hostName = hostValue.b;
                      if (useRenderer) {
                        rendered = factory.h(rendererFeature, text, null, hostName,
                            (com.google.android.libraries.navigation.internal.ow.x) location.f(), incident,
                            Boolean.FALSE, 1);
                      } else {
                        rendered = factory.p(markerFeature, text, hostName,
                            (com.google.android.libraries.navigation.internal.ow.x) location.f(), incident,
                            Boolean.FALSE);
                      }
                    }
                  }
                }
              }
              // A false result from the factory means nothing is added for this key.
              if (rendered) {
                eo record;
                if (useRenderer) {
                  com.google.android.libraries.navigation.internal.acb.ap.q(rendererFeature);
                  record = rendererFeature.b();
                } else {
                  com.google.android.libraries.navigation.internal.acb.ap.q(markerFeature);
                  record = markerFeature.b();
                }
                // Makes sure the feature's option field t carries extension gq.w. If it does not,
                // the current options are copied, the extension is set to dm.q, and the copy is
                // written back with bit 0x10000 set. The n() and r() check before each write makes
                // the message writable first.
                be trafficOptions = ((ev) record.b_2).t;
                if (trafficOptions == null) {
                  trafficOptions = go.a;
                }
                com.google.android.libraries.navigation.internal.aiz.bh extension = gq.w;
                com.google.android.libraries.navigation.internal.aiz.bh resolved = bi.D(extension);
                trafficOptions.h(resolved);
                if (!trafficOptions.w.j(resolved.d)) {
                  go current = ((ev) record.b_2).t;
                  if (current == null) {
                    current = go.a;
                  }
                  bb copy = (bb) current.bq(5, null);
                  copy.y(current);
                  gn optionsBuilder = (gn) copy;
                  optionsBuilder.E(extension, dm.q);
                  if (!record.b_2.n()) {
                    record.r();
                  }
                  ev proto = (ev) record.b_2;
                  go built = (go) optionsBuilder.w();
                  built.getClass();
                  proto.t = built;
                  proto.a |= 0x10000;
                }
                du incidentType = du.b(incident.q);
                if (incidentType == null) {
                  incidentType = du.INCIDENT_OTHER;
                }
                int roadClosed;
                // Road-closed incidents also get field g set to 1 further down.
                if (incidentType == du.INCIDENT_ROAD_CLOSED) {
                  roadClosed = 1;
                } else {
                  roadClosed = 0;
                }
                com.google.android.libraries.navigation.internal.ajt.a veType;
                // A road closure whose timing b equals 1 gets type aju.f.b. Every other incident
                // is looked up by du type in vb.j.a_2, falling back to aju.o.e.
                pick: {
                  if (roadClosed != 0) {
                    com.google.android.libraries.navigation.internal.aid.fn timing =
                        (incident.b == 22 ? (fo) incident.c : fo.w).m;
                    if (timing == null) {
                      timing = com.google.android.libraries.navigation.internal.aid.fn.e;
                    }
                    if (timing.b == 1) {
                      veType = com.google.android.libraries.navigation.internal.aju.f.b;
                      break pick;
                    }
                  }
                  Map veTypes = com.google.android.libraries.navigation.internal.vb.j.a_2;
                  du typeKey = du.b(incident.q);
                  if (typeKey == null) {
                    typeKey = du.INCIDENT_OTHER;
                  }
                  veType = (com.google.android.libraries.navigation.internal.ajt.a) veTypes.getOrDefault(typeKey,
                      com.google.android.libraries.navigation.internal.aju.o.e);
                }
                int veTypeNumber = veType.a();
                // First style wrapper: an aia.j whose b is an aic.aj style built with af.s,
                // attached to the record through st.c.j.
                bi wrapperDefault = com.google.android.libraries.navigation.internal.aia.j.c;
                bb wrapperBuilder = (com.google.android.libraries.navigation.internal.aia.i) wrapperDefault.t();
                bi styleDefault = com.google.android.libraries.navigation.internal.aic.aj.g;
                com.google.android.libraries.navigation.internal.aic.ag styleBuilder =
                    (com.google.android.libraries.navigation.internal.aic.ag) styleDefault.t();
                styleBuilder.e(com.google.android.libraries.navigation.internal.aic.af.s);
                com.google.android.libraries.navigation.internal.aic.aj style =
                    (com.google.android.libraries.navigation.internal.aic.aj) styleBuilder.w();
                if (!wrapperBuilder.b_2.n()) {
                  wrapperBuilder.r();
                }
                com.google.android.libraries.navigation.internal.aia.j wrapper =
                    (com.google.android.libraries.navigation.internal.aia.j) wrapperBuilder.b_2;
                style.getClass();
                wrapper.b = style;
                wrapper.a |= 1;
                com.google.android.libraries.navigation.internal.st.c.j(record,
                    (com.google.android.libraries.navigation.internal.aia.j) wrapperBuilder.w());
                // The chosen type's number goes into field c of an ahp.p, with bit 8 set, and is
                // attached to the record.
                bb typeBuilder =
                    (com.google.android.libraries.navigation.internal.ahp.o) com.google.android.libraries.navigation.internal.ahp.p.d.t();
                if (!typeBuilder.b_2.n()) {
                  typeBuilder.r();
                }
                com.google.android.libraries.navigation.internal.ahp.p typeProto =
                    (com.google.android.libraries.navigation.internal.ahp.p) typeBuilder.b_2;
                typeProto.a |= 8;
                typeProto.c = veTypeNumber;
                com.google.android.libraries.navigation.internal.st.c.f(record,
                    (com.google.android.libraries.navigation.internal.ahp.p) typeBuilder.w());
                com.google.android.libraries.navigation.internal.st.c.g(record, incident.d,
                    com.google.android.libraries.navigation.internal.st.b.a);
                bb presentationBuilder =
                    (com.google.android.libraries.navigation.internal.acv.i) com.google.android.libraries.navigation.internal.acv.l.d.t();
                // The presentation stores mode minus 1: mode c when traffic is on, b when it is
                // off.
                int mode;
                if (this.b_2) {
                  mode = com.google.android.libraries.navigation.internal.acv.k.c;
                } else {
                  mode = com.google.android.libraries.navigation.internal.acv.k.b;
                }
                if (!presentationBuilder.b_2.n()) {
                  presentationBuilder.r();
                }
                com.google.android.libraries.navigation.internal.acv.l presentation =
                    (com.google.android.libraries.navigation.internal.acv.l) presentationBuilder.b_2;
                int modeValue = mode - 1;
                if (mode == 0) {
                  throw null;
                }
                presentation.b = modeValue;
                presentation.a |= 1;
                // When bit 0x8000 of incident.a_2 is set, the presentation also records the du
                // type's D number in c, with bit 2 set.
                if ((incident.a_2 & 0x8000) != 0) {
                  du reportedType = du.b(incident.q);
                  if (reportedType == null) {
                    reportedType = du.INCIDENT_OTHER;
                  }
                  if (!presentationBuilder.b_2.n()) {
                    presentationBuilder.r();
                  }
                  com.google.android.libraries.navigation.internal.acv.l presentationProto =
                      (com.google.android.libraries.navigation.internal.acv.l) presentationBuilder.b_2;
                  presentationProto.c = reportedType.D;
                  presentationProto.a |= 2;
                }
                // Second style wrapper: this style carries the presentation in field f with bit
                // 0x80000, and it is attached the same way as the first.
                bb outerBuilder = (com.google.android.libraries.navigation.internal.aia.i) wrapperDefault.t();
                bb innerBuilder = (com.google.android.libraries.navigation.internal.aic.ag) styleDefault.t();
                if (!innerBuilder.b_2.n()) {
                  innerBuilder.r();
                }
                com.google.android.libraries.navigation.internal.aic.aj innerStyle =
                    (com.google.android.libraries.navigation.internal.aic.aj) innerBuilder.b_2;
                com.google.android.libraries.navigation.internal.acv.l builtPresentation =
                    (com.google.android.libraries.navigation.internal.acv.l) presentationBuilder.w();
                builtPresentation.getClass();
                innerStyle.f = builtPresentation;
                innerStyle.a |= 0x80000;
                if (!outerBuilder.b_2.n()) {
                  outerBuilder.r();
                }
                com.google.android.libraries.navigation.internal.aia.j outer =
                    (com.google.android.libraries.navigation.internal.aia.j) outerBuilder.b_2;
                com.google.android.libraries.navigation.internal.aic.aj builtStyle =
                    (com.google.android.libraries.navigation.internal.aic.aj) innerBuilder.w();
                builtStyle.getClass();
                outer.b = builtStyle;
                outer.a |= 1;
                com.google.android.libraries.navigation.internal.st.c.j(record,
                    (com.google.android.libraries.navigation.internal.aia.j) outerBuilder.w());
                if (roadClosed != 0) {
                  if (!record.b_2.n()) {
                    record.r();
                  }
                  ev closedProto = (ev) record.b_2;
                  closedProto.a |= 0x40;
                  closedProto.g = 1;
                }
                // Stamps the current H into field h with bit 0x80, then advances H, so every
                // incident overlay gets its own revision.
                int revision = H;
                if (!record.b_2.n()) {
                  record.r();
                }
                ev revisionProto = (ev) record.b_2;
                revisionProto.a |= 0x80;
                revisionProto.h = revision;
                H++;
                ad clickListener = new ad(this, entry);
                // The placement is cached in key.b_2, so each later rebuild reuses it. It is
                // created and cached only when the key has a location. A key without a location
                // gets a new bd.c placement on each rebuild, which is not cached.
                com.google.android.libraries.navigation.internal.ri.q placement =
                    (com.google.android.libraries.navigation.internal.ri.q) key.b_2.f();
                if (placement == null) {
                  if (location.a()) {
                    au bounds = I;
                    boolean clampToBounds = !r.z().a;
                    com.google.android.libraries.navigation.internal.cw.a anchoredPlacement =
                        new com.google.android.libraries.navigation.internal.cw.a(key, bounds, clampToBounds);
                    key.b_2 = com.google.android.libraries.navigation.internal.acb.al.h(anchoredPlacement);
                    placement = anchoredPlacement;
                  } else {
                    placement = bd.c(key, I, !r.z().a);
                  }
                }
                // Draw rank from the incident, its status b() and the entry's e_2, used as the
                // overlay's rank under JAMCIDENTS priority.
                int rank = com.google.android.libraries.navigation.internal.cn.x.a(incident, status.b(), entry.e_2);
                // The renderer path uses the corner list an.c_2 with its first corner as the
                // default, sets the builder's point when the key has a location, and gives ri.ai
                // the cache L and the click listener.
                if (useRenderer) {
                  com.google.android.libraries.navigation.internal.ri.t builder =
                      com.google.android.libraries.navigation.internal.ri.u.j();
                  com.google.android.libraries.navigation.internal.acb.ap.q(rendererFeature);
                  builder.d(((com.google.android.libraries.navigation.internal.pc.b) rendererFeature).c());
                  builder.f(placement);
                  builder.i(com.google.android.libraries.navigation.internal.ri.s.JAMCIDENTS);
                  builder.g(rank);
                  es corners = com.google.android.libraries.navigation.internal.cn.an.c_2;
                  builder.h(corners);
                  builder.e((com.google.android.libraries.navigation.internal.ahq.b) corners.get(0));
                  if (location.a()) {
                    com.google.android.libraries.navigation.internal.ow.x point =
                        (com.google.android.libraries.navigation.internal.ow.x) location.f();
                    ((com.google.android.libraries.navigation.internal.ri.c) builder).a_2 = point;
                  }
                  com.google.android.libraries.navigation.internal.ri.v overlayFactory = N;
                  com.google.android.libraries.navigation.internal.acb.ap.q(overlayFactory);
                  com.google.android.libraries.navigation.internal.ri.u options = builder.j();
                  com.google.android.libraries.navigation.internal.dd.e cache = L;
                  com.google.android.libraries.navigation.internal.acb.ap.q(cache);
                  renderables.h(new com.google.android.libraries.navigation.internal.ri.ai(overlayFactory, options,
                      cache, clickListener));
                  continue;
                }
                // The host path registers the marker proto with host G, attaches the click
                // listener to the map feature, and wraps it in ri.ah on the host's J layer.
                com.google.android.libraries.navigation.internal.os.f host = J;
                com.google.android.libraries.navigation.internal.acb.ap.q(markerFeature);
                ev featureProto = ((com.google.android.libraries.navigation.internal.pc.a) markerFeature).c();
                kv encoding = kv.WORLD_ENCODING_LAT_LNG_E7;
                fr hostImpl = (fr) host;
                com.google.android.libraries.navigation.internal.qm.ad mapFeature = hostImpl.G.r(featureProto, encoding);
                mapFeature.aO(clickListener);
                com.google.android.libraries.navigation.internal.ri.f builder =
                    com.google.android.libraries.navigation.internal.ri.g.g();
                builder.b(mapFeature);
                builder.c(placement);
                builder.f(com.google.android.libraries.navigation.internal.ri.s.JAMCIDENTS);
                builder.d(rank);
                builder.e(com.google.android.libraries.navigation.internal.cn.an.c_2);
                com.google.android.libraries.navigation.internal.ri.g options = builder.g();
                renderables.h(new com.google.android.libraries.navigation.internal.ri.ah(hostImpl.J, options));
              }
            }
          }
        }
      }
    }
    return renderables.g();
  }

  private final boolean o() {
    // Reads a boolean from the resources. q uses it to choose the side of the label padding and
    // the order of the text parts.
    return com.google.android.libraries.navigation.internal.dj.a.c(B);
  }

  private static fv p(Map entries, com.google.android.libraries.navigation.internal.cs.m filterPredicate,
      bf routeData, boolean trafficEnabled, int level,
      com.google.android.libraries.navigation.ad clock) {
    // Keeps the keys of those entries that the ai predicate accepts for the given level, route and
    // traffic flag, and collects them into an fv.
    return (fv) entries.entrySet().stream()
        .filter(new ai(filterPredicate, level, routeData, trafficEnabled, clock))
        .map(entry -> ((Map.Entry) entry).getKey())
        .collect(com.google.android.libraries.navigation.internal.acd.bq.b);
  }

  // Writes the text parts, anchor, optional type and tap data into the feature.
  private final void q(
      com.google.android.libraries.navigation.internal.pc.c feature,
      com.google.android.libraries.navigation.internal.pc.w scheme,
      fn anchorGeometry,
      fn primaryGeometry,
      fn labelGeometry,
      com.google.android.libraries.navigation.internal.cu.p unusedPlacement,
      String label,
      boolean unusedFlag,
      String tapId,
      int revision,
      Integer cutIndex,
      com.google.android.libraries.navigation.internal.cu.s listener,
      com.google.android.libraries.navigation.internal.ajt.a veType,
      com.google.android.libraries.navigation.internal.aia.j unusedStyle) {
    int initMarker = es.d;
    // Parts are collected as the primary text, then an optional label; the anchor geometry is used
    // to start the text builder.
    en parts = new en();
    eg textBuilder = feature.e(scheme.e(anchorGeometry));
    parts.h(feature.d(scheme.e(primaryGeometry)));
    if (label != null && !label.isEmpty()) {
      // Pads the label with two spaces: after it when o() is true, before it otherwise. For
      // example "Toll" becomes "Toll  " or "  Toll".
      String padded = o() ? label.concat("  ") : "  ".concat(label);
      ee labelPart = feature.d(scheme.e(labelGeometry));
      if (!labelPart.b_2.n()) {
        labelPart.r();
      }
      ef labelProto = (ef) labelPart.b_2;
      labelProto.a |= 1;
      labelProto.b = padded;
      parts.h(labelPart);
    }
    List ordered;
    // When o() is true the parts list is reversed, so the label comes before the primary part.
    if (o()) {
      ordered = parts.g().h();
    } else {
      ordered = parts.g();
    }
    int size = ordered.size();
    boolean listenerAttached = false;
    for (int index = 0; index < size; index++) {
      textBuilder.d((ee) ordered.get(index));
    }
    // Writes, in order: revision h with bit 0x80, the built text b with bit 1, and the anchor d
    // with bit 8. Each write first makes the record writable through the n() and r() check.
    eo record = feature.b();
    if (!record.b_2.n()) {
      record.r();
    }
    bi instance = record.b_2;
    ev proto = (ev) instance;
    proto.a |= 0x80;
    proto.h = revision;
    if (!instance.n()) {
      record.r();
    }
    ev withText = (ev) record.b_2;
    ej builtText = (ej) textBuilder.w();
    builtText.getClass();
    withText.b = builtText;
    withText.a |= 1;
    bb anchorBuilder =
        (com.google.android.libraries.navigation.internal.ahq.c) com.google.android.libraries.navigation.internal.ahq.d.e.t();
    com.google.android.libraries.navigation.internal.ahq.b corner =
        (com.google.android.libraries.navigation.internal.ahq.b) z_2.get(0);
    if (!anchorBuilder.b_2.n()) {
      anchorBuilder.r();
    }
    com.google.android.libraries.navigation.internal.ahq.d anchorProto =
        (com.google.android.libraries.navigation.internal.ahq.d) anchorBuilder.b_2;
    // The anchor uses corner z_2.get(0), BOTTOM_RIGHT, stored as its j value with bit 2.
    anchorProto.c = corner.j;
    anchorProto.a_2 |= 2;
    if (!record.b_2.n()) {
      record.r();
    }
    ev withAnchor = (ev) record.b_2;
    com.google.android.libraries.navigation.internal.ahq.d builtAnchor =
        (com.google.android.libraries.navigation.internal.ahq.d) anchorBuilder.w();
    builtAnchor.getClass();
    withAnchor.d = builtAnchor;
    withAnchor.a |= 8;
    // A non-null cut index is written to field i with bit 0x100; when it is null the field is left
    // unset.
    if (cutIndex != null) {
      if (!record.b_2.n()) {
        record.r();
      }
      ev withIndex = (ev) record.b_2;
      withIndex.a |= 0x100;
      withIndex.i = cutIndex.intValue();
    }
    if (veType != null) {
      com.google.android.libraries.navigation.internal.ahx.al codec = com.google.android.libraries.navigation.internal.st.c.a;
      com.google.android.libraries.navigation.internal.st.c.g(record, veType,
          com.google.android.libraries.navigation.internal.st.a.a);
    }
    // Only features with a listener get option field t, holding extension gq.w set to dm.q, with
    // bit 0x10000.
    if (listener != null) {
      gn optionsBuilder = (gn) go.a.t();
      optionsBuilder.E(gq.w, dm.q);
      if (!record.b_2.n()) {
        record.r();
      }
      ev withOptions = (ev) record.b_2;
      go builtOptions = (go) optionsBuilder.w();
      builtOptions.getClass();
      withOptions.t = builtOptions;
      withOptions.a |= 0x10000;
    }
    // A non-empty tap id is copied into the record's bk.T extension as b (bit 1), with c (bit 2)
    // true only when a listener is also present. An empty or null tap id leaves the extension
    // unchanged.
    if (tapId != null && !tapId.isEmpty()) {
      if (listener != null) {
        listenerAttached = true;
      }
      com.google.android.libraries.navigation.internal.aiz.bh extension = bk.T;
      com.google.android.libraries.navigation.internal.ahq.j tapInfo =
          (com.google.android.libraries.navigation.internal.ahq.j) record.B(extension);
      bb copy = (bb) tapInfo.bq(5, null);
      copy.y(tapInfo);
      bb tapBuilder = (com.google.android.libraries.navigation.internal.ahq.i) copy;
      if (!tapBuilder.b_2.n()) {
        tapBuilder.r();
      }
      bi tapInstance = tapBuilder.b_2;
      com.google.android.libraries.navigation.internal.ahq.j tapProto =
          (com.google.android.libraries.navigation.internal.ahq.j) tapInstance;
      tapProto.a = 1 | tapProto.a;
      tapProto.b = tapId;
      if (!tapInstance.n()) {
        tapBuilder.r();
      }
      com.google.android.libraries.navigation.internal.ahq.j tapFinal =
          (com.google.android.libraries.navigation.internal.ahq.j) tapBuilder.b_2;
      tapFinal.a |= 2;
      tapFinal.c = listenerAttached;
      record.E(extension, (com.google.android.libraries.navigation.internal.ahq.j) tapBuilder.w());
    }
  }

  /**
   * Returns the b value of the details' duration o (default fj.g) as a long. It also takes the
   * first element of entry.d, so that collection must not be empty or next() throws.
   */
  private static final long r(ae entry) {
    er incident = entry.a;
    fj duration = (incident.b == 22 ? (fo) incident.c : fo.w).o;
    long delay = (duration == null ? fj.g : duration).b;
    Long firstId = (Long) entry.d.a_3().next();
    return delay;
  }

  /**
   * Always rebuilds at the stored level S, whether or not the visible set changed, and then stores
   * the new set.
   */
  public final void a() {
    fv ids = p(C, O, m_2, b_2, S, U);
    j(ids);
    D = ids;
  }

  /**
   * Works only when traffic is on and P.e.a() holds. If the set filtered at the new level equals
   * D, nothing is rebuilt and S keeps its old value; otherwise S, E and D are all updated.
   */
  public final void b(int level) {
    if (b_2 && P.e.a()) {
      fv ids = p(C, O, m_2, true, level, U);
      if (!ids.equals(D)) {
        S = level;
        j(ids);
        D = ids;
      }
    }
  }

  /**
   * Any selection change triggers a full rebuild through d(), since m reads l_2 for every
   * selectable cut.
   */
  public final void c(String selected) {
    this.l_2 = selected;
    d();
  }

  /**
   * Full rebuild: H restarts at 0, f() releases everything, incidents are built first (taking the
   * low revisions), and then cut decorations continue from the current H. The travel mode decides
   * which cut sets are built, and a mode outside the listed cases leaves F empty.
   */
  public final void d() {
    H = 0;
    f();
    E = n(D);
    e(E, 3);
    com.google.android.libraries.navigation.internal.ail.an driveMode =
        com.google.android.libraries.navigation.internal.ail.an.DRIVE;
    com.google.android.libraries.navigation.internal.ail.an travelMode = this.d_2;
    int ordinal = travelMode.ordinal();
    // Ordinal 2, or ordinal 1 with traffic off, uses the ah, aj and ak type sets, requires a
    // primary route, and stamps and advances revisions.
    if (ordinal != 1 ? ordinal == 2 : !b_2) {
      F = m(ah.a, true, aj.a, ak.a, true, true, false);
      k();
      return;
    }
    com.google.android.libraries.navigation.internal.ail.an drive =
        com.google.android.libraries.navigation.internal.ail.an.DRIVE;
    // Among the remaining modes, only TWO_WHEELER reaches the an, ao and ap sets built on this
    // object, with no primary-route requirement. Any other mode except DRIVE returns with F left
    // empty.
    if (travelMode != drive) {
      if (travelMode != drive && travelMode != com.google.android.libraries.navigation.internal.ail.an.TWO_WHEELER) {
        return;
      }
      F = m(new an(this), false, new ao(this), new ap(this), true, true, false);
      if (travelMode == drive) {
        k();
        return;
      }
      k();
      return;
    }
    // DRIVE uses the al and am sets with no selectable set, so nothing is selectable; revisions
    // are neither stamped nor advanced.
    F = m(al.a, true, am.a, null, false, false, false);
    k();
  }

  /**
   * Releases the incident overlays and then the cut decorations, leaving E, F and G empty.
   */
  public final void f() {
    l(E);
    int initMarker = es.d;
    es empty = E = lt.a;
    l(F.q_3());
    F = ly.b;
    List stale = G;
    if (((lt) stale).c > 0) {
      af first = (af) stale.get(0);
      throw null;
    }
    G = empty;
  }

  /**
   * Replaces the cut map and rebuilds everything, since m reads T on each rebuild.
   */
  public final void h(Map filterMap) {
    T = filterMap;
    d();
  }

  /**
   * Teardown. The legend's queued items are copied and cleared while holding the legend's lock,
   * then each gets c() after the lock is released. The legend's listeners are removed from its a_2
   * and cleared. Then overlays, the factory, the layer, the cells and the cleanup object are
   * released, each one at most once.
   */
  public final synchronized void i() {
    cu legend = this.a_2;
    legend.b();
    List pending;
    synchronized (legend) {
      List queued = legend.c_2;
      pending = es.t(queued);
      queued.clear();
    }
    int size = pending.size();
    for (int index = 0; index < size; index++) {
      ((com.google.android.libraries.navigation.internal.pq.t) pending.get(index)).c();
    }
    List listeners = legend.b_2;
    for (av listener : (List<av>) listeners) {
      legend.a_2.l(listener);
    }
    listeners.clear();
    f();
    j_2.l();
    com.google.android.libraries.navigation.internal.cm.v layer = this.p_2;
    if (layer != null) {
      com.google.android.libraries.navigation.internal.acb.ap.q(layer);
      layer.b();
      this.p_2 = null;
    }
    if (!g_2.isEmpty()) {
      Iterator iterator = g_2.listIterator();
      while (iterator.hasNext()) {
        dc cell = (dc) iterator.next();
        cell.b();
        cell.c();
      }
      g_2 = lt.a;
    }
    g cleanup = this.h;
    if (cleanup != null) {
      w_2.f(cleanup);
      this.h = null;
      return;
    }
  }

  public final long g() {
    // Returns field Z of the route data.
    return m_2.Z;
  }
}
