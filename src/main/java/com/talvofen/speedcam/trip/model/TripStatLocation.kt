/*
 * Parcelable latitude, longitude and altitude triple stored inside TripStat.
 */
package com.talvofen.speedcam.trip.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TripStatLocation(
    val lat: Double,
    val lon: Double,
    val alt: Double,
) : Parcelable
