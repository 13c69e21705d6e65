package com.google.android.libraries.navigation.internal.roadclosure

import com.google.android.libraries.navigation.internal.navstate.AggregatedNavigationState
import com.google.android.libraries.navigation.internal.navstate.AggregatedNavigationStateObserver

/** A listener on aggregated events that is associated with a specific instance of the reporter. */
class AggregatedNavigationStateListener(private val owner: RoadClosureReporter) :
    AggregatedNavigationStateObserver {
    /**
     * Holds its reporter, but this handler ignores every state change and never calls the owner.
     */
    override fun onAggregatedNavigationStateChanged(
        aggregatedNavigationState: AggregatedNavigationState
    ) {
    }
}
