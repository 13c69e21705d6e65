/*
 * Keeps the billing screen state in one Compose state holder and replaces it by copying with a
 * changed mode, page or subscription list. Page changes send an analytics event. Both setMode and
 * setPage then decide whether the repeating timer runs: it runs only in SHOWCASE mode on a page
 * other than PayWall. onCleared stops the timer and releases the media player.
 */
package unnamed

import android.content.Context
import android.media.MediaPlayer
import android.util.Log
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import java.util.Timer

class BillingViewModel : ViewModel()  {
    val stateFlow = mutableStateOf(BillingViewState(BillingMode.INITIALIZATION, BillingPage.Initial, emptyList<Any>()))
    val state get() = stateFlow.value
    var timer: Timer? = null
    var mediaPlayer: MediaPlayer? = null


    override fun onCleared() {
        super.onCleared()
        Log.d("BillingViewModel", "onCleared")
        updateTimer(false)
        mediaPlayer?.release()
    }

    fun nextPage(context: Context) {
        Log.d("BillingViewModel", "nextPage")
        // n is the last index, so the next page is clamped to it. For example, with five pages n
        // is 4: page 2 moves to 3, page 3 moves to 4, and page 4 stays at 4 while its event is
        // logged again.
        val n = BillingPage.values().size - 1
        val current = state.page
        val pages = BillingPage.values()
        val following = current.ordinal + 1
        val next = pages[if (n > following) following else n]
        setPage(next, context)
    }

    fun setMode(mode: BillingMode) {
        Log.d("BillingViewModel", "setMode $mode")

        stateFlow.value = stateFlow.value.copy(mode = mode)
        updateTimer(state.mode == BillingMode.SHOWCASE && state.page != BillingPage.PayWall)
    }

    fun setPage(page: BillingPage, context: Context) {
        Log.d("BillingViewModel", "setPage page $page")

        // Report which billing screen is being shown
        val event = when (page.ordinal) {
            0 -> "OOBE_INITIAL_SCREEN_SHOWN"
            1 -> "OOBE_FIRST_SCREEN_SHOWN"
            2 -> "OOBE_SECOND_SCREEN_SHOWN"
            3 -> "OOBE_THIRD_SCREEN_SHOWN"
            4 -> "PAYWALL_SCREEN_SHOWN"
            else -> throw NoWhenBranchMatchedException()
        }
        AnalyticsLogger.logEvent(context, "in_apps_category", event)
        stateFlow.value = stateFlow.value.copy(page = page)
        updateTimer(state.mode == BillingMode.SHOWCASE && state.page != BillingPage.PayWall)
    }


    fun updateTimer(start: Boolean) {
        // A start request while a timer exists does nothing, so one timer runs at most; it fires
        // UpdateTimerTask at once and then every 300 ms on a non-daemon thread. Stopping clears
        // the field so a later start can create a new timer.
        if (start && timer == null) {
            val newTimer = Timer(false)
            newTimer.schedule(UpdateTimerTask(this), 0, 300)
            timer = newTimer
        } else if (!start && timer != null) {
            timer?.cancel()
            timer = null
        }
    }

    fun setActiveSubscriptions(subscriptions: List<*>) {
        Log.d("BillingViewModel", "setActiveSubscriptions $subscriptions")
        stateFlow.value = stateFlow.value.copy(activeSubscriptions = subscriptions)
    }
}
