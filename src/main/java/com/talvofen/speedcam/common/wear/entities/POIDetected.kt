/*
 * Payload describing a detected POI with its position, type, speed limit, direction and distance.
 */
package com.talvofen.speedcam.common.wear.entities

data class POIDetected(val mId: Long,
                       val mLat: Double,
                       val mLon: Double,
                       val mType: Int,
                       val mSpeedLimit: Int,
                       val mDirType: Int,
                       val mDirection: Int,
                       val updateDateTime: Long,
                       val rating: Int,
                       val isOnline: Boolean,
                       val distanceToMeters: Float) {
    /**
     * Declared outside the constructor, so equals, hashCode, copy and toString ignore it, yet Gson
     * still writes it.
     */
    var dectectionTime: Long = 0
}
