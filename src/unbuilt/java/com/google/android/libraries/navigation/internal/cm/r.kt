/*
 * Builds two map styles through bc and serves them by a boolean flag. Each style is a gy with a
 * single dq rule whose b is 0 and whose e is a ge message carrying f and a list of jd strokes,
 * each with a color and a width. The boolean picks between two sets of constant values for f and
 * for the stroke colors; the widths do not depend on it. a returns one of two lazily built
 * instances, so each variant is built at most once.
 */
package com.google.android.libraries.navigation.internal.cm

import com.google.android.libraries.navigation.internal.ahq.dp
import com.google.android.libraries.navigation.internal.ahq.dq
import com.google.android.libraries.navigation.internal.ahq.gd
import com.google.android.libraries.navigation.internal.ahq.ge
import com.google.android.libraries.navigation.internal.ahq.gv
import com.google.android.libraries.navigation.internal.ahq.gy
import com.google.android.libraries.navigation.internal.ahq.jc
import com.google.android.libraries.navigation.internal.ahq.jd
import com.google.android.libraries.navigation.internal.ph.av
import com.google.android.libraries.navigation.internal.ph.bc

class r(styles: bc) : m {
    private val a: bc = styles
    /**
     * Both delegates call b, not c: the field b holds b(true) and the field c holds b(false).
     * Kotlin's default lazy is synchronized, so concurrent first calls still build a single
     * instance.
     */
    private val b: av by lazy { b(true) }
    private val c: av by lazy { b(false) }

    init {
        lazy { b(false) }
        lazy { c(false) }
    }

    override fun a(nightMode: Boolean): av {
        return if (nightMode) b else c
    }

    /**
     * Appends two strokes with T2.a, width 72 first and then width 48.
     */
    fun b(nightMode: Boolean): av {
        val t = gy.e.t() as gv
        val T = dq.k.t() as dp
        if (!T.b_2.n()) {
            T.r()
        }
        with(T.b_2 as dq) {
            b = 0
            a = this.a or 1
        }
        val T2 = ge.m.t() as gd
        if (!T2.b_2.n()) {
            T2.r()
        }
        with(T2.b_2 as ge) {
            f = if (nightMode) 180010 else 180001
            a = this.a or 4
        }
        val T3 = jd.l.t() as jc
        if (!T3.b_2.n()) {
            T3.r()
        }
        with(T3.b_2 as jd) {
            b = if (nightMode) -15784203 else -9796649
            a = this.a or 1
        }
        if (!T3.b_2.n()) {
            T3.r()
        }
        with(T3.b_2 as jd) {
            d = 72
            a = this.a or 8
        }
        T2.a(T3)

        val T4 = jd.l.t() as jc
        if (!T4.b_2.n()) {
            T4.r()
        }
        with(T4.b_2 as jd) {
            b = if (nightMode) -15772673 else -4403461
            a = this.a or 1
        }
        if (!T4.b_2.n()) {
            T4.r()
        }
        with(T4.b_2 as jd) {
            d = 48
            a = this.a or 8
        }
        T2.a(T4)
        if (!T.b_2.n()) {
            T.r()
        }
        // T2 is built into a ge only after both strokes are added, then stored as dq.e with flag
        // bit 8.
        val T2msg = T2.w() as ge
        with(T.b_2 as dq) {
            e = T2msg
            a = this.a or 8
        }

        t.a(T)
        val t3 = t.w() as gy

        return a.c(t3)
    }

    /**
     * Builds the same rule with a single stroke of width 24, set through T2.d rather than appended
     * with T2.a.
     */
    fun c(nightMode: Boolean): av {
        val t = gy.e.t() as gv
        val T = dq.k.t() as dp
        if (!T.b_2.n()) {
            T.r()
        }
        with(T.b_2 as dq) {
            b = 0
            a = this.a or 1
        }
        val T2 = ge.m.t() as gd
        if (!T2.b_2.n()) {
            T2.r()
        }
        with(T2.b_2 as ge) {
            f = if (nightMode) 180010 else 180001
            a = this.a or 4
        }
        val T6 = jd.l.t() as jc
        if (!T6.b_2.n()) {
            T6.r()
        }
        with(T6.b_2 as jd) {
            b = if (nightMode) -16711936 else -6684775
            a = this.a or 1
        }
        if (!T6.b_2.n()) {
            T6.r()
        }
        with(T6.b_2 as jd) {
            d = 24
            a = this.a or 8
        }
        T2.d(T6.w() as jd)
        if (!T.b_2.n()) {
            T.r()
        }
        val T2msg = T2.w() as ge
        with(T.b_2 as dq) {
            e = T2msg
            a = this.a or 8
        }

        t.a(T)
        val t3 = t.w() as gy

        return a.c(t3)
    }
}
