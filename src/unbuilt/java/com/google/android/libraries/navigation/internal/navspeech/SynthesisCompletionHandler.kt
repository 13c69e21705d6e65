/*
 * Synthesis callback for SpeechQueueResolver. It records the playback event and completes the
 * future with the prepared alert, using the constructor's message rather than the callback's. It
 * cancels the timeout job only if its own result was the one accepted.
 */
package com.google.android.libraries.navigation.internal.navspeech

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.android.libraries.navigation.internal.alert.Alert
import com.google.android.libraries.navigation.internal.message.SpeechMessage
import com.google.android.libraries.navigation.internal.timing.Timer
import com.google.android.libraries.navigation.internal.tts.SynthesisCallback
import kotlinx.coroutines.Job

internal class SynthesisCompletionHandler(
    private val orchestrator: SpeechAlertManager,
    private val timer: Timer,
    private val speechMessage: SpeechMessage,
    private val completer: CallbackToFutureAdapter.Completer<Any>,
    private val resultHandler: Job,
) : SynthesisCallback {

    override fun onSynthesized(
        unusedMessage: SpeechMessage,
        alert: Alert?,
    ) {
        orchestrator.recordPlaybackEvent(alert, timer, false)
        // set returns false when the timeout job completed the future first. This result is then
        // dropped and the job is left alone.
        val resultFinished =
            completer.set(
                orchestrator.prepareAlert(
                    alert,
                    speechMessage,
                    "NAVO: Alert is null from synthesizeTtsAudio callback",
                )
            )

        // The timeout job is no longer needed once the result is set.
        if (resultFinished) {
            resultHandler.cancel(null)
        }
    }
}
