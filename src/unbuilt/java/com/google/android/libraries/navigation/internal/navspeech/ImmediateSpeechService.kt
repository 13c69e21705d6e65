/*
 * Speech service that does no work and reports success for every request. Canned generation and
 * TTS synthesis return already-completed futures. Each holds an AudioResult with an EmptyAlert,
 * the same message and OK status. getMessageAudio returns that result directly. prefetch ignores
 * its list, playAlert returns a completed void future, and isReady always answers true.
 */
package com.google.android.libraries.navigation.internal.navspeech

import com.google.android.libraries.navigation.internal.alert.Alert
import com.google.android.libraries.navigation.internal.by.AudioResult
import com.google.android.libraries.navigation.internal.audio.SpeechService
import com.google.android.libraries.navigation.internal.concurrent.Futures
import com.google.android.libraries.navigation.internal.concurrent.ListenableFuture
import com.google.android.libraries.navigation.internal.cf.ErrorProtos
import com.google.android.libraries.navigation.internal.message.SpeechMessage
import com.google.android.libraries.navigation.internal.rpc.Code
import com.google.android.libraries.navigation.internal.tts.EmptyAlert
import java.time.Duration

class ImmediateSpeechService : SpeechService {

    /**
     * The timeout is never used, because the future is already complete when returned.
     */
    override fun generateCannedMessage(
        speechMessage: SpeechMessage,
        timeout: Duration,
    ): ListenableFuture<AudioResult> =
        Futures.immediateFuture(AudioResult(EmptyAlert(), speechMessage, ErrorProtos.statusOf(Code.OK)))

    override fun synthesizeTtsAudio(
        speechMessage: SpeechMessage,
        timeout: Duration,
    ): ListenableFuture<AudioResult> =
        Futures.immediateFuture(AudioResult(EmptyAlert(), speechMessage, ErrorProtos.statusOf(Code.OK)))

    override fun getMessageAudio(speechMessage: SpeechMessage): AudioResult =
        AudioResult(EmptyAlert(), speechMessage, ErrorProtos.statusOf(Code.OK))

    /**
     * Nothing is cached, so getMessageAudio gives the same empty result whether or not this was
     * called.
     */
    override fun prefetch(messages: List<SpeechMessage>): Unit = Unit

    override fun playAlert(
        alert: Alert,
        speechMessage: SpeechMessage,
    ): ListenableFuture<Void> = Futures.immediateVoidFuture()

    /**
     * Callers that wait on readiness proceed at once.
     */
    override fun isReady(): Boolean = true
}
