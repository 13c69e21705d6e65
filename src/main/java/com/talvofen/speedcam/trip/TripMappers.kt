/*
 * Converts a possibly null Location to TripStatLocation; a null receiver yields 0.0 for latitude,
 * longitude and altitude.
 */
package com.talvofen.speedcam.trip

import android.location.Location
import com.talvofen.speedcam.trip.model.TripStatLocation

fun Location?.toTripLocation() = TripStatLocation(
    lat = this?.latitude ?: 0.0,
    lon = this?.longitude ?: 0.0,
    alt = this?.altitude ?: 0.0
)
