/*
 * Parcelable trip summary: finishTime 0 marks an unfinished trip, and the locations stay null
 * until a distance step is counted.
 */
package com.talvofen.speedcam.trip.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TripStat(
    val id: String,
    val startTime: Long,
    var finishTime: Long,
    var passedMeters: Float,
    var detectedCount: Int,
    var startLocation: TripStatLocation? = null,
    var finishLocation: TripStatLocation? = null,
) : Parcelable
