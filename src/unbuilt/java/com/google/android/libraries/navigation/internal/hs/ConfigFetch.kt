/*
 * Tracks one attempt of a configuration fetch and logs it to the client-parameter dimensions
 * updater and to metrics from clearcutController. recordStart fixes the start time, recordStatus
 * logs an outcome, and retryWithSource logs a failed attempt and returns a new fetch numbered one
 * higher. Retries inherit startTime and initialSource, so elapsed() and logged dimensions span the
 * whole chain.
 */
package com.google.android.libraries.navigation.internal.hs

import android.content.Context
import com.google.android.libraries.navigation.internal.lq.aj
import com.google.android.libraries.navigation.internal.lq.ak
import com.google.android.libraries.navigation.internal.lq.al
import java.time.Duration
import java.time.Instant

class ConfigFetch(
    val controller: ConfigController,
    private val retryAllowed: Boolean,
    private var startTime: Instant?,
    private val attempt: Int,
    private val initialSource: com.google.android.libraries.navigation.internal.hv.b,
    var source: com.google.android.libraries.navigation.internal.hv.b,
    private val updateReason: com.google.android.libraries.navigation.internal.jt.a,
    val configReason: com.google.android.libraries.navigation.internal.ht.a?,
) {

    /**
     * Only attempt 1 logs here, with retry count 0 and no flag reason; later attempts were already
     * logged by retryWithSource. startTime is usually still null, so elapsed() is near zero.
     */
    init {
        if (attempt == 1) {
            val clientParamsUpdater = controller.clientParametersClearcutDimensionsUpdater.a() as b
            clientParamsUpdater.a(
                source,
                source,
                updateReason,
                configReason,
                0,
                retryAllowed,
                null,
                elapsed(),
                Duration.ZERO
            )
        }
    }

    private fun getInstant(): Instant {
        // Without a time source every reading is Instant.EPOCH, so all durations come out zero.
        return controller.timeSource.orElse(null)?.a() ?: Instant.EPOCH
    }

    /**
     * Logs nextAttempt - 1 as the retry count: recordStatus on attempt 2 logs 1, while
     * retryWithSource from attempt 2 logs 2.
     */
    private fun logStatus(
        status: h,
        nextAttempt: Int,
        zOneOfFiveFlagName: Int?,
    ) {
        (controller.clientParametersClearcutDimensionsUpdater.a() as b)
            .a(
                initialSource,
                source,
                updateReason,
                configReason,
                nextAttempt - 1,
                retryAllowed,
                zOneOfFiveFlagName,
                elapsed(),
                Duration.ZERO
            )

        // Record the status and, for some statuses, the elapsed time.
        val clearcutController = controller.clearcutController
        ((clearcutController.a() as com.google.android.libraries.navigation.internal.lr.d)
            .e(com.google.android.libraries.navigation.internal.hx.a.b) as ak).a(status.a)
        // Only statuses with ordinal 1 or 3 also record elapsed milliseconds, each under its own
        // metric.
        when (status.ordinal) {
            1 -> {
                ((clearcutController.a() as com.google.android.libraries.navigation.internal.lr.d)
                    .e(com.google.android.libraries.navigation.internal.hx.a.e) as al).a(elapsed().toMillis())
            }
            3 -> {
                ((clearcutController.a() as com.google.android.libraries.navigation.internal.lr.d)
                    .e(com.google.android.libraries.navigation.internal.hx.a.f) as al).a(elapsed().toMillis())
            }
        }
    }

    fun recordStart() {
        // Keeps an inherited or earlier start time, so calling this again on a retry does not
        // reset the clock; the start event is still logged on each call.
        if (startTime == null) {
            startTime = getInstant()
        }
        // Log fetch start.
        val clearcutController = controller.clearcutController
        val clearcutLogger = clearcutController.a() as com.google.android.libraries.navigation.internal.lr.d
        (clearcutLogger.e(com.google.android.libraries.navigation.internal.hx.a.a) as aj).a()
    }

    fun recordStatus(status: h) {
        logStatus(status, attempt, null)
    }

    fun retryWithSource(
        context: Context,
        newSource: com.google.android.libraries.navigation.internal.hv.b,
        zOneOfFiveFlagName: Int?,
    ): ConfigFetch {
        // Only a PHENOTYPE-to-GWS switch is counted as a diversion.
        if (source == com.google.android.libraries.navigation.internal.hv.b.PHENOTYPE &&
            newSource == com.google.android.libraries.navigation.internal.hv.b.GWS
        ) {
            // Record diversion.
            val clearcutController = controller.clearcutController
            val clearcutLogger = clearcutController.a() as com.google.android.libraries.navigation.internal.lr.d
            (clearcutLogger.e(com.google.android.libraries.navigation.internal.hx.a.c) as aj).a()
        }
        val retryReason = attempt + 1
        logStatus(h.ERROR_WITH_RETRY, retryReason, zOneOfFiveFlagName)
        // This fetch stays unchanged; the new one rechecks Phenotype availability and, being past
        // attempt 1, skips the init logging.
        return ConfigFetch(
            controller,
            PhenotypeAvailability.isPhenotypeAvailable(context),
            startTime,
            attempt + 1,
            initialSource,
            newSource,
            updateReason,
            configReason,
        )
    }

    fun elapsed(): Duration {
        // Before any start time exists this measures now against now, giving a near-zero duration.
        val start = startTime ?: getInstant()
        return Duration.between(start, getInstant())
    }
}
