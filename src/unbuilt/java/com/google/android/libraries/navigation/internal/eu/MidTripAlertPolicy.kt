package com.google.android.libraries.navigation.internal.eu

import com.google.android.libraries.navigation.internal.ae.ProjectedLifecycle
import com.google.android.libraries.navigation.internal.roadlabels.MidTripSettings
import com.google.android.libraries.navigation.internal.ho.MapParameters

/**
 * Mid-trip checks based on the mid-trip parameters and the projected lifecycle.
 */
class MidTripAlertPolicy(
    val midTripParameters: MapParameters,
    private val projectedLifecycle: ProjectedLifecycle,
) {


    /**
     * Returns true if the mid-trip prompt should be shown.
     */
    fun shouldShowMidTripPrompt(): Boolean {
        // The result is true only when promptEnabled is set and the projected lifecycle state is
        // not active.
        return (midTripParameters.get() as MidTripSettings).promptEnabled && !projectedLifecycle.state().isActive()
    }

    /**
     * Returns whether the mid-trip alert feature is enabled.
     */
    fun isMidTripAlertEnabled(): Boolean {
        // Parameters are read again on each call; the cast throws if they hold anything but
        // MidTripSettings.
        return (midTripParameters.get() as MidTripSettings).alertEnabled || false
    }

    /**
     * Returns whether the mid-trip sound alert is enabled.
     */
    fun isMidTripSoundEnabled(): Boolean {
        return (midTripParameters.get() as MidTripSettings).soundEnabled
    }
}
