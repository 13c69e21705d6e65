/*
 * Builds map annotations through contentManager and shows or hides the entries listed in h, with
 * bd and be bracketing the work. Annotations come from request messages assembled in q, e and j: q
 * and e filter features by a ROUTE_AWARE_ROAD_PRIORITY class, while j selects one feature by id.
 * The settings behind a(), b(), c(), d(), p() and t come from lazily run initializers, so each is
 * computed once per instance and then stays fixed. Shared state lives in i_2, h, j and the cache
 * u; i() calls b() or e() on descriptors, j entries and annotations, clears h and returns i_2 to
 * NOT_STARTED.
 */
package com.google.android.libraries.navigation.internal.cg

import com.google.android.libraries.navigation.internal.ahq.ab
import com.google.android.libraries.navigation.internal.ahq.ac
import com.google.android.libraries.navigation.internal.ahq.af
import com.google.android.libraries.navigation.internal.ahq.ag
import com.google.android.libraries.navigation.internal.ahq.al
import com.google.android.libraries.navigation.internal.ahq.am
import com.google.android.libraries.navigation.internal.ahq.dr
import com.google.android.libraries.navigation.internal.ahq.ds
import com.google.android.libraries.navigation.internal.ahq.dt
import com.google.android.libraries.navigation.internal.ahq.du
import com.google.android.libraries.navigation.internal.ahq.dv
import com.google.android.libraries.navigation.internal.ahq.if_
import com.google.android.libraries.navigation.internal.ahq.ig
import com.google.android.libraries.navigation.internal.ahq.`in`
import com.google.android.libraries.navigation.internal.ahq.io_2
import com.google.android.libraries.navigation.internal.ahq.je
import com.google.android.libraries.navigation.internal.ahq.w
import com.google.android.libraries.navigation.internal.ho.r
import com.google.android.libraries.navigation.internal.pn.q
import com.google.android.libraries.navigation.internal.ri.v
import com.google.android.libraries.navigation.internal.vt.o

import java.nio.charset.StandardCharsets
import java.util.concurrent.Executor

/**
 * uiExecutor is only passed alongside n to the monitor in bd, and eventBus only receives f in i();
 * the other injected managers except contentManager are not read in this class.
 */
