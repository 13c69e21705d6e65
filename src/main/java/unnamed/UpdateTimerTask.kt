package unnamed

import java.util.TimerTask

/**
 * The showcase's clock: the background video holds one part for each showcase page, and the
 * part of the page shown plays in a loop.
 */
class UpdateTimerTask(val viewModel: BillingViewModel) : TimerTask() {
    override fun run() {
        val player = viewModel.mediaPlayer ?: return
        val part = player.duration / BillingPage.values().size
        if (part <= 0) return
        val start = part * viewModel.state.page.ordinal
        if (player.currentPosition < start || player.currentPosition >= start + part) {
            player.seekTo(start)
        }
    }
}
