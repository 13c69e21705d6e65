/*
 * Implements the audio alert service for navigation guidance by turning a speech message into an
 * AudioResult. Chime alerts and refused synthesis are answered at once. Synthesis, timed
 * generation and playback instead return futures from FutureHelper built around resolver objects
 * that receive this manager. prepareAlert is the shared assembly step: it merges optional haptic
 * and event-bus parts with the spoken alert and attaches a status. Outcomes are reported to the
 * clearcut controller, both as events on a caller's builder and as recorded values. The companion
 * holds the polling timing used by the polling task and posts guidance speech events to the event
 * bus.
 */
package com.google.android.libraries.navigation.internal.navspeech

import android.app.Application
import android.content.Context
import android.os.Vibrator
import com.google.android.libraries.navigation.internal.alertevents.ChoiceSpeechEvent
import com.google.android.libraries.navigation.internal.alertevents.SimpleSpeechEvent
import com.google.android.libraries.navigation.internal.alertevents.TimedSpeechEvent
import com.google.android.libraries.navigation.internal.alerts.Alert
import com.google.android.libraries.navigation.internal.alerts.AlertChoice
import com.google.android.libraries.navigation.internal.alerts.AlertComponent
import com.google.android.libraries.navigation.internal.alerts.AlertController
import com.google.android.libraries.navigation.internal.alerts.AlertType
import com.google.android.libraries.navigation.internal.alerts.VibrationController
import com.google.android.libraries.navigation.internal.audioalert.AudioAlertService
import com.google.android.libraries.navigation.internal.by.AudioResult
import com.google.android.libraries.navigation.internal.clearcut.ClearcutController
import com.google.android.libraries.navigation.internal.clearcut.ClearcutEventBuilder
import com.google.android.libraries.navigation.internal.clientparams.ClientParameters
import com.google.android.libraries.navigation.internal.eventbus.EventBus
import com.google.android.libraries.navigation.internal.futures.ImmediateFutures
import com.google.android.libraries.navigation.internal.futures.SpeechFuture
import com.google.android.libraries.navigation.internal.logging.GoogleLogger
import com.google.android.libraries.navigation.internal.metrickeys.MetricKey
import com.google.android.libraries.navigation.internal.metrickeys.MetricKeys
import com.google.android.libraries.navigation.internal.metrickeys.MetricValues
import com.google.android.libraries.navigation.internal.settings.GmmSettings
import com.google.android.libraries.navigation.internal.settings.SettingKeys
import com.google.android.libraries.navigation.internal.speechalerts.AlertQueueUtils
import com.google.android.libraries.navigation.internal.speechalerts.CannedSpeechGenerator
import com.google.android.libraries.navigation.internal.speechalerts.EventBusAdapter
import com.google.android.libraries.navigation.internal.speechalerts.MediaAlertFactory
import com.google.android.libraries.navigation.internal.mute.MuteManager
import com.google.android.libraries.navigation.internal.speechalerts.SpeechAlertBuilder
import com.google.android.libraries.navigation.internal.speechalerts.TtsSpeechGenerator
import com.google.android.libraries.navigation.internal.speechalerts.VibratorHaptics
import com.google.android.libraries.navigation.internal.speechmessage.SpeechMessage
import com.google.android.libraries.navigation.internal.status.StatusCode
import com.google.android.libraries.navigation.internal.cf.ErrorProtos
import java.time.Duration
import unnamed.FutureHelper
import unnamed.HasCoroutineContext

