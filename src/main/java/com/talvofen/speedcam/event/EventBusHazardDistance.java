package com.talvofen.speedcam.event;

import com.talvofen.speedcam.common.wear.entities.DistanceToPoi;

/**
 * The new distance to the hazard shown on the watch.
 */
public final class EventBusHazardDistance {
    public final DistanceToPoi distanceChanged;

    public EventBusHazardDistance(DistanceToPoi distanceChanged) {
        this.distanceChanged = distanceChanged;
    }
}
