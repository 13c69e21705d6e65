package com.talvofen.speedcam.event;

import com.talvofen.speedcam.common.wear.entities.POIDetected;

/**
 * A hazard that the phone detected, as the watch received it.
 */
public final class EventBusHazard {
    public final POIDetected poiDetected;

    public EventBusHazard(POIDetected poiDetected) {
        this.poiDetected = poiDetected;
    }
}
