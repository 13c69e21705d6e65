/*
 * Accumulates one trip's statistics in a single tripStat. startNewStat must run before any other
 * call, since tripStat is lateinit. Location updates then add distance, incrementDetected counts
 * detections, and stopStatAndGet stamps the finish time and returns the result.
 */
package com.talvofen.speedcam.trip

import android.location.Location
import android.util.Log
import com.talvofen.speedcam.trip.model.TripStat
import java.util.UUID

class TripStatAccumulator {

    lateinit var tripStat: TripStat

    fun startNewStat() {
        tripStat = TripStat(
            id = UUID.randomUUID().toString(),
            startTime = System.currentTimeMillis(),
            finishTime = 0,
            passedMeters = 0f,
            detectedCount = 0,
            startLocation = null,
            finishLocation = null
        )
    }

    fun incrementDetected() {
        tripStat.detectedCount = tripStat.detectedCount + 1
    }

    fun stopStatAndGet(): TripStat {
        tripStat = tripStat.copy(
            finishTime = System.currentTimeMillis()
        )
        return tripStat
    }

    fun onLocationUpdated(newLocation: Location, prevLocation: Location?) {
        if (prevLocation != null) {
            val deltaMeters = newLocation.distanceTo(prevLocation)
            // Only steps strictly between 0.3 and 100 metres count; for example, 0.2 m of jitter
            // or a 150 m jump is dropped.
            if (deltaMeters > MIN_ALLOWED_CHUNK_METERS && deltaMeters < MAX_ALLOWED_CHUNK_METERS) {
                val distanceMeters = deltaMeters
                val startLocation = newLocation.toTripLocation()
                // The first accepted point becomes startLocation and is kept afterwards;
                // finishLocation below always takes the newest point.
                val finishLocation = tripStat.startLocation ?: startLocation

                // Once stopStatAndGet has set finishTime, further updates leave distance and
                // locations unchanged.
                if (tripStat.finishTime > 0) {
                    return
                }

                tripStat = tripStat.copy(
                    passedMeters = tripStat.passedMeters + distanceMeters,
                    startLocation = finishLocation,
                    finishLocation = startLocation
                )
                Log.d("TALVOFEN", "passedMeters ${tripStat.passedMeters}")
            } else {
                Log.d("TALVOFEN", "onLocationUpdated SKIPPED case 2")
            }
        }
    }

    companion object {
        const val MIN_ALLOWED_CHUNK_METERS = 0.3f
        const val MAX_ALLOWED_CHUNK_METERS = 100f
    }
}
