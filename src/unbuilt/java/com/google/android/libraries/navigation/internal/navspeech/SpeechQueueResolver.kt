/*
 * Resolver that races TTS synthesis of one message against a timeout for the same future.
 * attachCompleter launches a coroutine that sets a DEADLINE_EXCEEDED result once the timeout
 * passes. It then starts synthesis at NOW urgency in the GUIDANCE category.
 * SynthesisCompletionHandler sets the synthesized result and cancels the timeout job. Whichever
 * sets the completer first wins, since a completer accepts only one result.
 */
package com.google.android.libraries.navigation.internal.navspeech

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.android.libraries.navigation.internal.alert.AlertCategory
import com.google.android.libraries.navigation.internal.by.AudioResult
import com.google.android.libraries.navigation.internal.cf.ErrorProtos
import com.google.android.libraries.navigation.internal.message.SpeechMessage
import com.google.android.libraries.navigation.internal.rpc.Code
import com.google.android.libraries.navigation.internal.urgency.Urgency
import java.time.Duration
import kotlin.time.toKotlinDuration
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class SpeechQueueResolver(
    private val orchestrator: SpeechAlertManager,
    private val speechMessage: SpeechMessage,
    private val timeout: Duration,
) : CallbackToFutureAdapter.Resolver<Any> {

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any>): Any? {
        orchestrator.cannedGenerator.generate(speechMessage)
        // Handed to the completion handler, which records the playback event against it.
        val ttsTimer = orchestrator.clearcutController.newTimer()

        // Completes the future with a timeout error unless synthesis finishes first.
        val tts =
            orchestrator.coroutineScope.launch {
                // The job is launched before synthesis starts because the handler needs it to
                // cancel, even if synthesis calls back at once.
                delay(timeout.toKotlinDuration())
                completer.set(
                    AudioResult(
                        null,
                        speechMessage,
                        ErrorProtos.buildError(
                            Code.DEADLINE_EXCEEDED,
                            "NAVO: TTS synthesis timed out",
                        ),
                    )
                )
            }

        orchestrator.ttsGenerator.synthesize(
            speechMessage,
            SynthesisCompletionHandler(orchestrator, ttsTimer, speechMessage, completer, tts),
            Urgency.NOW,
            AlertCategory.GUIDANCE,
        )

        // The adapter uses the returned object only in the future's toString.
        return Unit
    }
}
