/*
 * Resolver that hands an already-built alert to the alert controller to start now or queue. The
 * future is completed by the AudioEventListener when playback ends.
 */
package com.google.android.libraries.navigation.internal.navspeech

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.android.libraries.navigation.internal.alert.Alert
import com.google.android.libraries.navigation.internal.alert.AlertCategory
import com.google.android.libraries.navigation.internal.message.SpeechMessage

internal class SpeechStartResolver(
    private val orchestrator: SpeechAlertManager,
    private val speechMessage: SpeechMessage,
    private val alert: Alert,
) : CallbackToFutureAdapter.Resolver<Any> {

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any>): Any? {
        orchestrator.recordQueueSize(1)
        // Created before queueing and passed to the listener, which records it at playback start
        // and end.
        val clearcutTimer = orchestrator.clearcutController.newTimer()

        orchestrator.alertController.maybeStartOrQueueMessage(
            speechMessage,
            AlertCategory.GUIDANCE,
            alert,
            AudioEventListener(orchestrator, clearcutTimer, speechMessage, completer),
        )

        return Unit
    }
}
