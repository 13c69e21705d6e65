/*
 * Holds one immutable point record whose fields are set once by the constructor and read directly
 * afterwards.
 */
package com.talvofen.speedcam.entity;

/**
 * Waiting poi data
 */
public class WaitPoi {

    public final long id;

    public final double lat;

    public final double lon;

    public final int direction;

    public final String countryCode;

    public final String comment;

    public final long creatingTS;


    /**
     * Stores every argument exactly as passed, without validation, so null strings and any
     * coordinate or direction value are accepted.
     */
    public WaitPoi(long id, double lat, double lon, int direction, String countryCode, String comment, long creatingTS) {
        this.id = id;
        this.lat = lat;
        this.lon = lon;
        this.direction = direction;
        this.countryCode = countryCode;
        this.comment = comment;
        this.creatingTS = creatingTS;
    }
}
