/*
 * Resolver that polls for a canned message, one attempt per tick, until tickCount(timeout)
 * attempts are used up. On a hit, it prepares the audio, records the choice and completes the
 * future. Otherwise it records a null choice and completes with DEADLINE_EXCEEDED. The launched
 * Job is returned as the adapter's debug object.
 */
package com.google.android.libraries.navigation.internal.navspeech

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.android.libraries.navigation.internal.by.AudioResult
import com.google.android.libraries.navigation.internal.cf.ErrorProtos
import com.google.android.libraries.navigation.internal.message.SpeechMessage
import com.google.android.libraries.navigation.internal.rpc.Code
import java.time.Duration
import kotlin.time.toKotlinDuration
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class SpeechTimeoutResolver(
    private val orchestrator: SpeechAlertManager,
    private val timeout: Duration,
    private val speechMessage: SpeechMessage,
) : CallbackToFutureAdapter.Resolver<Any> {

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any>): Any? {
        val clearcutTimer = orchestrator.clearcutController.newTimer()

        return orchestrator.coroutineScope.launch {
            // Polls for a canned message once per tick until the timeout is used up.
            for (tick in (1..SpeechAlertManager.tickCount(timeout))) {
                val cannedMessage = orchestrator.cannedGenerator.generate(speechMessage)

                if (cannedMessage == null) {
                    delay(SpeechAlertManager.tickDuration.toKotlinDuration())
                } else {
                    val preparedAudio =
                        orchestrator.prepareAlert(
                            cannedMessage,
                            speechMessage,
                            "NAVO: Canned message generation failed",
                        )
                    // Recorded before completion, so the metric is logged before listeners on the
                    // future run.
                    orchestrator.recordAlertChoice(cannedMessage, clearcutTimer)
                    completer.set(preparedAudio)
                    // Leaving the coroutine here keeps the timeout result below from being set.
                    return@launch
                }
            }

            // A null choice records that no canned message arrived in time.
            orchestrator.recordAlertChoice(null, clearcutTimer)
            completer.set(
                AudioResult(
                    null,
                    speechMessage,
                    ErrorProtos.buildError(
                        Code.DEADLINE_EXCEEDED,
                        "NAVO: Canned message generation timed out",
                    ),
                )
            )
        }
    }
}
