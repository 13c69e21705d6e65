/*
 * Exposes one integer from the map parameters' config.
 */
package com.google.android.libraries.navigation.internal.navparams

import com.google.android.libraries.navigation.internal.orchestrator.MapParameters
import com.google.android.libraries.navigation.internal.roadlabels.NavConfig

internal class ParamsHolder(private val navOrchestratorParams: MapParameters) {
    /**
     * Read anew on each access. It fails with a cast exception if config() is not a NavConfig.
     */
    val paramValue: Int
        get() = (navOrchestratorParams.config() as NavConfig).value
}
