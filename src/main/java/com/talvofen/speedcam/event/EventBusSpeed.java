package com.talvofen.speedcam.event;

/**
 * The current speed, in km/h when isMetric, else in mph.
 */
public final class EventBusSpeed {
    public final float speed;
    public final boolean isMetric;

    public EventBusSpeed(float speed, boolean isMetric) {
        this.speed = speed;
        this.isMetric = isMetric;
    }
}
