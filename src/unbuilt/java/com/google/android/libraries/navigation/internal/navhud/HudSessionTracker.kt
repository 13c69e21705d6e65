/*
 * Collects per-session HUD statistics (update count and spacing, pulse count and latency) and
 * publishes them as HudState through the holder taken from the ProviderHolder. start and stop both
 * zero the counters through reset. start then publishes a fresh state built from the debug
 * setting, and stop publishes a disabled one. recordUpdate and recordLatency bump their counters
 * and publish a copy of the current state with the new figures. buildLogEvent separately builds an
 * event-logging config that names a per-session log file when the debug setting is on. With a null
 * holder the counters still change but nothing is published.
 */
package com.google.android.libraries.navigation.internal.navhud

import android.content.Context
import com.google.android.libraries.navigation.internal.logging.EventLoggingConfig
import com.google.android.libraries.navigation.internal.logging.EventLoggingConfigDsl
import com.google.android.libraries.navigation.internal.provider.ProviderHolder
import com.google.android.libraries.navigation.internal.settings.GmmSettings
import com.google.android.libraries.navigation.internal.settings.SettingKeys
import com.google.android.libraries.navigation.internal.time.Clock
import java.io.File
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter

class HudSessionTracker(
    private val gmmSettings: GmmSettings,
    private val context: Context,
    private val clock: Clock,
    navigationOrchestratorHudController: ProviderHolder,
) : HudListener {

    /**
     * A null from the provider stays null and disables publishing. Any object that is not a
     * HudStateHolder throws ClassCastException here, at construction.
     */
    private val hudController = navigationOrchestratorHudController.get() as HudStateHolder?
    private var updateCount = 0
    private var pulseCount = 0
    /**
     * Zero means no update has been seen since the last reset, so the next recordUpdate reports an
     * interval of 0.
     */
    private var lastUpdateMillis: Long = 0
    /**
     * Running maxima since the last reset, carried into every published state.
     */
    private var maxIntervalMillis: Long = 0
    private var maxLatencyMillis: Long = 0

    override fun start() {
        reset()
        // Counters are zeroed before publishing, so the new session's state starts from zero.
        hudController?.publish(HudState(gmmSettings.getBoolean(SettingKeys.NAVIGATION_ORCHESTRATOR_DEBUG, false)))
    }

    override fun recordUpdate() {
        updateCount++

        hudController?.getState()?.current()?.let { currentState ->
            val intervalMillis =
                if (lastUpdateMillis > 0) {
                    (clock.instant().toEpochMilli() - lastUpdateMillis).also {
                        if (it > maxIntervalMillis) maxIntervalMillis = it
                    }
                } else {
                    0L
                }

            hudController.publish(
                currentState.copy(
                    updateIntervalMillis = intervalMillis,
                    updateCount = updateCount,
                    maxUpdateIntervalMillis = maxIntervalMillis,
                )
            )
        }

        // This is stored even when no current state exists, so the next interval is still measured
        // from this call.
        lastUpdateMillis = clock.instant().toEpochMilli()
    }

    override fun recordLatency(latencyMillis: Long) {
        // The count always grows. The maximum below is updated only while a current state exists.
        pulseCount++

        hudController?.getState()?.current()?.let { currentState ->
            if (latencyMillis > maxLatencyMillis) maxLatencyMillis = latencyMillis

            hudController.publish(
                currentState.copy(
                    latencyMillis = latencyMillis,
                    pulseCount = pulseCount,
                    maxLatencyMillis = maxLatencyMillis,
                )
            )
        }
    }

    override fun stop() {
        reset()
        hudController?.publish(HudState(isEnabled = false))
    }

    override fun buildLogEvent(): EventLoggingConfig {
        val eventBuilder = EventLoggingConfig.newBuilder()
        val loggedEventBuilder = EventLoggingConfigDsl(eventBuilder)

        // With the setting off, the builder is built untouched, with no logging fields set.
        if (gmmSettings.getBoolean(SettingKeys.NAVIGATION_ORCHESTRATOR_DEBUG, false)) {
            // Events of this session go to a timestamped file under the app's files directory.
            val timestamp = LocalDateTime.ofInstant(clock.instant(), ZoneId.systemDefault())
            val logDirectory =
                File(
                    context.filesDir,
                    "navigation_orchestrator_events_" +
                        timestamp.format(DateTimeFormatter.ofPattern("yyyy_MM_dd")),
                )
            if (!logDirectory.exists()) logDirectory.mkdirs()
            val logFile =
                File(
                    logDirectory,
                    "navigation_session_" + timestamp.format(DateTimeFormatter.ofPattern("HH_mm_ss")),
                )

            loggedEventBuilder.loggingEnabled = true
            loggedEventBuilder.logFilePath = logFile.path
        }

        return loggedEventBuilder.builder.build() as EventLoggingConfig
    }

    private fun reset() {
        updateCount = 0
        pulseCount = 0
        lastUpdateMillis = 0
        maxIntervalMillis = 0
        maxLatencyMillis = 0
    }
}
