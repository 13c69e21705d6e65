/*
 * Bridges a native navigation orchestrator to Java: init creates the native instance from a
 * factory pointer and serialized config and keeps its pointer in a NativeHandle, and native code
 * calls the private java* methods to cancel futures, resolve ids in nativeObjects and start voice
 * guidance work tied to promise ids. processNativeResponse parses returned bytes as a
 * NavigationResponse, prunes nativeObjects to the ids it still references and forwards status and
 * event to listeners. cleanup may run once; it empties the object table, deletes the native
 * instance and cancels tracked requests. Every non-external method except
 * javaVoiceGuidanceAvailable synchronizes on the instance.
 */
package com.google.android.apps.gmm.features.navigationorchestrator.navigationorchestrator.xplat.jni

import android.os.Build
import android.system.SystemCleaner
import com.google.android.apps.gmm.jni.util.NativeHelper
import com.google.android.libraries.navigation.UsedByNative
import com.google.android.libraries.navigation.UsedByReflection
import com.google.android.libraries.navigation.internal.acb.al
import com.google.android.libraries.navigation.internal.acb.ap
import com.google.android.libraries.navigation.internal.acd.ec
import com.google.android.libraries.navigation.internal.acd.en
import com.google.android.libraries.navigation.internal.acf.j
import com.google.android.libraries.navigation.internal.adi.bk
import com.google.android.libraries.navigation.internal.adi.bo
import com.google.android.libraries.navigation.internal.aiz.ar
import com.google.android.libraries.navigation.internal.aiz.bi
import com.google.android.libraries.navigation.internal.aiz.bt
import com.google.android.libraries.navigation.internal.aiz.cc
import com.google.android.libraries.navigation.internal.bx.f
import com.google.android.libraries.navigation.internal.bx.l
import com.google.android.libraries.navigation.internal.by.b
import com.google.android.libraries.navigation.internal.navhud.a
import com.google.android.libraries.navigation.internal.lr.d
import com.google.android.libraries.navigation.internal.lt.ab
import com.google.android.libraries.navigation.internal.xc.c
import java.lang.ref.Reference
import java.time.Duration
import java.util.LinkedHashMap
import java.util.concurrent.Future
import java.util.concurrent.atomic.AtomicLong
import unnamed.PendingRequest
import unnamed.DispatchRunnable
import unnamed.NativeHandle
import unnamed.NavigationOrchestratorJniBridge
import unnamed.TrustAnchorHolder
import unnamed.NativeLibrary
import unnamed.AudioResultCallback
import unnamed.FragmentState
import unnamed.CleanerRegistry
import unnamed.NavigationResponse
import unnamed.PromiseCallback
import unnamed.NativeResponseProvider

