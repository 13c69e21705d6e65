/*
 * Shows a long toast saying ads were disabled, then sets the view model's billing mode to
 * NEED_EXIT, unless the activity is already finishing.
 */
package unnamed

import android.widget.Toast
import com.talvofen.speedcam.R
import com.talvofen.speedcam.SubscrActivity

suspend fun AdsDisabledToastCoroutine(subscrActivity: SubscrActivity) {
    if (!subscrActivity.isFinishing) {
        Toast.makeText(
            subscrActivity,
            R.string.ads_successfully_disabled,
            Toast.LENGTH_LONG
        )
            .show()
        subscrActivity.viewModel.setMode(BillingMode.NEED_EXIT)
    }
}
