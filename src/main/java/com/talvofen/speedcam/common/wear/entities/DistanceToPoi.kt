/*
 * Payload carrying an updated distance in meters for one POI.
 */
package com.talvofen.speedcam.common.wear.entities

data class DistanceToPoi(val id: Long, val isOnline: Boolean, val distanceToMeters: Float)
