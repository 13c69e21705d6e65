/*
 * If the activity is not already finishing, shows a long toast with the ads-disabling error and
 * switches the billing mode to NEED_EXIT.
 */
package unnamed

import android.widget.Toast
import com.talvofen.speedcam.R
import com.talvofen.speedcam.SubscrActivity

fun SubscrActivity.showErrorAndExit() {
    if (!isFinishing) {
        Toast.makeText(this, R.string.inapp_ads_disabling_error, Toast.LENGTH_LONG).show()
        viewModel.setMode(BillingMode.NEED_EXIT)
    }
}
