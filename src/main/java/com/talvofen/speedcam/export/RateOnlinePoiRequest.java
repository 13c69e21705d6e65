package com.talvofen.speedcam.export;

/**
 * A user's rating of an online POI: 1 like, -1 dislike.
 */
public class RateOnlinePoiRequest {
    public final long onlinePoiId;
    public final int rating;

    public RateOnlinePoiRequest(long onlinePoiId, int rating) {
        this.onlinePoiId = onlinePoiId;
        this.rating = rating;
    }
}
