/*
 * Receives the result of an interstitial ad load and hands it to one of two host screens, chosen
 * by kind: 0 means the host is a LandingActivity, and any other value means it is a
 * TripStatActivity. If host does not match kind, the cast throws ClassCastException. On success
 * the ad is stored in the host's interstitialAd field and given a full-screen content callback. On
 * failure that field is cleared and the error code is logged with a readable reason.
 */
package unnamed

import android.util.Log
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.talvofen.speedcam.LandingActivity
import com.talvofen.speedcam.trip.TripStatActivity

class InterstitialAdCallback(@JvmField val host: Any, val kind: Int) : InterstitialAdLoadCallback() {

    override fun onAdFailedToLoad(error: LoadAdError) {
        when (kind) {
            0 -> {
                Log.d("LandingActivity", error.toString())
                (host as LandingActivity).interstitialAd = null
                Log.d("KKK", "interstitial onAdFailedToLoad (" + failureReason(error.code) + ")")
            }
            else -> {
                Log.d("TripStatScreen", error.toString())
                (host as TripStatActivity).interstitialAd = null
                Log.d(
                    "TripStatScreen",
                    String.format("interstitial onAdFailedToLoad (%s)", failureReason(error.code))
                )
            }
        }
    }

    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        when (kind) {
            0 -> {
                (host as LandingActivity).interstitialAd = interstitialAd
                // The landing branch passes this callback object as the full-screen callback's
                // host with kind 2, while the other branch passes the activity with kind 3.
                interstitialAd.setFullScreenContentCallback(AdFullScreenCallback(this, 2))
                Log.i("LandingActivity", "onAdLoaded")
            }
            else -> {
                Log.d("TripStatScreen", "Trip InterstitialAd -> onAdLoaded")
                val activity = host as TripStatActivity
                activity.interstitialAd = interstitialAd
                interstitialAd.setFullScreenContentCallback(AdFullScreenCallback(activity, 3))
            }
        }
    }

    /**
     * Maps the ad error codes 0 to 3 to text, so code 3 logs "interstitial onAdFailedToLoad (No
     * fill)"; any other code gives an empty string and logs "()".
     */
    private fun failureReason(code: Int): String = when (code) {
        0 -> "Internal error"
        1 -> "Invalid request"
        2 -> "Network Error"
        3 -> "No fill"
        else -> ""
    }
}
