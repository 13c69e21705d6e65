/*
 * Playback listener that SpeechStartResolver hands to the alert controller. At playback start it
 * records metrics, stops the timer and posts a Timed speech event with the start time and source.
 * At playback end it completes the future with null, records an end-state code and posts a
 * WithChoice event carrying the end state.
 */
package com.google.android.libraries.navigation.internal.navspeech

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.android.libraries.navigation.internal.alert.AudioEndState
import com.google.android.libraries.navigation.internal.alert.AudioPlaybackListener
import com.google.android.libraries.navigation.internal.alert.AudioSource
import com.google.android.libraries.navigation.internal.message.SpeechMessage
import com.google.android.libraries.navigation.internal.metrics.TimerEvents
import com.google.android.libraries.navigation.internal.timing.Timer

class AudioEventListener(
    private val orchestrator: SpeechAlertManager,
    private val timer: Timer,
    private val speechMessage: SpeechMessage,
    private val completer: CallbackToFutureAdapter.Completer<Any>,
) : AudioPlaybackListener {

    override fun onStart(
        timeMillis: Long,
        audioSource: AudioSource,
    ) {
        // Together with the 1 recorded by SpeechStartResolver, a message records 1 when queued, 2
        // here, then 3 to 7 at the end.
        orchestrator.recordQueueSize(2)
        orchestrator.recordEvent(timer, TimerEvents.PLAY_AUDIO_ON_START_LATENCY)
        timer.stop()

        SpeechAlertManager.postSpeechEvent(orchestrator, speechMessage, SpeechEventType.Timed, timeMillis, audioSource)
    }

    override fun onDone(endState: AudioEndState) {
        // Completing first releases waiters even if the branch below throws for an unknown
        // ordinal.
        completer.set(null)

        orchestrator.recordQueueSize(
            when (endState.ordinal) {
                // Ordinals 0 to 4 map to ordinal plus 3. For example, ordinal 2 records 5. Any
                // other ordinal throws.
                0 -> 3
                1 -> 4
                2 -> 5
                3 -> 6
                4 -> 7
                else -> throw NoWhenBranchMatchedException()
            }
        )

        orchestrator.recordEvent(timer, TimerEvents.PLAY_AUDIO_ON_DONE_LATENCY)
        SpeechAlertManager.postSpeechEvent(orchestrator, speechMessage, SpeechEventType.WithChoice, choice = endState)
    }
}
