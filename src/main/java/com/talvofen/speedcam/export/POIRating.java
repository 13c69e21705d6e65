package com.talvofen.speedcam.export;

/**
 * A user's rating of a downloaded POI: 1 like, -1 dislike.
 */
public class POIRating {
    public final long poi_id;
    public final int rating;

    public POIRating(long poiId, int rating) {
        this.poi_id = poiId;
        this.rating = rating;
    }
}
