package com.google.android.libraries.navigation.internal.ts

import com.google.android.libraries.navigation.internal.aid.er
import com.google.android.libraries.navigation.internal.ow.ad
import com.google.android.libraries.navigation.internal.tr.RoadClosureReopenPrompt

/**
 * Listens to nav state updates while nav is ongoing, and updates incident states to reflect
 * incidents currently on/off route.
 */
internal class IncidentStateListener(private val tracker: IncidentTracker) :
    com.google.android.libraries.navigation.internal.sz.d {
  override fun c(navigationState: com.google.android.libraries.navigation.internal.sz.b) {
    // Without this update nothing is tracked, and the debounce state stays as it was.
    val rsu = com.google.android.libraries.navigation.internal.ta.e.a(navigationState) ?: return
    // When rsu.e is set, on-route incidents are dropped and rebuilt from this update's f list.
    if (rsu.e) tracker.onRouteIncidents.clear()
    val routeDescription = rsu.h().b
    routeDescription.t?.let { update ->
      (update.f as Iterable<er>).forEach { tracker.handleRoadClosure(it, onRoute = true) }
      (update.g as Iterable<er>).forEach { tracker.handleRoadClosure(it, onRoute = false) }
    }
    // Note: we first determine whether any incident (on or off route) contains the current
    // position, then declare the user "on" or "off" an incident once the change has persisted.
    val projection = tracker.gmmLocationController.a()?.takeIf { it.z().a } ?: return
    // Returning early above also leaves debounce and point collection untouched.
    val path = projection.f()
    val lastEntry =
        if (rsu.h().p) {
          val tripOffset = rsu.h().k
          val tripId = routeDescription.u
          // When we have a trip offset, we only need to check on-route incidents.
          tracker.onRouteIncidents.values.firstOrNull {
            // The range is half-open: offset 100 and length 50 match offsets 100 to 149, but not
            // 150.
            tripId == it.tripId && tripOffset >= it.offsetMeters && tripOffset < (it.offsetMeters + it.lengthMeters)
          }
        } else { // Only check off-route incidents if we don't have a trip position.
          val path2 = projection.f()
          tracker.offRouteIncidents.values.firstOrNull() {
            it.polylineIndex
                .b(path2, tracker.minOnRoutePoints * path2.o(), it.polylineIndex.c.h() - 1) != null
          }
        }
    lastEntry?.let {
      // Moving onto a different incident discards the points collected for the previous one.
      if (tracker.activeIncident != null && tracker.activeIncident != it) tracker.pendingPoints.clear()
    }
    lastEntry?.let { tracker.activeIncident = it }
    val nowOnIncident = lastEntry != null
    val isAlreadyOnIncident = tracker.promptActive
    val currentlyOnIncident =
        if (nowOnIncident == isAlreadyOnIncident) {
          tracker.debounceCount = 0
          isAlreadyOnIncident
        } else {
          // Any agreeing update resets the count. With offRouteThreshold 3, the state flips only
          // on the third disagreeing update in a row.
          tracker.debounceCount++
          if (tracker.debounceCount < tracker.offRouteThreshold) isAlreadyOnIncident
          else nowOnIncident.also { tracker.debounceCount = 0 }
        }
    when {
      /*
       * On incident but previously off. Start collecting.
       */
      !isAlreadyOnIncident && currentlyOnIncident -> {
        tracker.promptActive = true
        tracker.pendingPoints.add(path)
      }
      /*
       * On incident and previously on. Add to the set we're collecting.
       */
      isAlreadyOnIncident && currentlyOnIncident -> {
        // The debounce can keep us on an incident while nothing matches now. Such points are not
        // collected.
        lastEntry ?: return
        tracker.pendingPoints.add(path)
        return
      }
      /*
       * Off incident and previously on. If the points we've collected are sufficiently numerous and
       * suggest we are causing the on/off behavior, send the prompt.
       */
      isAlreadyOnIncident -> {
        tracker.promptActive = false
        // The points are cleared below whether or not a prompt is sent.
        val resultPath = ad.c(tracker.pendingPoints)
        if (
            tracker.activeIncident != null && resultPath.o() >= tracker.minRouteLength
        ) {
          val incident = checkNotNull(tracker.activeIncident)
          val kind =
              (if (incident is OnRouteIncident) com.google.android.libraries.navigation.internal.tr.e.ON_NAV_ROUTE
              else com.google.android.libraries.navigation.internal.tr.e.OFF_NAV_ROUTE)
          val prompt =
              RoadClosureReopenPrompt(
                  incidentId = incident.a(),
                  traversalPath = resultPath.s(path.o().toFloat() * 4f),
                  closureTraversalRouteStatus = kind,
                  roadName = incident.b(),
                  promptTitle = tracker.roadName,
                  promptExpirationTime = tracker.clock.a().plus(tracker.checkInterval),
              )
          tracker.navigationPromptDispatcher.d(prompt)
          when (incident) {
            is OnRouteIncident -> tracker.onRouteIncidents.remove(incident.incidentId)
            is OffRouteIncident -> tracker.offRouteIncidents.remove(incident.incidentId)
          }
          tracker.activeIncident = null
        }
        tracker.pendingPoints.clear()
      }
      // Previously off incident and now off, so we do nothing
      else -> return
    }
  }
}
