package com.talvofen.speedcam.event;

/**
 * Whether the hazard shown on the watch may now be rated.
 */
public final class EventBusHazardCanBeRated {
    public final boolean canRated;

    public EventBusHazardCanBeRated(boolean canRated) {
        this.canRated = canRated;
    }
}
