/*
 * Rebuilds the named-branch callouts or marker annotations for one update event and keeps the
 * result in the shared DeclutterManager, which carries all state and flags. updateCallouts filters
 * the event's branches by the density flag's ordinal and the primary, secondary and tertiary
 * flags. For each remaining branch it builds a callout (tertiary flag) or an annotation
 * (otherwise), plus a polyline position when a style provider exists. The ManagedNamedBranch list
 * is sorted with RouteComparator and stored as model.descriptors. Visibility is then handled by
 * model.updateVisibility, or by calling a() on each annotation. With the secondary flag, pending
 * annotations are also rebuilt for branches that have `i` set.
 */
package com.google.android.libraries.navigation.internal.branchcallout

import android.graphics.Rect
import com.google.android.libraries.navigation.internal.acd.es
import com.google.android.libraries.navigation.internal.acd.lt
import com.google.android.libraries.navigation.internal.ahc.aw
import com.google.android.libraries.navigation.internal.ahc.ay
import com.google.android.libraries.navigation.internal.ahq.al
import com.google.android.libraries.navigation.internal.ahq.am
import com.google.android.libraries.navigation.internal.ahq.dr
import com.google.android.libraries.navigation.internal.ahq.ds
import com.google.android.libraries.navigation.internal.ahq.dt
import com.google.android.libraries.navigation.internal.ahq.du
import com.google.android.libraries.navigation.internal.ahq.dv
import com.google.android.libraries.navigation.internal.ahq.ef
import com.google.android.libraries.navigation.internal.ahq.ej
import com.google.android.libraries.navigation.internal.ahq.ev
import com.google.android.libraries.navigation.internal.ahq.fn
import com.google.android.libraries.navigation.internal.ahq.if_
import com.google.android.libraries.navigation.internal.ahq.ig
import com.google.android.libraries.navigation.internal.ahq.io_2
import com.google.android.libraries.navigation.internal.ahq.je
import com.google.android.libraries.navigation.internal.at.k
import com.google.android.libraries.navigation.internal.bf.ba
import com.google.android.libraries.navigation.internal.bf.bf
import com.google.android.libraries.navigation.internal.cn.au
import com.google.android.libraries.navigation.internal.cn.bd
import com.google.android.libraries.navigation.internal.cn.t
import com.google.android.libraries.navigation.internal.ed.z
import com.google.android.libraries.navigation.internal.ow.ad
import com.google.android.libraries.navigation.internal.ow.x
import com.google.android.libraries.navigation.internal.ow.y
import com.google.android.libraries.navigation.internal.pc.w
import com.google.android.libraries.navigation.internal.pn.a
import com.google.android.libraries.navigation.internal.ri.ai
import com.google.android.libraries.navigation.internal.ri.s
import com.google.android.libraries.navigation.internal.ri.u
import com.google.android.libraries.navigation.internal.sc.f

