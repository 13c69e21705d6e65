/*
 * Wraps a client area j as a removable handle whose calls act on the ph.a obtained from b. a() and
 * b() pass the area to ph.a.e and ph.a.f, d and f adjust its transformation, and c() detaches it
 * for good. Every method except e() holds the instance lock, and apart from c() each of them does
 * nothing once c is set.
 */
package com.google.android.libraries.navigation.internal.cm

import com.google.android.libraries.navigation.internal.ph.h
import com.google.android.libraries.navigation.internal.ph.j

class k(
    clientAreaScreenSpace: j,
    areas: com.google.android.libraries.navigation.internal.akh.a
) : dc {
    private val a: j = clientAreaScreenSpace
    private val b: com.google.android.libraries.navigation.internal.akh.a = areas

    override fun a() {
        synchronized(this) {
            if (!c) {
                (b.a() as com.google.android.libraries.navigation.internal.ph.a).e(a)
            }
        }
    }
    override fun b() {
        synchronized(this) {
            if (!c) {
                (b.a() as com.google.android.libraries.navigation.internal.ph.a).f(a)
            }
        }
    }
    override fun c() {
        synchronized(this) {
            (b.a() as com.google.android.libraries.navigation.internal.ph.a).f(a)
            (b.a() as com.google.android.libraries.navigation.internal.ph.a).a(a)
            // After removal, a, b, d and f become no-ops. A second c() still calls f and a on ph.a
            // again.
            c = true
        }
    }
    override fun d(delta: Float) {
        synchronized(this) {
            if (!c) {
                val transformation = a.d()
                transformation.c(delta, h.PIXEL)
                a.c(transformation)
            }
        }
    }
    override fun e(): Float {
        return a.d().b.b
    }
    override fun f(value: Float) {
        synchronized(this) {
            if (!c) {
                val m = a.d()
                m.d(value, m.a)
                a.c(m)
            }
        }
    }
    // Set once the area has been removed; later updates are ignored.
    private var c: Boolean = false
}
