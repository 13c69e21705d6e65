/*
 * Publishes a trip screen state, an optional TripStat plus a loading flag, through LiveData.
 */
package com.talvofen.speedcam.coins

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talvofen.speedcam.trip.model.TripStat

class TripViewModel : ViewModel() {

    companion object {
        const val TAG = "TripViewModel"
    }

    data class TripViewState(val stat: TripStat? = null
                           , val isLoading: Boolean = false)

    /**
     * Holds no value until one is set or posted, so observers receive nothing before that.
     */
    val uiState = MutableLiveData<TripViewState>()
}
