package com.talvofen.speedcam.trip

import android.os.Bundle
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.core.content.IntentCompat
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.talvofen.speedcam.R
import com.talvofen.speedcam.coins.TripViewModel
import com.talvofen.speedcam.trip.model.TripStat
import java.text.Format
import java.text.SimpleDateFormat
import java.util.Locale
import unnamed.InterstitialAdCallback
import unnamed.TripStatContent
import unnamed.UserPreferences

/**
 * The statistics of the drive that just ended, handed over by SpeedCamDetectorService as the
 * TripStat extra "extra_stat": start and finish time, trip time, distance, detected hazards and
 * both ends of the trip. "Return back" first shows the interstitial when one has loaded.
 */
class TripStatActivity : ComponentActivity() {

    @JvmField
    var interstitialAd: InterstitialAd? = null

    @JvmField
    val dateFormat: Format = SimpleDateFormat("dd MMM yyyy HH:mm", Locale.getDefault())

    private val viewModel: TripViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val stat = IntentCompat.getParcelableExtra(intent, "extra_stat", TripStat::class.java)
        Log.d("TripStatScreen", "onCreate stat: $stat")
        val distanceUnit = UserPreferences.getSpeedUnit(this)
        viewModel.uiState.observe(this) { state ->
            setContent { TripStatContent(state.stat, this, distanceUnit, 0).Content() }
        }
        viewModel.uiState.value = TripViewModel.TripViewState(stat)
        InterstitialAd.load(this, getString(R.string.interstitial_ad_unit_id), AdRequest.Builder().build(), InterstitialAdCallback(this, 1))
    }

    /**
     * The trip animation between the statistics and the button.
     */
    @Composable
    fun BottomContent() {
        val composition = rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.trip_stats))
        LottieAnimation(composition.value, Modifier.fillMaxWidth().height(160.dp))
    }

    /**
     * The button's action: the interstitial when one has loaded, else straight back.
     */
    fun onReturnBack() {
        val ad = interstitialAd
        if (ad != null) {
            ad.show(this)
        } else {
            continueAfterAd()
        }
    }

    /**
     * Leaves the screen, back to the one below (the landing screen).
     */
    fun continueAfterAd() {
        Log.d("TripStatScreen", "continueAfterAd")
        finish()
    }
}
