/*
 * Polls the manager's speech generator for ready text-to-speech audio after an initial pause. It
 * then completes the caller's callback with either a prepared alert or a timeout error, using the
 * companion's delays and the manager's metric helpers.
 */
package com.google.android.libraries.navigation.internal.navspeech

import com.google.android.libraries.navigation.internal.by.AudioResult
import com.google.android.libraries.navigation.internal.clearcut.ClearcutEventBuilder
import com.google.android.libraries.navigation.internal.metrickeys.MetricKeys
import com.google.android.libraries.navigation.internal.metrickeys.MetricValues
import com.google.android.libraries.navigation.internal.speechmessage.SpeechMessage
import com.google.android.libraries.navigation.internal.status.StatusCode
import com.google.android.libraries.navigation.internal.cf.ErrorProtos
import java.time.Duration
import kotlin.time.toKotlinDuration
import kotlinx.coroutines.delay
import unnamed.StreamingAudioCallback

/** Polling task for repeated tries to synthesize TTS audio. */
internal suspend fun runTtsPolling(
    manager: SpeechAlertManager,
    timeout: Duration,
    speechMessage: SpeechMessage,
    eventBuilder: ClearcutEventBuilder,
    callback: StreamingAudioCallback
) {
    // With a 1 s timeout the loop runs 10 times, so the task waits 200 ms plus up to ten 100 ms
    // pauses, about 1.2 s, before reporting the timeout.
    delay(SpeechAlertManager.INITIAL_POLL_DELAY.toKotlinDuration())

    val totalTicks = SpeechAlertManager.pollAttempts(timeout)
    for (tick in 1..totalTicks) {
        // The first ready check ends the task. createAlert may still return null, which
        // prepareAlert turns into an INTERNAL result.
        if (manager.ttsSpeechGenerator.isAudioReady(speechMessage)) {
            val alert = manager.ttsSpeechGenerator.createAlert(speechMessage)

            manager.recordPlaybackEvent(alert, eventBuilder, repeat = true)

            val result = manager.prepareAlert(alert, speechMessage,
                "NAVO: Alert is null from synthesizeTtsAudio polling attempt $tick")

            callback.complete(result)

            return
        }

        // The wait also follows the last attempt before giving up.
        delay(SpeechAlertManager.POLL_INTERVAL.toKotlinDuration())
    }

    // Reached only when no tick found ready audio; the callback then gets DEADLINE_EXCEEDED and no
    // alert.
    manager.clearcutController.getMetric(MetricKeys.TTS_RESULT).record(MetricValues.outcome(5))

    val errorResult = AudioResult(
        alert = null,
        speechMessage = speechMessage,
        status = ErrorProtos.buildError(StatusCode.DEADLINE_EXCEEDED, "NAVO: TTS generation timed out"))

    callback.complete(errorResult)
}
