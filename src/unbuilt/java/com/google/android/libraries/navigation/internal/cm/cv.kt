/*
 * Turns icon descriptions into drawable handles, and for each call of a, b and c picks one of two
 * rendering paths from (g.b() as gj).f. When that flag is true, each icon becomes one or more
 * bitmaps handed to c with a position and zIndex. When it is false, each icon becomes a client
 * area built through the cache a's c provider, styled by an av, and wrapped in k together with b.
 * Styles and painted bitmaps are memoized in maps on a and h. d always takes the bitmap path, each
 * of a, b, c and d calls a() on the handle before returning it, and e dispatches back into them
 * through the icon's own a.
 */
package com.google.android.libraries.navigation.internal.cm

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint

import com.google.android.libraries.navigation.internal.acb.am
import com.google.android.libraries.navigation.internal.acb.bm
import com.google.android.libraries.navigation.internal.acb.br
import com.google.android.libraries.navigation.internal.acd.gc
import com.google.android.libraries.navigation.internal.acd.gf
import com.google.android.libraries.navigation.internal.acd.lf
import com.google.android.libraries.navigation.internal.acd.lt
import com.google.android.libraries.navigation.internal.roadlabels.gj
import com.google.android.libraries.navigation.internal.ahq.at
import com.google.android.libraries.navigation.internal.ahq.ba
import com.google.android.libraries.navigation.internal.ahq.dp
import com.google.android.libraries.navigation.internal.ahq.dq
import com.google.android.libraries.navigation.internal.ahq.gv
import com.google.android.libraries.navigation.internal.ahq.gy
import com.google.android.libraries.navigation.internal.ahq.jc
import com.google.android.libraries.navigation.internal.ahq.jd
import com.google.android.libraries.navigation.internal.ph.av
import com.google.android.libraries.navigation.internal.ph.bc