class NavigationOrchestratorJniBridgeImpl(
  config: f,
  voiceGuidance: b,
  lifecycleListener: d,
  nativeObjects: TrustAnchorHolder,
  factory: NavigationOrchestratorJniBridgeImplFactoryProviderProd,
  backgroundExecutor: bo,
  eventSink: al,
) : NavigationOrchestratorJniBridge {
  val config: f
  val nativeObjects: TrustAnchorHolder
  val voiceGuidance: b
  /**
   * Built in init from voiceGuidance and backgroundExecutor; the play, prepare and synthesize
   * callbacks register work with it by promise id, javaCancelPendingFuture removes entries by id,
   * and cleanup cancels all of them.
   */
  val requestTracker: FragmentState
  val lifecycleListener: d
  /**
   * Taken from eventSink.f() in init and may be null; status is sent to it only when present.
   */
  val eventSink: a?
  val nativeHandle: NativeHandle

  @UsedByReflection
  external fun nativeFailPromise(handle: Long, promiseId: Long, error: ByteArray?): ByteArray

  @UsedByReflection
  external fun nativeFulfillAudioPromise(handle: Long, promiseId: Long, audio: Long): ByteArray

  @UsedByReflection
  external fun nativeFulfillVoidPromise(handle: Long, promiseId: Long): ByteArray

  @UsedByReflection
  external fun nativeOnEvent(
    handle: Long,
    buffer: ByteArray,
    bufferSize: Int,
    fileDescriptors: ByteArray,
    fileDescriptorsCount: Int,
  ): ByteArray

  @Synchronized
  fun cleanup() {
    val nativeHandle = this.nativeHandle
    ap.k(
      !nativeHandle.deleted,
      "NavigationOrchestratorJniBridgeImpl.cleanup() called multiple times."
    )
    // Resets the id counter and empties the id-to-object table, so ids handed to native code
    // earlier no longer resolve.
    val nativeObjects = this.nativeObjects
    (nativeObjects.nextId as AtomicLong).set(0L)
    (nativeObjects.objects as LinkedHashMap<*, *>).clear()
    // The pointer is zeroed and deleted set after deletion, so requestAlert returns early from
    // then on and the delete is not repeated.
    if (!nativeHandle.deleted) {
      nativeDelete(nativeHandle.pointer)
      nativeHandle.pointer = 0L
      nativeHandle.deleted = true
    }
    // Tracked requests are cancelled after the native instance is gone.
    requestTracker.cancelAll()
  }

  @Synchronized
  @UsedByNative
  private fun javaCancelPendingFuture(futureId: Long) {
    val tracker = requestTracker
    // Also locks the tracker, serializing with other code that locks it; an unknown id is ignored,
    // and cancel(false) does not interrupt work already running.
    synchronized(tracker) {
      val future: Future<*>? = (tracker.futures as ec).i().remove(futureId) as bk?
      if (future != null) {
        future.cancel(false)
      }
    }
  }

  @UsedByNative
  private fun javaVoiceGuidanceAvailable(): Boolean {
    return voiceGuidance.a()
  }

  @Synchronized
  @UsedByNative
  private fun javaVoiceGuidancePrepareChime(speechMessageId: Long): Long {
    val nativeObjects = this.nativeObjects
    // Ids come from native code and index nativeObjects; a missing id throws instead of skipping
    // the chime.
    val speechMessage = nativeObjects.get(speechMessageId) as com.google.android.libraries.navigation.internal.xf.d?
      ?: throw IllegalStateException("NAVO: Cannot prepare chime message: SpeechMessage is null")
    // The prepared result is stored in nativeObjects and the new id is returned to native code.
    return nativeObjects.put(voiceGuidance.d(speechMessage))
  }

  @Synchronized
  @UsedByNative
  private fun javaVoiceGuidancePlayAudio(audioResultId: Long, promiseId: Long) {
    val audioResult = nativeObjects.get(audioResultId) as com.google.android.libraries.navigation.internal.by.a?
    if (audioResult == null) {
      throw IllegalStateException("NAVO: Cannot play audio: AudioResult is null")
    }
    val alert: c? = audioResult.a
    if (alert == null) {
      throw IllegalStateException("NAVO: Cannot play audio: Alert is null")
    }
    val speechMessage = audioResult.b
    val callback = AudioResultCallback(this, promiseId)
    val tracker = requestTracker
    // track gets the result of voiceGuidance.f for this alert and message, the promise id, and a
    // callback built from this bridge and that id.
    tracker.track(
      (tracker.voiceGuidance as b).f(
        alert,
        speechMessage
      ), promiseId, callback
    )
  }

  @Synchronized
  @UsedByNative
  private fun javaVoiceGuidancePrefetchAlerts(speechMessageIds: LongArray) {
    // Every id is resolved before anything is sent, so one missing id throws and nothing is
    // prefetched.
    val builder = en()
    for (speechMessageId in speechMessageIds) {
      val speechMessage = nativeObjects.get(speechMessageId) as com.google.android.libraries.navigation.internal.xf.d?
        ?: throw IllegalStateException("NAVO: Cannot prefetch alerts: SpeechMessage is null")
      builder.h(speechMessage)
    }
    voiceGuidance.e(builder.g())
  }

  @Synchronized
  @UsedByNative
  private fun javaVoiceGuidancePrepareCannedMessage(speechMessageId: Long, timeoutMillis: Long, promiseId: Long) {
    val speechMessage = nativeObjects.get(speechMessageId) as com.google.android.libraries.navigation.internal.xf.d?
    if (speechMessage == null) {
      throw IllegalStateException("NAVO: Cannot prepare canned message: SpeechMessage is null")
    }
    val tracker = requestTracker
    // Example: timeoutMillis 1500 becomes a 1.5 s Duration passed with the message.
    val timeout = Duration.ofMillis(timeoutMillis)
    val callback = PromiseCallback(
      this,
      promiseId,
      "prepareCannedMessage",
    )
    tracker.track(
      (tracker.voiceGuidance as b).c(speechMessage, timeout),
      promiseId,
      callback
    )
  }

  @Synchronized
  @UsedByNative
  private fun javaVoiceGuidanceSynthesizeAudio(speechMessageId: Long, timeoutMillis: Long, promiseId: Long) {
    val speechMessage = nativeObjects.get(speechMessageId) as com.google.android.libraries.navigation.internal.xf.d?
    if (speechMessage == null) {
      throw IllegalStateException("NAVO: Cannot synthesize audio: SpeechMessage is null")
    }
    val tracker = requestTracker
    val timeout = Duration.ofMillis(timeoutMillis)
    val callback = PromiseCallback(this, promiseId, "synthesizeAudio")
    tracker.track(
      (tracker.voiceGuidance as b).b(
        speechMessage,
        timeout
      ), promiseId, callback
    )
  }

  @Synchronized
  fun processNativeResponse(provider: NativeResponseProvider, listener: ab?) {
    try {
      // A null result from the provider is rejected as an argument error before any parsing.
      val nativeBytes = provider.fetch()
      if (nativeBytes == null) {
        throw IllegalArgumentException("NAVO: Received a null response from native method")
      }
      try {
        val registry = ar.c()
        // Parses the whole array, bytes 0 to size, against the NavigationResponse default
        // instance, then passes the message to bi.M before it is used.
        val message = bi.J(NavigationResponse.defaultInstance, nativeBytes, 0, nativeBytes.size, registry)
        bi.M(message)
        val navigationResponse = message as NavigationResponse

        // Drops the native objects that the response no longer refers to.
        val referencesToKeep: bt = navigationResponse.referencesToKeep
        // Keys not in referencesToKeep are removed; e.g. table ids {1, 2, 3} with references {2}
        // leave only 2.
        @Suppress("UNCHECKED_CAST")
        (nativeObjects.objects as LinkedHashMap<Any?, Any?>).keys.retainAll(referencesToKeep)
        // The status goes first to the lifecycle listener chosen by the caller's key, if one was
        // given, then to eventSink if present.
        if (listener != null) {
          val alListener =
            lifecycleListener.e(listener) as com.google.android.libraries.navigation.internal.lq.al
          alListener.a(navigationResponse.status)
        }
        val status = navigationResponse.status
        val eventSink = this.eventSink
        if (eventSink != null) {
          eventSink.c(status)
        }
        // A missing event falls back to bx.b.c; the second listener is notified only when event.a
        // is 1, and only then is event.b read as l.
        val event = navigationResponse.event
          ?: com.google.android.libraries.navigation.internal.bx.b.c
        if (event.a == 1) {
          val mandatoryEventsAlListener =
            lifecycleListener.e(com.google.android.libraries.navigation.internal.lt.ap.ab)
              as com.google.android.libraries.navigation.internal.lq.al
          mandatoryEventsAlListener.a((if (event.a == 1) event.b as l else l.b).a)
        }
      } catch (parseError: cc) {
        // Parse failures are rethrown as IllegalArgumentException wrapping the original cause.
        throw IllegalArgumentException(parseError)
      }
    } finally {
      // reachabilityFence keeps this object reachable until the call ends, so the cleaner
      // registered in init cannot fire mid-call; it is called only on API 28 and up.
      if (Build.VERSION.SDK_INT >= 28) {
        Reference.reachabilityFence(this)
      }
    }
  }

  @Synchronized
  fun requestAlert(id: Long, request: com.google.android.libraries.navigation.internal.aiy.b) {
    // After cleanup the handle is marked deleted and the request is dropped without a call.
    if (nativeHandle.deleted) {
      return
    }
    // The PendingRequest carries the id and request, and its bytes go through
    // processNativeResponse with lt.ap.aa as the listener key.
    processNativeResponse(
      PendingRequest(
        this,
        id, request
      ), com.google.android.libraries.navigation.internal.lt.ap.aa
    )
  }

  companion object {
    @JvmField
    val nativeLibrary: bk = NativeHelper.a(NativeLibrary.loader)

    @JvmField
    val injectedClassKey: j =
      j.d("com.google.android.apps.gmm.features.navigationorchestrator.navigationorchestrator.xplat.jni.NavigationOrchestratorJniBridgeImpl")

    @JvmStatic
    @UsedByReflection
    external fun nativeDelete(handle: Long)

    @JvmStatic
    @UsedByReflection
    private external fun nativeInit(factoryPointer: Long, configBytes: ByteArray): Long

    @JvmStatic
    @UsedByReflection
    external fun nativeInitClass(): Boolean
  }

  init {
    this.config = config
    this.nativeObjects = nativeObjects
    this.voiceGuidance = voiceGuidance
    this.requestTracker = FragmentState(voiceGuidance, backgroundExecutor)
    this.lifecycleListener = lifecycleListener
    this.eventSink = eventSink.f() as a?
    NativeHelper.b(nativeLibrary)
    // The factory pointer and the config bytes from config.k() create the native instance; 0 means
    // creation failed and the constructor throws.
    val nativeInit = nativeInit(factory.nativeFactoryPointer(), config.k())
    if (nativeInit == 0L) {
      throw IllegalStateException("NAVO: Failed to initialize native NavigationOrchestrator")
    }
    // The cleaner action receives only this handle, not the bridge; an action holding the bridge
    // would keep it reachable and never run.
    val nativeHandle = NativeHandle()
    nativeHandle.deleted = false
    nativeHandle.pointer = nativeInit
    this.nativeHandle = nativeHandle
    // SystemCleaner exists from API 33; below that no cleaner is registered and deleting the
    // native instance relies on cleanup.
    if (Build.VERSION.SDK_INT >= 33) {
      CleanerRegistry.register(SystemCleaner.cleaner(), this, DispatchRunnable(this.nativeHandle, 19))
    }
  }
}
