/*
 * Payload carrying a user's rating value for one POI.
 */
package com.talvofen.speedcam.common.wear.entities

data class RatePOI(val id: Long, val isOnline: Boolean, val rateValue: Int)