class cv(
    private val b: com.google.android.libraries.navigation.internal.akh.a,
    private val c: y,
    private val i: com.google.android.libraries.navigation.internal.os.m,
    @JvmField val a: ai,
    context: Context,
    private val g: com.google.android.libraries.navigation.internal.ho.r
) : dd {
    /**
     * Paints circle bitmaps for c. Its Paint d, Canvas c and map e are reused across calls, so
     * each call sets the style and color again before drawing.
     */
    private val h: du
    private val d: Resources = context.resources
    /**
     * Sizes for styled icons, computed once from i at construction: e is used when styledIcon.b ==
     * 1, and f is used for any other value.
     */
    private val e = i.b(0, false)
    private val f = i.b(1, false)
    init {
        this.h = du(context.resources)
    }
    /**
     * Returns a db handle when the level produced no bitmap, so callers still get a handle they
     * can call a() on. Otherwise c, cast to x, places the bitmap under key 0 at point, with zIndex
     * boxed to Int?.
     */
    private fun f(bitmap: Bitmap?, point: com.google.android.libraries.navigation.internal.ow.r, zIndex: Int): dc {
        if (bitmap == null) {
            return db()
        }
        val boxedZIndex: Int? = zIndex
        return (c as x).a(gf.r(0, bitmap), point, boxedZIndex)
    }
    override fun a(styledIcon: bg, zIndex: Int): Any {
        val size = if (styledIcon.b == 1) e else f
        val nightMode = (g.b() as gj).f
        val overlayHandle: dc = if (nightMode) {
            val level = com.google.android.libraries.geo.mapcore.renderer.k(d, size)
            val bitmap = level.a()
            f(bitmap, styledIcon.a, zIndex)
        } else {
            val cache = a
            val position = styledIcon.a
            // The cache key pairs the resolved size with zIndex, so the same size at two zIndex
            // values gets two separate ad style suppliers.
            val key = af(size, zIndex)
            val entries = cache.e
            val entry = entries.get(key) as ag?
            val styleSupplier: bm<av>
            val anchorOffset: Int
            // A missing bitmap falls back to the shared cache.f style with anchor offset 0 and
            // stores nothing, so a later call loads the level again. Only a successful load is
            // cached, with its anchor taken from level.b().a.
            if (entry == null) {
                val level = com.google.android.libraries.geo.mapcore.renderer.k(cache.b, size)
                if (level.a() != null) {
                    styleSupplier = br.a(ad(cache, level, zIndex))
                    anchorOffset = level.b().a
                    entries.put(key, ag(styleSupplier, anchorOffset))
                } else {
                    styleSupplier = cache.f
                    anchorOffset = 0
                }
            } else {
                anchorOffset = entry.b
                styleSupplier = entry.a
            }
            // Between a and b, only the position, the anchor offset converted to float and the
            // style differ; the remaining arguments to d are the same constants.
            val area = (cache.c.bj() as com.google.android.libraries.navigation.internal.pj.h)
                .d(position.a, position.b_2, 4, anchorOffset.toFloat(), true, styleSupplier.bj() as av, false, 2)
            // k wraps the area so the handle can add, update and remove it through the ph.a
            // supplied by b.
            k(area, b)
        }
        // a() runs on both branches before the return. For a k handle it passes the area to ph.a.e
        // as soon as the handle exists.
        overlayHandle.a()
        return overlayHandle
    }
    override fun b(dotIcon: aj, zIndex: Int): Any {
        // Unlike a, the size comes from the icon's own b with true. The level is loaded from d
        // before the branch, so both paths share it.
        val size = i.b(dotIcon.b, true)
        val level = com.google.android.libraries.geo.mapcore.renderer.k(d, size)
        val nightMode = (g.b() as gj).f
        val overlayHandle: dc = if (nightMode) {
            val bitmap: Bitmap? = level.a()
            f(bitmap, dotIcon.a, zIndex)
        } else {
            val cache = a
            val position = dotIcon.a
            val bitmap: Bitmap? = level.a()
            val styleSupplier: bm<av>
            val anchorOffset: Int
            if (bitmap != null) {
                // A new ac supplier is built on every call. The entry written to cache.e is keyed
                // by the bitmap's generationId and zIndex rather than by size, and it replaces any
                // earlier entry with that key.
                styleSupplier = br.a(ac(cache, level, zIndex))
                val metrics = level.b()
                val generationId = bitmap.generationId
                val key = af(generationId, zIndex)
                val entries = cache.e
                anchorOffset = metrics.a
                entries.put(key, ag(styleSupplier, anchorOffset))
            } else {
                // Without a bitmap, the shared cache.f style and offset 0 are used, and nothing is
                // written to cache.e.
                styleSupplier = cache.f
                anchorOffset = 0
            }
            val area = (cache.c.bj() as com.google.android.libraries.navigation.internal.pj.h)
                .d(position.a, position.b_2, 4, anchorOffset.toFloat(), true, styleSupplier.bj() as av, false, 2)
            k(area, b)
        }
        overlayHandle.a()
        return overlayHandle
    }
    override fun c(circleIcon: dt, zIndex: Int): Any {
        val nightMode = (g.b() as gj).f
        val overlayHandle: dc = if (nightMode) {
            val rasterizer = c
            val bitmapPainter = h
            val color = circleIcon.b
            val type = circleIcon.c
            // Painted bitmap sets are memoized in h.e per color and type. zIndex is not part of
            // the key; it is only passed to c at placement.
            val key = am(color, type)
            val paintedBitmaps = bitmapPainter.e
            val markerBitmaps: gf<Int, Bitmap>
            if (paintedBitmaps.containsKey(key)) {
                markerBitmaps = paintedBitmaps.get(key) as gf<Int, Bitmap>
            } else {
                val paint: Paint = bitmapPainter.d
                paint.setStyle(Paint.Style.FILL)
                // INTERMEDIATE selects the size list du.a and every other type selects du.b. Each
                // entry pairs an Int bucket with a Float size.
                val sizes = if (type == ds.INTERMEDIATE) du.a else du.b
                val comparator = gf.b
                val builder = gc<Int, Bitmap>(lf.a)
                for (index in 0 until (sizes as lt<*>).c) {
                    val sizeEntry = sizes[index] as am<*, *>
                    val bucket = sizeEntry.a as Int
                    val sizeDp = sizeEntry.b as Float
                    // Each bitmap is a square of side h.b(sizeDp), and radius is half of that with
                    // integer truncation: side 24 gives radius 12 and center 12.0, and side 25
                    // also gives 12.
                    val radius = bitmapPainter.b(sizeDp) / 2
                    val bitmap = Bitmap.createBitmap(
                        bitmapPainter.b(sizeDp),
                        bitmapPainter.b(sizeDp),
                        Bitmap.Config.ARGB_8888
                    )
                    val canvas: Canvas = bitmapPainter.c
                    canvas.setBitmap(bitmap)
                    paint.setColor(color)
                    val center = radius.toFloat()
                    // The radius equals the center, so the colored disc touches all four edges
                    // before the next circle is drawn over it at radius minus h.b(1.5F).
                    canvas.drawCircle(center, center, center, paint)
                    // White fill inside a ring of the icon's color.
                    paint.setColor(-1)
                    canvas.drawCircle(center, center, (radius - bitmapPainter.b(1.5F)).toFloat(), paint)
                    // Detaching the bitmap keeps the shared canvas from holding on to the last
                    // painted bitmap between calls.
                    canvas.setBitmap(null)
                    // Each bitmap is stored under its size bucket, and that bucket is also its key
                    // in the map passed to c.
                    builder.i(bucket, bitmap)
                }
                markerBitmaps = builder.c()
                paintedBitmaps.put(key, markerBitmaps)
            }
            // Unlike f, this passes the whole bucket-to-bitmap map to c directly, without the cast
            // to x.
            rasterizer.a(markerBitmaps, circleIcon.a, zIndex)
        } else {
            val cache = a
            val position = circleIcon.a
            val color = circleIcon.b
            val type = circleIcon.c
            // Vector styles are keyed by color, zIndex and type, because zIndex is written into
            // each circle as circleMessage.f.
            val key = com.google.android.libraries.navigation.internal.cm.c(color, zIndex, type)
            val styles = cache.d
            if (!styles.containsKey(key)) {
                val styleFactory = cache.a.a() as bc
                val sizes = if (type == ds.INTERMEDIATE) du.a else du.b
                // All size entries go into one gy, with one dq rule per entry. Each rule carries
                // the bucket in dq.b and a circle style.
                val mapStyle = gy.e.t() as gv
                for (index in 0 until (sizes as lt<*>).c) {
                    val sizeEntry = sizes[index] as am<*, *>
                    val rule = dq.k.t() as dp
                    val bucket = sizeEntry.a as Int
                    // Every write into a b_2 message is preceded by the n()/r() check, and each
                    // write also ORs a flag bit into that message's a: 1 for the bucket, 4 for
                    // zIndex, 1 for a stroke color, 8 for a stroke width and 2 for the circle
                    // style.
                    if (!rule.b_2.n()) {
                        rule.r()
                    }
                    val ruleMessage = rule.b_2 as dq
                    ruleMessage.a = ruleMessage.a or 1
                    ruleMessage.b = bucket
                    val sizeDp = sizeEntry.b as Float
                    val circle = ba.p.t() as at
                    if (!circle.b_2.n()) {
                        circle.r()
                    }
                    val circleMessage = circle.b_2 as ba
                    circleMessage.a = circleMessage.a or 4
                    circleMessage.f = zIndex
                    val defaultStroke = jd.l
                    val outerStroke = defaultStroke.t() as jc
                    if (!outerStroke.b_2.n()) {
                        outerStroke.r()
                    }
                    val outerColor = outerStroke.b_2 as jd
                    outerColor.a = outerColor.a or 1
                    outerColor.b = color
                    val outerWidth = du.a(sizeDp)
                    if (!outerStroke.b_2.n()) {
                        outerStroke.r()
                    }
                    val outerSize = outerStroke.b_2 as jd
                    outerSize.a = outerSize.a or 8
                    outerSize.d = outerWidth
                    // Strokes are appended to the circle outer first, then inner.
                    circle.a(outerStroke)
                    val innerStroke = defaultStroke.t() as jc
                    if (!innerStroke.b_2.n()) {
                        innerStroke.r()
                    }
                    val innerColor = innerStroke.b_2 as jd
                    innerColor.a = innerColor.a or 1
                    innerColor.b = -1
                    // The inner width comes from sizeDp - 3.0F, which is 1.5 less on each side,
                    // the same ring as h.b(1.5F) on the bitmap path. For example, sizeDp 12 gives
                    // du.a(12) for the outer stroke and du.a(9) for the inner one.
                    val innerWidth = du.a(sizeDp - 3.0F)
                    if (!innerStroke.b_2.n()) {
                        innerStroke.r()
                    }
                    val innerSize = innerStroke.b_2 as jd
                    innerSize.a = innerSize.a or 8
                    innerSize.d = innerWidth
                    circle.a(innerStroke)
                    val circleStyle = circle.w() as ba
                    if (!rule.b_2.n()) {
                        rule.r()
                    }
                    val styledRule = rule.b_2 as dq
                    styledRule.c = circleStyle
                    styledRule.a = styledRule.a or 2
                    mapStyle.a(rule)
                }
                // The built gy is converted to an av once by the factory from cache.a. Later calls
                // with the same key reuse that av.
                styles.put(key, styleFactory.c(mapStyle.w() as gy))
            }
            val style = styles.get(key) as av
            // Circles use different d arguments from a and b: 16, a fixed 1.0F, false and true, in
            // place of 4, the anchor offset, true and false.
            val area = (cache.c.bj() as com.google.android.libraries.navigation.internal.pj.h)
                .d(position.a, position.b_2, 16, 1.0F, false, style, true, 2)
            k(area, b)
        }
        overlayHandle.a()
        return overlayHandle
    }
    override fun d(overlay: s, zIndex: Int): Any {
        // d ignores the gj flag and always rasterizes; a missing bitmap yields a db handle.
        val size = i.c()
        val level = com.google.android.libraries.geo.mapcore.renderer.k(d, size)
        val bitmap: Bitmap? = level.a()
        val overlayHandle: dc = if (bitmap == null) {
            db()
        } else {
            // The bitmap is passed to c under key 17.
            c.a(
                gf.r(17, bitmap),
                overlay.a,
                zIndex
            )
        }
        overlayHandle.a()
        return overlayHandle
    }
    /**
     * Double dispatch: generator.a calls back into the method of this class that matches the
     * generator's type, as s.a calls d, and the result is cast to dc.
     */
    override fun e(generator: bi, features: Int): dc {
        return generator.a(this, features) as dc
    }
}
