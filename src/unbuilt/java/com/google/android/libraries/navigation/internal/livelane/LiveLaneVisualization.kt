/*
 * Immutable bundle of five live lane display settings, each with a default so that a no-argument
 * instance is the initial state; equality, hashing and printing all cover every field.
 */
package com.google.android.libraries.navigation.internal.livelane

class LiveLaneVisualization(
  val routeExpression: RouteExpression = RouteExpression.POLYLINE_ONLY,
  val cameraZoomLevel: CameraZoomLevel = CameraZoomLevel.DEFAULT,
  private val nudgeCardStatus: NudgeCardStatus = NudgeCardStatus.HIDE,
  val chevronTrackMode: ChevronTrackMode = ChevronTrackMode.POLYLINE_SNAPPED,
  private val chevronDisplayMode: ChevronDisplayMode = ChevronDisplayMode.DEFAULT
) {

  /**
   * Compares all five fields, including the two private ones, so instances differing only in nudge
   * card status or chevron display mode are unequal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is LiveLaneVisualization) return false
    if (routeExpression != other.routeExpression) return false
    if (cameraZoomLevel != other.cameraZoomLevel) return false
    if (nudgeCardStatus != other.nudgeCardStatus) return false
    if (chevronTrackMode != other.chevronTrackMode) return false
    return chevronDisplayMode == other.chevronDisplayMode
  }

  /**
   * Folds the five field hashes in the same order with multiplier 31, so instances that equals
   * treats as equal always hash alike.
   */
  override fun hashCode(): Int {
    var result = routeExpression.hashCode()
    result = 31 * result + cameraZoomLevel.hashCode()
    result = 31 * result + nudgeCardStatus.hashCode()
    result = 31 * result + chevronTrackMode.hashCode()
    result = 31 * result + chevronDisplayMode.hashCode()
    return result
  }

  override fun toString() = buildString {
    append("LiveLaneVisualization(")
    append("routeExpression=")
    append(routeExpression)
    append(", cameraZoomLevel=")
    append(cameraZoomLevel)
    append(", nudgeCardStatus=")
    append(nudgeCardStatus)
    append(", chevronTrackMode=")
    append(chevronTrackMode)
    append(", chevronDisplayMode=")
    append(chevronDisplayMode)
    append(")")
  }
}
