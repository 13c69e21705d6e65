/*
 * Routes one observed value per call into the coins screen, with the branch fixed by kind at
 * construction. Kind 0 ignores the value and closes the activity. Kind 1 reads a CoinsViewState:
 * it toggles the progress view and shows toasts for a finished purchase or an error. Any other
 * kind reads a UserProfile and writes its coin total into the screen.
 */
package unnamed

import android.util.Log
import android.view.View
import android.widget.Toast
import com.talvofen.speedcam.CoinsActivity
import com.talvofen.speedcam.R
import com.talvofen.speedcam.coins.CoinsViewModel.CoinsViewState
import com.talvofen.speedcam.coins.model.InventoryType

class CoinsObserver(val activity: CoinsActivity, val kind: Int) : Function1<Any?, Unit> {

    override fun invoke(t: Any?) {
        when (kind) {
            0 -> {
                activity.finish()
            }

            1 -> {
                // A null state does nothing, but a non-null value of another type throws
                // ClassCastException at this cast.
                val state = t as CoinsViewState?
                Log.d("CoinsActivity", "initObservers observe uiState $state")
                state?.run {
                    if (isLoading) {
                        activity.binding.contentLayout.progress.visibility = View.VISIBLE
                    } else {
                        activity.binding.contentLayout.progress.visibility = View.GONE
                    }

                    // The when covers exactly these four inventory types. A state that has both a
                    // purchased item and an error shows two toasts.
                    purchasedInventory?.let {
                        val text = when (it.type) {
                            InventoryType.ENABLE_VOICE_NOTIFICATION -> activity.getString(R.string.toast_voice_notification_successfully_enabled_on_24hours)
                            InventoryType.DISABLE_ADS_WEEK -> activity.getString(R.string.ads_successfully_disabled_on_week)
                            InventoryType.DISABLE_ADS_24 -> activity.getString(R.string.ads_successfully_disabled_on_day)
                            InventoryType.INCREASE_MY_RATING_1 -> activity.getString(R.string.rating_successfully_increased)
                        }
                        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show()
                    }
                    purchaseError?.let {
                        Toast.makeText(activity, it.message, Toast.LENGTH_SHORT).show()
                    }
                }
            }

            else -> {
                // Every kind other than 0 and 1 lands here, so any such kind must be fed
                // UserProfile values or null.
                val user = t as UserProfile?
                user?.let {
                    Log.d("XXX", "observe COINS ACtiviTY getUserProfileLiveData")
                    activity.binding.contentLayout.totalCoins.text = it.coins.totalCoins.toString()
                }
            }
        }
    }
}
