package com.google.android.libraries.navigation.internal.ts

/** An incident that was detected as being present on the active route. */
internal data class OnRouteIncident(
  val incidentId: Long,
  private val roadName: String?,
  val offsetMeters: Int,
  val lengthMeters: Int,
  val tripId: Int,
) : e() {
  /**
   * The listener matches this incident only when tripId equals the trip's id and the trip offset
   * lies in [offsetMeters, offsetMeters + lengthMeters).
   */
  override fun a(): Long = incidentId

  override fun b(): String? = roadName

  override fun toString(): String =
      "OnRoute(incidentId=$incidentId, roadName=$roadName, offsetMeters=$offsetMeters, " +
          "lengthMeters=$lengthMeters, tripId=$tripId)"
}