class NamedBranchCallouts(private val model: DeclutterManager) {
  /**
   * Each call rebuilds model.descriptors from scratch out of event.a, so descriptors from an
   * earlier event are not carried over.
   */
  fun updateCallouts(event: z) {
    // The state check means a() runs on the existing annotations only when the state is not yet
    // DECLUTTERING_APPLIED, not on every event.
    if (model.state != DeclutterState.DECLUTTERING_APPLIED) {
      model.annotations.forEach { it.a() }
      model.state = DeclutterState.DECLUTTERING_APPLIED
    }

    val updateMsg: ay = event.a
    var namedBranches: Iterable<aw> = updateMsg.a

    // Optionally filters out some of these based on the density flag (matched by ordinal).
    namedBranches =
      when (model.lazyFlag.value.ordinal) {
        // Ordinal 2 keeps only branches with `i` set, ordinal 4 keeps every branch, and any other
        // ordinal uses the sampling rule below.
        2 -> namedBranches.filter { it.i }
        4 -> namedBranches
        else ->
          namedBranches.filter {
            // Keeps `i` branches plus a hash sample of those whose j is 48 or 0; e.g. j 48 with
            // name hash 9 is kept, hash 10 is dropped.
            it.i || ((it.j == 48 || it.j == 0) && DeclutterManager.hashToLong(it.b) % 3L == 0L)
          }
      }

    // With the secondary or tertiary flag, branches with `i` set are dropped here; under the
    // secondary flag they come back as pending annotations at the end.
    val shownNamedBranches: List<aw> =
      namedBranches.filter {
        !(model.isSecondaryFlag() || model.isTertiaryFlag()) || !it.i
      }

    // Under the primary flag without the tertiary flag, branches with c == 0 are dropped, since
    // that mode uses c as the marker id.
    val filteredBranches: List<aw> =
      shownNamedBranches.filter {
        !model.isPrimaryFlag() || model.isTertiaryFlag() || it.c != 0L
      }.filterNotNull()

    // Old overlays or descriptors are cleared before new ones are built, so the two modes never
    // add to the previous event's output.
    if (model.isTertiaryFlag()) {
      model.removeOverlays()
    } else {
      model.hideDescriptors()
    }

    // A zoomLevel of -1 means no zoom; the fallback 3 only reaches updateVisibility when the
    // tertiary flag is set.
    val hasZoom = model.zoomLevel != -1
    val zoomLevel = if (hasZoom) model.zoomLevel else 3

    val branchDescriptors = ArrayList<ManagedNamedBranch>()

    for (namedBranch in filteredBranches) {
      val callout: ai?
      val annotation: a?
      if (model.isTertiaryFlag()) {
        // Callouts need the route from styleProvider.b; without it every branch gets a null
        // callout.
        val route: bf? = model.styleProvider?.b
        callout = if (route != null) {
          run calloutBlock@{
            val startPoint = x(namedBranch.e, namedBranch.f)
            val endDisplayPoint = x(namedBranch.g, namedBranch.h)
            val displayDist = startPoint.x(endDisplayPoint)
            var scaledEnd = 0.0f
            // The fraction is 15 divided by the start-to-end distance; e.g. a distance of 60 gives
            // 0.25, and a distance of 0 leaves it at 0, so the point stays at the start.
            if (displayDist > 0.0f) {
              scaledEnd = 15.0f / displayDist
            }
            // Point a short distance from the branch start towards its end.
            val displayPoint = x(0, 0)
            x.F(startPoint, endDisplayPoint, scaledEnd, displayPoint)

            // The box has zero size, spanning only the display point.
            val boundingBox = ad.b(displayPoint, displayPoint)

            val labelStyle = w.b
            val groupStyle = f.b(fn.LEGEND_STYLE_ROUTE_CALLOUT_PRIMARY_GROUP)
            val containerBuilder =
              com.google.android.libraries.navigation.internal.pc.c.g(
                checkNotNull(model.calloutManager),
                groupStyle,
                com.google.android.libraries.navigation.internal.pl.b()
              )
            val primaryGroupStyle = f.b(fn.LEGEND_STYLE_ROUTE_CALLOUT_PRIMARY_GROUP)
            val titleStyle = f.b(fn.LEGEND_STYLE_ROUTE_CALLOUT_TITLE)
            val groupBuilder = containerBuilder.e(primaryGroupStyle)
            val titleBuilder = containerBuilder.d(titleStyle)
            val name = namedBranch.b
            // Every write to a builder's b_2 below follows this n()/r() check; keep it before any
            // new field write.
            if (!titleBuilder.b_2.n()) {
              titleBuilder.r()
            }
            (titleBuilder.b_2 as ef).apply {
              // Each field write also ORs a bit into a, here bit 1 for the title text b.
              a = a or 1
              b = name
            }
            groupBuilder.e(titleBuilder.w() as ef)

            val routeIndex = route.m
            // segment.c from this lookup is used below as a vertex index into route.l_2.
            val segment = routeIndex.b(
              displayPoint,
              displayPoint.o() * 100.0,
              routeIndex.c.h() - 1
            )
            val side: ba =
              if (segment != null) {
                val line = route.l_2
                // A line with fewer than two vertices has no edge to test, so the side is UNKNOWN.
                if (line.h() >= 2) {
                  val lastIndex = line.h() - 1
                  var index = segment.c
                  // Steps back from the last vertex so index + 1 stays in range; e.g. with 5
                  // vertices and c = 4, vertices 3 and 4 are used.
                  if (index == lastIndex) {
                    index--
                  }
                  val pointA = line.i(index)
                  index++
                  val section = y.a(pointA, line.i(index), displayPoint)
                  // Only a result of 1 from y.a counts as LEFT; any other value is RIGHT.
                  if (section == 1) {
                    ba.LEFT
                  } else {
                    ba.RIGHT
                  }
                } else {
                  ba.UNKNOWN
                }
              } else {
                ba.UNKNOWN
              }

            // The side picks the anchor corner: LEFT gives TOP_LEFT and RIGHT gives TOP_RIGHT.
            val offset = when (side) {
              ba.LEFT -> {
                com.google.android.libraries.navigation.internal.ahq.b.TOP_LEFT
              }
              ba.RIGHT -> {
                com.google.android.libraries.navigation.internal.ahq.b.TOP_RIGHT
              }
              ba.UNKNOWN -> {
                // An UNKNOWN side makes the run block yield null, so the branch still gets a
                // descriptor, just without a callout.
                return@calloutBlock null
              }
            }

            val calloutBuilder = containerBuilder.b()
            if (!calloutBuilder.b_2.n()) {
              calloutBuilder.r()
            }
            (calloutBuilder.b_2 as ev).apply {
              b = groupBuilder.w() as ej
              a = a or 1
            }
            val anchorBuilder =
              com.google.android.libraries.navigation.internal.ahq.d.e.t() as
                com.google.android.libraries.navigation.internal.ahq.c
            val anchorPoint = com.google.android.libraries.navigation.internal.pj.k.a(displayPoint)
            if (!anchorBuilder.b_2.n()) {
              anchorBuilder.r()
            }
            (anchorBuilder.b_2 as com.google.android.libraries.navigation.internal.ahq.d).apply {
              // The anchor gets the display point under bit 1 and the corner code offset.j under
              // bit 2.
              b = anchorPoint
              a_2 = a_2 or 1
            }
            if (!anchorBuilder.b_2.n()) {
              anchorBuilder.r()
            }
            (anchorBuilder.b_2 as com.google.android.libraries.navigation.internal.ahq.d).apply {
              c = offset.j
              a_2 = a_2 or 2
            }
            if (!calloutBuilder.b_2.n()) {
              calloutBuilder.r()
            }
            val line = route.l_2
            (calloutBuilder.b_2 as ev).apply {
              d = anchorBuilder.w() as com.google.android.libraries.navigation.internal.ahq.d
              a = a or 8
            }

            // The placement area wraps the zero-size box, with d set to 0.2 and e_2 set to true.
            val area = com.google.android.libraries.navigation.internal.cn.ba(boundingBox).apply {
              d = 0.2f
              e_2 = true
            }
            // The placement combines that area, the route line from es.j and an empty Rect.
            val placement = bd(true, area, es.j(line), au(Rect(), lt.a), t.b)

            val calloutSpecBuilder = u.j()
            calloutSpecBuilder.d((containerBuilder as com.google.android.libraries.navigation.internal.pc.b).c())
            calloutSpecBuilder.i(s.BRANCHING_ROAD)
            calloutSpecBuilder.f(placement)
            (calloutSpecBuilder as com.google.android.libraries.navigation.internal.ri.c).a_2 = displayPoint
            calloutSpecBuilder.g(0)
            // The same corner offset goes into the spec as well as the anchor.
            calloutSpecBuilder.h(es.j(offset))
            val calloutSpec = calloutSpecBuilder.j()
            ai(model.gmmCalloutManager, calloutSpec, null, null)
          }
        } else {
          null
        }
        // The tertiary mode never creates annotations.
        annotation = null
      } else {
        // Under the primary flag a branch gets no marker when bit 2 of its a is clear or its c is
        // 0.
        annotation = if (model.isPrimaryFlag() &&
          ((namedBranch.a and 2) == 0 || namedBranch.c == 0L)
        ) {
          null
        } else {
          val junctionId = if (model.isPrimaryFlag()) {
            namedBranch.c
          } else {
            DeclutterManager.hashToLong(namedBranch.b)
          }
          val markerBuilder = ig.m.t() as if_
          val idBuilder =
            io_2.d.t() as com.google.android.libraries.navigation.internal.ahq.`in`
          if (!idBuilder.b_2.n()) {
            idBuilder.r()
          }
          (idBuilder.b_2 as io_2).apply {
            a = a or 1
            b = junctionId
          }
          if (!markerBuilder.b_2.n()) {
            markerBuilder.r()
          }
          (markerBuilder.b_2 as ig).apply {
            b = idBuilder.w() as io_2
            a = a or 1
          }

          val styleBuilder = dv.h.t() as du
          val styleKind = com.google.android.libraries.navigation.internal.aiw.e.aH
          // A kind of 0 throws; otherwise kind - 1 is stored, e.g. 5 becomes 4. The nested and
          // extra kinds below follow the same rule.
          if (styleKind == 0) {
            throw NullPointerException()
          }
          if (!styleBuilder.b_2.n()) {
            styleBuilder.r()
          }
          (styleBuilder.b_2 as dv).apply {
            a = a or 1
            b = styleKind - 1
          }

          val nestedStyleBuilder = dt.c.t() as ds
          val nestedKind = dr.b
          if (nestedKind == 0) {
            throw NullPointerException()
          }
          if (!nestedStyleBuilder.b_2.n()) {
            nestedStyleBuilder.r()
          }
          (nestedStyleBuilder.b_2 as dt).apply {
            a = a or 1
            b = nestedKind - 1
          }
          if (!styleBuilder.b_2.n()) {
            styleBuilder.r()
          }
          (styleBuilder.b_2 as dv).apply {
            e = nestedStyleBuilder.w() as dt
            a = a or 8
          }

          val extraBuilder = am.b.t() as al
          val extraKind = je.ae
          if (extraKind == 0) {
            throw NullPointerException()
          }
          extraBuilder.a(extraKind - 1)
          if (!styleBuilder.b_2.n()) {
            styleBuilder.r()
          }
          (styleBuilder.b_2 as dv).apply {
            d = extraBuilder.w() as am
            a = a or 4
          }

          if (!markerBuilder.b_2.n()) {
            markerBuilder.r()
          }
          (markerBuilder.b_2 as ig).apply {
            c = styleBuilder.w() as dv
            a = a or 2
          }
          // Only secondary-flag markers get bit 0x10 with f = 1.
          if (model.isSecondaryFlag()) {
            if (!markerBuilder.b_2.n()) {
              markerBuilder.r()
            }
            (markerBuilder.b_2 as ig).apply {
              a = a or 0x10
              f = 1
            }
          }
          // The finished marker proto is turned into the branch's annotation by
          // model.annotationFactory.
          model.annotationFactory.c(markerBuilder.w() as ig)
        }
        callout = null
      }

      // Without a style provider the position is null; missing k ids fall back to the defaults in
      // agr.d.d.
      val position = model.styleProvider
        ?.let { styleProvider ->
          val coreId =
            namedBranch.k?.b ?: com.google.android.libraries.navigation.internal.agr.d.d.b
          val hwyId =
            namedBranch.k?.c ?: com.google.android.libraries.navigation.internal.agr.d.d.c
          styleProvider.b.l_2.let {
            k.c(it, coreId, hwyId)
          }
        }

      branchDescriptors.add(
        ManagedNamedBranch(
          namedBranch,
          callout,
          annotation,
          position
        )
      )
    }

    val polyline: bf? = model.styleProvider?.b
    // polyline may be null here; RouteComparator receives it as is.
    val orderedBranches = branchDescriptors.sortedWith(
      RouteComparator(polyline)
    )

    // The whole descriptor list is replaced, not merged.
    model.descriptors = orderedBranches

    // With the tertiary flag or a known zoom, visibility is left to updateVisibility. If the line
    // or lineRoute is null, nothing is shown or updated at all.
    if (model.isTertiaryFlag() || hasZoom) {
      val styleProvider = model.styleProvider
      val lineRoute = if (polyline != null && styleProvider != null) {
        styleProvider.s?.c(polyline.Z)
      } else {
        null
      }
      val line = polyline?.l_2
      if (line != null && lineRoute != null) {
        model.updateVisibility(
          k.c(
            line,
            lineRoute.b,
            lineRoute.c
          ),
          zoomLevel,
          model.isTertiaryFlag()
        )
      }
    } else {
      // With no zoom and no tertiary flag, a() is called directly on every annotation that was
      // built.
      orderedBranches.forEach { it.annotation?.a() }
    }
    if (model.isSecondaryFlag()) {
      // Old pending annotations are hidden before the list is replaced.
      model.hidePendingAnnotations()
      val pendingNamedBranches = updateMsg
        .a
        .filter { it.i }
      val pendingAnnotations =
        pendingNamedBranches.flatMap {
          if (model.isPrimaryFlag()) {
            // Under the primary flag each branch yields one annotation per nonzero id in d, so a
            // branch can produce several or none.
            it.d.filter { id -> id != 0L }.map { id -> model.createAnnotationForId(id!!) }
          } else {
            listOf(model.createAnnotationForId(DeclutterManager.hashToLong(it.b)))
          }
        }
      model.pendingAnnotations = pendingAnnotations

      pendingAnnotations.forEach { annotation -> annotation.a() }
    }
  }
}