class m(
    val eventBus: com.google.android.libraries.navigation.internal.ie.e,
    val calloutManager: com.google.android.libraries.navigation.internal.pl.i,
    val gmmCalloutManager: v,
    val contentManager: q,
    val navigationParams: r,
    private val aggregatedNavigationStateMonitor: com.google.android.libraries.navigation.internal.sz.f,
    private val uiExecutor: Executor
) : o,
    com.google.android.libraries.navigation.internal.yt.a {

    companion object {
        /**
         * Base road-priority classes that e() always passes to q, whichever branch it takes.
         */
        private val v: List<com.google.android.libraries.navigation.internal.aiw.c> = listOf(
            com.google.android.libraries.navigation.internal.aiw.c.ROUTE_AWARE_ROAD_PRIORITY_NON_TRAFFIC,
            com.google.android.libraries.navigation.internal.aiw.c.ROUTE_AWARE_ROAD_PRIORITY_TERMINAL,
            com.google.android.libraries.navigation.internal.aiw.c.ROUTE_AWARE_ROAD_PRIORITY_LOCAL
        )

        /**
         * Added in full to v only when c() is true; when only t is true, just MINOR_ARTERIAL from
         * this pair is added.
         */
        private val w_2: List<com.google.android.libraries.navigation.internal.aiw.c> = listOf(
            com.google.android.libraries.navigation.internal.aiw.c.ROUTE_AWARE_ROAD_PRIORITY_MINOR_ARTERIAL,
            com.google.android.libraries.navigation.internal.aiw.c.ROUTE_AWARE_ROAD_PRIORITY_MAJOR_ARTERIAL
        )

        @JvmStatic
        fun o(str: String): Long {
            // Encodes str as UTF-8, passes it to acp.i.a.a and returns the Long given by d() on
            // the result.
            return com.google.android.libraries.navigation.internal.acp.i.a.a(str, StandardCharsets.UTF_8).d()
        }
    }

    lateinit var k: com.google.android.libraries.navigation.internal.tl.c

    /**
     * Cache for e(): null until its first call, then the list from whichever branch was taken; i()
     * does not reset it.
     */
    private var u: List<com.google.android.libraries.navigation.internal.pn.a>? = null
    /**
     * Passed to eventBus.a whenever i() finds any state other than NOT_STARTED.
     */
    val f: c = c(this)
    /**
     * Given to the monitor with uiExecutor in bd and to monitor.e in be, both only when p() is
     * true.
     */
    private val n: a = a(this)

    /**
     * Each Lazy here runs its initializer once, on first read, under Kotlin's default synchronized
     * mode; later reads return the stored value. This one gates bd and be through p().
     */
    private val o: Lazy<Boolean> = lazy(k(this))

    private val p: Lazy<Boolean> = lazy(e(this))

    val g: Lazy<Boolean> = lazy(f(this))

    /**
     * Read through b(); decides whether i() calls l().
     */
    private val q: Lazy<Boolean> = lazy(g(this))

    /**
     * Read through c(); picks the six-annotation branch of e() and makes i() call n().
     */
    private val r: Lazy<Boolean> = lazy(h(this))

    private val s: Lazy<Int> = lazy(i(this))

    /**
     * Consulted in e() only when c() is false.
     */
    private val t: Lazy<Boolean> = lazy(j(this))

    /**
     * Descriptors handled by m, k and n; each one's e flag records whether m last showed it, and
     * its d is compared against the position passed to m.
     */
    var h: List<d> = listOf()
    /**
     * i() returns at once while this is NOT_STARTED; only DECLUTTERING_APPLIED triggers the
     * per-entry work.
     */
    var i_2: l = l.NOT_STARTED

    /**
     * i() calls b() on these entries when b() is true, but unlike h it does not clear the list.
     */
    var j: List<com.google.android.libraries.navigation.internal.pn.a> = listOf()

    private fun p(): Boolean {
        return o.value
    }

    // Builds an annotation for the given road priority; the proto fields are written on the builder's
    // current instance after copy-on-write.
    private fun q(
        roadClass: com.google.android.libraries.navigation.internal.aiw.c,
        zoomLevel: Int
    ): com.google.android.libraries.navigation.internal.pn.a {
        // Nesting runs priority into condition, condition into filter, filter into feature field c
        // (bit 2), and feature into request field b (bit 1).
        val requestBuilder = ig.m.t() as if_
        val featureBuilder = io_2.d.t() as `in`
        val filterBuilder = ag.c.t() as af
        val conditionBuilder = ac.c.t() as ab
        val priorityBuilder = w.d.t() as com.google.android.libraries.navigation.internal.ahq.v

        // Each field write ORs its own bit into a: 1 with b, 2 with c, so this priority ends with
        // a = 3.
        if (!priorityBuilder.b_2.n()) {
            priorityBuilder.r()
        }
        var priority = priorityBuilder.b_2 as w
        priority.a = priority.a or 1
        priority.b = com.google.android.libraries.navigation.internal.aiw.a.w - 1
        if (!priorityBuilder.b_2.n()) {
            priorityBuilder.r()
        }
        priority = priorityBuilder.b_2 as w
        priority.a = priority.a or 2
        priority.c = roadClass.g
        conditionBuilder.a(priorityBuilder)
        filterBuilder.a(conditionBuilder)

        if (!featureBuilder.b_2.n()) {
            featureBuilder.r()
        }
        val feature = featureBuilder.b_2 as io_2
        feature.c = filterBuilder.w() as ag
        feature.a = feature.a or 2
        if (!requestBuilder.b_2.n()) {
            requestBuilder.r()
        }
        var request = requestBuilder.b_2 as ig
        request.b = featureBuilder.w() as io_2
        request.a = request.a or 1

        // The display gets b (bit 1), a rule in e (bit 8) and a level in d (bit 4), so its a ends
        // as 13; the request stores it in c (bit 2), so the request's a ends as 3.
        val displayBuilder = dv.h.t() as du
        if (!displayBuilder.b_2.n()) {
            displayBuilder.r()
        }
        var display = displayBuilder.b_2 as dv
        display.a = display.a or 1
        display.b = com.google.android.libraries.navigation.internal.aiw.e.aI - 1

        val ruleBuilder = dt.c.t() as ds
        if (!ruleBuilder.b_2.n()) {
            ruleBuilder.r()
        }
        val rule = ruleBuilder.b_2 as dt
        rule.a = rule.a or 1
        rule.b = dr.b - 1
        if (!displayBuilder.b_2.n()) {
            displayBuilder.r()
        }
        display = displayBuilder.b_2 as dv
        display.e = ruleBuilder.w() as dt
        display.a = display.a or 8

        val levelBuilder = am.b.t() as al
        // Stored as zoomLevel - 1; since e() passes je.af, every q annotation stores je.af - 1.
        levelBuilder.a(zoomLevel - 1)
        if (!displayBuilder.b_2.n()) {
            displayBuilder.r()
        }
        display = displayBuilder.b_2 as dv
        display.d = levelBuilder.w() as am
        display.a = display.a or 4

        if (!requestBuilder.b_2.n()) {
            requestBuilder.r()
        }
        request = requestBuilder.b_2 as ig
        request.c = displayBuilder.w() as dv
        request.a = request.a or 2
        // contentManager.c turns the finished request into the returned annotation; q keeps no
        // reference to it.
        return contentManager.c(requestBuilder.w() as ig)
    }

    /**
     * Returns p's value; not read within this class.
     */
    fun a(): Boolean {
        return p.value
    }

    fun b(): Boolean {
        return q.value
    }

    /**
     * Does nothing unless p() is true.
     */
    override fun bd() {
        if (p()) {
          aggregatedNavigationStateMonitor.d(n, uiExecutor)
        }
    }

    /**
     * Runs i() first, so entries are handled and i_2 is reset before n is handed to monitor.e.
     */
    override fun be() {
        if (!p()) {
            return
        }
        i()
        aggregatedNavigationStateMonitor.e(n)
    }

    fun c(): Boolean {
        return r.value
    }

    /**
     * Returns s's value; not read within this class.
     */
    fun d(): Int {
        return s.value
    }

    // The annotations are created on first use and cached.
    fun e(): List<com.google.android.libraries.navigation.internal.pn.a> {
        // Example: with c() true the list holds five q annotations (v, then w_2) plus one built
        // inline, six in all; with only t true it holds four; otherwise three. The branch is fixed
        // by the first call.
        if (u == null) {
            val i = je.af
            u = if (c()) {
                val more_args = v + w_2
                val annotations = more_args.map({ roadClass -> q(roadClass, i) })

                // This inline request differs from q in three values: priority b comes from
                // aiw.a.y rather than aiw.a.w, c is aiw.b.b - 1 rather than a road class, and the
                // level is je.ag - 1 rather than je.af - 1; display and rule match q.
                val requestBuilder = ig.m.t() as if_
                val featureBuilder = io_2.d.t() as `in`
                val filterBuilder = ag.c.t() as af
                val conditionBuilder = ac.c.t() as ab
                val priorityBuilder = w.d.t() as com.google.android.libraries.navigation.internal.ahq.v

                if (!priorityBuilder.b_2.n()) {
                    priorityBuilder.r()
                }
                var priority = priorityBuilder.b_2 as w
                priority.a = priority.a or 1
                priority.b = com.google.android.libraries.navigation.internal.aiw.a.y - 1
                if (!priorityBuilder.b_2.n()) {
                    priorityBuilder.r()
                }
                priority = priorityBuilder.b_2 as w
                priority.a = priority.a or 2
                priority.c = com.google.android.libraries.navigation.internal.aiw.b.b - 1
                conditionBuilder.a(priorityBuilder)
                filterBuilder.a(conditionBuilder)

                if (!featureBuilder.b_2.n()) {
                    featureBuilder.r()
                }
                val feature = featureBuilder.b_2 as io_2
                feature.c = filterBuilder.w() as ag
                feature.a = feature.a or 2
                if (!requestBuilder.b_2.n()) {
                    requestBuilder.r()
                }
                var request = requestBuilder.b_2 as ig
                request.b = featureBuilder.w() as io_2
                request.a = request.a or 1

                val displayBuilder = dv.h.t() as du
                if (!displayBuilder.b_2.n()) {
                    displayBuilder.r()
                }
                var display = displayBuilder.b_2 as dv
                display.a = display.a or 1
                display.b = com.google.android.libraries.navigation.internal.aiw.e.aI - 1

                val ruleBuilder = dt.c.t() as ds
                if (!ruleBuilder.b_2.n()) {
                    ruleBuilder.r()
                }
                val rule = ruleBuilder.b_2 as dt
                rule.a = rule.a or 1
                rule.b = dr.b - 1
                if (!displayBuilder.b_2.n()) {
                    displayBuilder.r()
                }
                display = displayBuilder.b_2 as dv
                display.e = ruleBuilder.w() as dt
                display.a = display.a or 8

                val levelBuilder = am.b.t() as al
                levelBuilder.a(je.ag - 1)
                if (!displayBuilder.b_2.n()) {
                    displayBuilder.r()
                }
                display = displayBuilder.b_2 as dv
                display.d = levelBuilder.w() as am
                display.a = display.a or 4

                if (!requestBuilder.b_2.n()) {
                    requestBuilder.r()
                }
                request = requestBuilder.b_2 as ig
                request.c = displayBuilder.w() as dv
                request.a = request.a or 2

                // Appended last, after the five road-class annotations.
                annotations + contentManager.c(requestBuilder.w() as ig)
            } else if (t.value) {
                (v + com.google.android.libraries.navigation.internal.aiw.c.ROUTE_AWARE_ROAD_PRIORITY_MINOR_ARTERIAL)
                    .map({ roadClass -> q(roadClass, i) })
            } else {
                v.map({ roadClass -> q(roadClass, i) })
            }
        }

        // u was assigned just above whenever it was null, so the AssertionError is not reached.
        return u ?: throw AssertionError()
    }

    fun i() {
        if (i_2 == l.NOT_STARTED) {
            return
        }

        // Runs for every started state, not only DECLUTTERING_APPLIED.
        eventBus.a(f)
        if (i_2 == l.DECLUTTERING_APPLIED) {
            // k and n both walk h, so they must run before h is emptied below.
            k()
            if (c()) {
                n()
            }
            if (b()) {
                l()
            }
            h = listOf()
            // e() builds the annotations here if they were never requested, then b() is called on
            // each one.
            for (annotation in e()) {
                annotation.b()
            }
        }
        // Reset for any started state, so a second i() returns at once.
        i_2 = l.NOT_STARTED
    }

    /**
     * Unlike q, selects one feature by id (feature b, bit 1) instead of a priority filter, sets
     * request f to 2 with bit 0x10, uses aiw.e.aH and dr.d for display and rule, and stores level
     * je.ag - 1; the request's a ends as 0x13.
     */
    fun j(id: Long): com.google.android.libraries.navigation.internal.pn.a {
        val requestBuilder = ig.m.t() as if_
        val featureBuilder = io_2.d.t() as `in`

        if (!featureBuilder.b_2.n()) {
            featureBuilder.r()
        }
        val feature = featureBuilder.b_2 as io_2
        feature.a = feature.a or 1
        feature.b = id

        if (!requestBuilder.b_2.n()) {
            requestBuilder.r()
        }
        var request = requestBuilder.b_2 as ig
        request.b = featureBuilder.w() as io_2
        request.a = request.a or 1
        if (!requestBuilder.b_2.n()) {
            requestBuilder.r()
        }
        request = requestBuilder.b_2 as ig
        request.a = request.a or 0x10
        request.f = 2

        val displayBuilder = dv.h.t() as du
        if (!displayBuilder.b_2.n()) {
            displayBuilder.r()
        }
        var display = displayBuilder.b_2 as dv
        display.a = display.a or 1
        display.b = com.google.android.libraries.navigation.internal.aiw.e.aH - 1

        val ruleBuilder = dt.c.t() as ds
        if (!ruleBuilder.b_2.n()) {
            ruleBuilder.r()
        }
        val rule = ruleBuilder.b_2 as dt
        rule.a = rule.a or 1
        rule.b = dr.d - 1
        if (!displayBuilder.b_2.n()) {
            displayBuilder.r()
        }
        display = displayBuilder.b_2 as dv
        display.e = ruleBuilder.w() as dt
        display.a = display.a or 8

        val levelBuilder = am.b.t() as al
        levelBuilder.a(je.ag - 1)
        if (!displayBuilder.b_2.n()) {
            displayBuilder.r()
        }
        display = displayBuilder.b_2 as dv
        display.d = levelBuilder.w() as am
        display.a = display.a or 4

        if (!requestBuilder.b_2.n()) {
            requestBuilder.r()
        }
        request = requestBuilder.b_2 as ig
        request.c = displayBuilder.w() as dv
        request.a = request.a or 2
        return contentManager.c(requestBuilder.w() as ig)
    }

    /**
     * Calls b() on each descriptor's c, skipping nulls; the e flags are left unchanged.
     */
    fun k() {
        for (descriptor in h) {
            descriptor.c?.b();
        }
    }

    /**
     * Calls b() on every entry of j; the list itself is left as is.
     */
    fun l() {
        for (pendingAnnotation in j) {
            pendingAnnotation.b()
        }
    }

    // Shows at most [maxShown] entries on the same line as [position] that do not compare before it;
    // the other entries on that line are hidden.
    fun m(
        position: com.google.android.libraries.navigation.internal.at.j?,
        maxShown: Int,
        useCallouts: Boolean
    ) {

        // A null position leaves every descriptor untouched. Descriptors with a null d, or whose
        // d.d is a different object (identity ===), are skipped and use no slot.
        if (position != null) {
            var updated = 0;
            for (descriptor in h) {
                val first = descriptor.d
                if (first != null && first.d === position.d) {
                    val argument = first.d(position);

                    // A negative result hides the entry without using a slot.
                    if (argument < 0) {
                        if (descriptor.e) {
                            if (useCallouts) {
                                descriptor.b
                                    ?.d()
                            } else {
                                descriptor.c?.b()
                            }
                            descriptor.e = false
                        }
                    } else {
                        // Slots go to qualifying entries in h's order; with maxShown 0 or less all
                        // of them are hidden. Example: maxShown 2 and results -1, 0, 3, 5 give
                        // hidden, shown, shown, hidden.
                        if (updated >= maxShown) {
                            if (descriptor.e) {
                                if (useCallouts) {
                                    descriptor.b
                                        ?.d()
                                } else {
                                    descriptor.c?.b()
                                }
                                descriptor.e = false
                            }
                        } else {
                            // Counted even when the entry was already shown, so visible entries
                            // still take their slot.
                            updated++;
                            // The e flag means a show or hide call is made only when the state
                            // changes; useCallouts picks b (b() to show, d() to hide) or c (a() to
                            // show, b() to hide).
                            if (!descriptor.e) {
                                if (useCallouts) {
                                    descriptor.b
                                        ?.b()
                                } else {
                                    descriptor.c?.a()
                                }
                                descriptor.e = true
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Both arguments are ignored; this call does nothing.
     */
    override fun f(
        state: com.google.android.libraries.navigation.internal.vu.a,
        otherState: com.google.android.libraries.navigation.internal.vu.a?
    ) {
    }

    /**
     * Calls e() on each descriptor's b, skipping nulls; i() calls it only when c() is true.
     */
    fun n() {
        for (descriptor in h) {
            descriptor.b?.e()
        }
    }

}