/** Manager for speech alerts. */
class SpeechAlertManager(

    val alertController: AlertController,

    val ttsSpeechGenerator: TtsSpeechGenerator,

    val cannedSpeechGenerator: CannedSpeechGenerator,

    private val vibrationController: VibrationController,

    private val muteController: MuteManager,

    val clearcutController: ClearcutController,

    private val clientParameters: ClientParameters,

    private val settings: GmmSettings,

    val coroutineScope: HasCoroutineContext,

    private val eventBus: EventBus,

    application: Application,

    mediaAlertFactory: MediaAlertFactory

) : AudioAlertService {

    /**
     * Adds the event for [key] to [eventBuilder].
     */
    fun recordEvent(eventBuilder: ClearcutEventBuilder, key: MetricKey) {
        eventBuilder.addEvent(clearcutController.getMetric(key))
    }

    /**
     * Built once at construction from the platform vibrator service; prepareAlert asks it for a
     * haptic alert only when vibration is both enabled and possible.
     */
    private val vibrationAlerts: VibratorHaptics =
        VibratorHaptics(application.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator)
    /**
     * Posts through the same event bus the companion uses; prepareAlert takes its plain or
     * extended event alert from here.
     */
    private val eventAlerts: EventBusAdapter = EventBusAdapter(eventBus)
    /**
     * Adds the present or missing choice event to the caller's builder, and separately records 1
     * for a non-null alert or 0 for null on the success metric.
     */
    fun recordAlertChoice(alert: Alert?, eventBuilder: ClearcutEventBuilder) {
        val isFailed = alert == null
        val metricKey = if (alert != null) MetricKeys.ALERT_CHOICE_PRESENT else MetricKeys.ALERT_CHOICE_MISSING
        val isSuccess = !isFailed

        eventBuilder.addEvent(clearcutController.getMetric(metricKey))
        clearcutController.getMetric(MetricKeys.ALERT_CHOICE_SUCCESS).record(if (isSuccess) 1 else 0)
    }

    fun recordPlaybackEvent(
        alert: Alert?,
        eventBuilder: ClearcutEventBuilder,
        repeat: Boolean) {
        // Picks one of four key and outcome pairs from whether an alert exists and whether this
        // was a retry. For example, a non-null alert on a retry gives TTS_ALERT_READY_AFTER_RETRY
        // with outcome code 2, while a null alert without a retry falls to the else branch with
        // code 3.
        val (key, outcome) = when {
            alert != null && repeat -> MetricKeys.TTS_ALERT_READY_AFTER_RETRY to MetricValues.outcome(2)

            alert != null -> MetricKeys.TTS_ALERT_READY to MetricValues.outcome(1)

            repeat -> MetricKeys.TTS_ALERT_MISSING_AFTER_RETRY to MetricValues.outcome(4)

            else -> MetricKeys.TTS_ALERT_MISSING to MetricValues.outcome(3)
        }

        // The key goes to the caller's event builder and the outcome to the shared TTS result
        // metric, so one call feeds both.
        eventBuilder.addEvent(clearcutController.getMetric(key))
        clearcutController.getMetric(MetricKeys.TTS_RESULT).record(outcome)
    }

    /**
     * Builds chime alerts for prepareChimeAlert from the application resources, the injected
     * factory and the settings.
     */
    private val mediaAlertBuilder: SpeechAlertBuilder =
        SpeechAlertBuilder(application.resources, mediaAlertFactory, settings)

    companion object {

        // Prefix shared by the failure messages placed into AudioResult statuses.
        private const val EXCEPTION_PREFIX = "NAVO: "

        private val logger: GoogleLogger =
            GoogleLogger.forInjectedClassName("com.google.android.libraries.navigation.internal.cb.p")

        /** Wait between two synthesis polls. */
        @JvmField
        val POLL_INTERVAL: Duration = Duration.ofMillis(100)

        /** Wait before the first synthesis poll. */
        @JvmField
        val INITIAL_POLL_DELAY: Duration = Duration.ofMillis(200)

        // Posts one speech event for the message, or returns without posting when the message has
        // no guidance source, no current step or no guidance info. Timed events are posted only
        // when both delayMs and timer are given, and choice events only when choice is given, so a
        // missing argument silently drops the event.
        fun postSpeechEvent(
            manager: SpeechAlertManager,
            message: SpeechMessage,
            type: SpeechEventType,
            delayMs: Long? = null,
            timer: AlertComponent? = null,
            choice: AlertChoice? = null
        ) {
            val guidanceStep = message.guidanceSource?.currentStep() ?: return
            val guidanceInfo = message.guidanceInfo ?: return
            val text = message.spokenText
            val guidanceText = guidanceInfo.guidanceWithDistance
            val source = guidanceInfo.stage

            when (type) {
                SpeechEventType.Simple -> {
                    manager.eventBus.post(SimpleSpeechEvent(guidanceStep, text))
                }

                SpeechEventType.Timed -> {
                    if (delayMs != null && timer != null) {
                        manager.eventBus.post(
                            TimedSpeechEvent(
                                delayMs,
                                guidanceStep,
                                guidanceStep.number,
                                source,
                                text,
                                timer,
                                guidanceText.formatted()
                            )
                        )
                    }
                }

                SpeechEventType.WithChoice -> {
                    if (choice != null) {
                        manager.eventBus.post(
                            ChoiceSpeechEvent(
                                choice,
                                guidanceStep,
                                source,
                                text,
                                guidanceText.formatted()
                            )
                        )
                    }
                }
            }
        }

        /** Number of polls that fit into [timeSpan], at least one. */
        @JvmStatic
        fun pollAttempts(timeSpan: Duration): Long {
            // Duration.dividedBy truncates, so a 250 ms span gives 2 polls. A 50 ms span gives 0,
            // which is raised to 1, and a zero or negative span also yields 1.
            return Math.max(1L, timeSpan.dividedBy(POLL_INTERVAL))
        }
    }

    override fun isGuidanceAlertActive(): Boolean {
        return alertController.isActive(AlertType.GUIDANCE)
    }

    /**
     * Returns an alert future containing an alert for the given message.
     */
    override fun synthesizeTtsAudio(speechMessage: SpeechMessage, timeout: Duration): SpeechFuture {
        // The simple event is posted before any check, so listeners hear about the message even
        // when synthesis is then refused.
        postSpeechEvent(this, speechMessage, SpeechEventType.Simple)

        // The polling path is taken only when synthesis is enabled in the client parameters and
        // the override setting reads as empty; if either condition fails, control falls through to
        // the immediate failure below.
        if (clientParameters.speechParameters().ttsSynthesisEnabled) {
            val cacheKey = settings.getString(SettingKeys.TTS_OVERRIDE, "")
            if (cacheKey.isEmpty()) {
                return FutureHelper.getFuture(SpeechQueueResolver(
                    this,
                        speechMessage,
                        timeout))
            }
        }

        // Both refusal cases record the same outcome code and return a completed future carrying
        // no alert and a FAILED_PRECONDITION status.
        clearcutController.getMetric(MetricKeys.TTS_RESULT).record(MetricValues.outcome(6))

        val alert = AudioResult(
            alert = null,
            speechMessage = speechMessage,
            status = ErrorProtos.buildErrorWithoutMessage(StatusCode.FAILED_PRECONDITION)
        )

        return ImmediateFutures.immediateFuture(alert)
    }

    /**
     * Returns an alert future containing an alert for the given message.
     */
    override fun generateSpeechAlert(speechMessage: SpeechMessage, timeout: Duration): SpeechFuture {
        return FutureHelper.getFuture(SpeechTimeoutResolver(
            this,
            timeout,
            speechMessage))
    }

    /**
     * Gets an immediate [AudioResult] for the chime sound.
     */
    override fun prepareChimeAlert(speechMessage: SpeechMessage): AudioResult {
        val alert = mediaAlertBuilder.createChimeAlert(speechMessage)

        // Records 1 when the chime builder produced an alert and 0 otherwise, before prepareAlert
        // turns a null into an INTERNAL result.
        val hasAlert = alert != null
        clearcutController.getMetric(MetricKeys.CHIME_ALERT_CREATED).record(if (hasAlert) 1 else 0)

        return prepareAlert(alert, speechMessage, EXCEPTION_PREFIX + "Alert is null from prepareChimeAlert")
    }

    /** Counts the call and hands [messages] to the alert controller. */
    override fun enqueueMessages(messages: List<*>) {
        // Counts calls, not messages: a list of five messages adds one.
        clearcutController.getMetric(MetricKeys.ENQUEUED_MESSAGES).increment()
        alertController.enqueue(messages)
    }

    /**
     * Returns an alert future for [alert] and the given message.
     */
    override fun playAlert(alert: Alert, speechMessage: SpeechMessage): SpeechFuture {
        return FutureHelper.getFuture(SpeechStartResolver(
            this,
            speechMessage,
            alert))
    }

    /**
     * Builds the composite alert that the other paths return. A null alert ends at once with an
     * INTERNAL status carrying msg. Otherwise the queue is filled in a fixed order: haptic alert,
     * event alert, then the spoken alert when the mute manager allows guidance. Null parts are
     * skipped, and the rest are combined.
     */
    fun prepareAlert(alert: Alert?, message: SpeechMessage, msg: String): AudioResult {
        if (alert == null) {
            return AudioResult(
                alert = null,
                speechMessage = message,
                status = ErrorProtos.buildError(StatusCode.INTERNAL, msg)
            )
        }

        val alertQueue = ArrayList<Alert?>()
        if (vibrationController.vibrationEnabled && vibrationController.canVibrate()) {
            val hapticAlert = vibrationAlerts.createVibrationAlert(message)
            AlertQueueUtils.addIfNotNull(hapticAlert, alertQueue)
        }

        // The extended-events flag on the vibration controller chooses which event alert is built;
        // either kind may come back null.
        val chimeAlert = if (vibrationController.extendedEventsEnabled) {
            eventAlerts.createExtendedEventAlert(message)
        } else {
            eventAlerts.createEventAlert(message)
        }

        AlertQueueUtils.addIfNotNull(chimeAlert, alertQueue)

        // When guidance is muted the spoken alert is left out, so the result can still hold the
        // haptic and event parts.
        if (muteController.shouldAlert(AlertType.GUIDANCE)) {
            AlertQueueUtils.addIfNotNull(alert, alertQueue)
        }

        val mergedAlert = AlertQueueUtils.combine(alertQueue)
        // A combined alert that is null or not valid counts one composite failure and leaves the
        // result without an alert.
        val finalAlert = if (mergedAlert != null && mergedAlert.isValid()) {
            mergedAlert
        } else {
            clearcutController.getMetric(MetricKeys.COMPOSITE_ALERT_FAILED).increment()
            null
        }

        // On success the status is OK and still carries msg; on failure msg is replaced by a fixed
        // composite failure message.
        val status = if (finalAlert != null) {
            ErrorProtos.buildError(StatusCode.OK, msg)
        } else {
            ErrorProtos.buildError(StatusCode.INTERNAL, "NAVO: Failed to prepare composite alert")
        }

        return AudioResult(alert = finalAlert, speechMessage = message, status = status)
    }

    fun recordQueueSize(queueSize: Int) {
        // Records one less than the size passed in, so a queue size of 3 is recorded as 2.
        clearcutController.getMetric(MetricKeys.QUEUE_SIZE).record(queueSize - 1)
    }
}
