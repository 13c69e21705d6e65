/*
 * Holds the time source and logger providers that every ConfigFetch reads, and starts each fetch
 * chain; retries derive from the returned fetch.
 */
package com.google.android.libraries.navigation.internal.hs

import android.content.Context
import java.util.Optional

class ConfigController(
    val timeSource: Optional<com.google.android.libraries.navigation.internal.adg.d>,
    val clearcutController: com.google.android.libraries.navigation.internal.akh.a,
    val clientParametersClearcutDimensionsUpdater: com.google.android.libraries.navigation.internal.akh.a,
) {

    fun createFetch(
        context: Context,
        configurationSource: com.google.android.libraries.navigation.internal.hv.b,
        updateReason: com.google.android.libraries.navigation.internal.jt.a,
        configReason: com.google.android.libraries.navigation.internal.ht.a?,
    ): ConfigFetch {
        // Attempt 1, no start time, and the same source as both initial and current; being attempt
        // 1 makes ConfigFetch log its dimensions at once.
        return ConfigFetch(
            this,
            PhenotypeAvailability.isPhenotypeAvailable(context),
            null,
            1,
            configurationSource,
            configurationSource,
            updateReason,
            configReason,
        )
    }
}
