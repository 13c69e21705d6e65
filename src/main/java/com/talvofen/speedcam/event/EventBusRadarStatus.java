package com.talvofen.speedcam.event;

/**
 * The radar state on the phone: started or stopped.
 */
public final class EventBusRadarStatus {
    public final boolean started;

    public EventBusRadarStatus(boolean started) {
        this.started = started;
    }

}
