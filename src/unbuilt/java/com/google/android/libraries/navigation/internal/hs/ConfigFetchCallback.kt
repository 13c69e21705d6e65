/*
 * Receives the outcome of a Phenotype configuration request for one ConfigFetch. A result,
 * possibly null, goes to handler.i.f together with the fetch. A failure either goes to that same
 * method with no configuration, or becomes a GWS retry that handler.b receives.
 */
package com.google.android.libraries.navigation.internal.hs

import com.google.android.libraries.navigation.internal.adi.at
import com.google.android.libraries.navigation.internal.ake.ay

internal class ConfigFetchCallback(
    private val handler: v,
    private val fetch: ConfigFetch,
) : at {

    override fun b(result: Any?) {
        // A null result passes through as null; any other non-ay result makes the cast throw
        // ClassCastException.
        val gmmConfig = result as ay?
        x.a_2
        val fetcher = handler.i
        fetcher.f(handler, gmmConfig, null, fetch)
    }

    override fun a(throwable: Throwable) {
        x.a_2
        com.google.android.libraries.navigation.internal.b.c.j(
            "P/H: Failed to get a parameters response from Phenotype, evaluating falling back to GWS!",
            '\u027c'
        )
        val context = handler.i.k
        val source = fetch.configReason
        var errorReason: Int? = null
        // An EPOCH_FLIP fetch always falls back to GWS; otherwise the flag from
        // timingSettings.ae() decides whether to skip the fallback and report no configuration.
        if (source != com.google.android.libraries.navigation.internal.ht.a.EPOCH_FLIP) {
            val fetcher = handler.i
            val timingSettings = fetcher.o_2
            val timingSettingsFlags = timingSettings.ae()
            if (timingSettingsFlags.b) {
                val fetcher2 = handler.i
                fetcher2.f(
                    handler,
                    null,
                    null,
                    fetch
                )
                return
            }
        }
        val sToRecord = com.google.android.libraries.navigation.internal.hv.b.GWS
        val reasons = com.google.android.libraries.navigation.internal.ju.a.a()
        val exception = throwable.message
        // Map the failure message back to the matching error reason, if any.
        for (errorReasonIndex in 0 until 11) {
            val errorReason2 = reasons[errorReasonIndex]
            val reasonMessage = when (errorReason2) {
                1 -> "UNKNOWN"
                2 -> "PHENOTYPE_DISABLED"
                3 -> "GET_CONFIGURATIONS_FAILED"
                4 -> "NULL_CONFIGURATION"
                5 -> "EMPTY_CONFIGURATION"
                6 -> "CP_BUILD_FAILED"
                7 -> "NOT_DIVERTED_WITH_RUNTIME_PROPERTIES"
                8 -> "COMMIT_FAILED"
                9 -> "NON_MENDEL_RPC_FAILED_WHEN_NOT_BUILDING_CP"
                10 -> "NON_MENDEL_RPC_FAILED_WHEN_BUILDING_CP"
                11 -> "PARSE_FLAG_NAME_FAILED"
                else -> "null"
            }

            // A code of 0 in the list throws NullPointerException before its name is compared.
            if (errorReason2 == 0) throw NullPointerException()
            if (reasonMessage == exception) {
                errorReason = errorReason2 - 1
                break
            }
        }
        handler.b(
            fetch.retryWithSource(
                context,
                sToRecord,
                errorReason
            )
        )
    }
}
