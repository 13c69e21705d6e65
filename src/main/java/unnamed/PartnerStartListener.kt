package unnamed

import android.util.Log
import com.fendadex.FendaDex

/**
 * The partner SDK's start result for the radar service; either way it is only logged, so the
 * radar runs on whatever the SDK does.
 */
class PartnerStartListener : FendaDex.StartHandler {
    override fun onSuccess() {
        Log.d("PartnersUtils", "startMelnoViaService started")
    }

    override fun onFailure(error: Throwable) {
        Log.w("PartnersUtils", "startMelnoViaService start FAILED", error)
    }
}
