package com.google.android.libraries.navigation.internal.ts

import com.google.android.libraries.geo.mapcore.internal.model.bx

/** An incident that was detected as being currently off the active route. */
internal data class OffRouteIncident(
  val incidentId: Long,
  private val roadName: String?,
  val polylineIndex: bx,
) : e() {
  /**
   * The tracker keys its off-route map by this id and removes the entry by it after prompting.
   */
  override fun a(): Long = incidentId

  override fun b(): String? = roadName

  override fun toString(): String =
      "OffRoute(incidentId=$incidentId, roadName=$roadName, polylineIndex=$polylineIndex)"
}
