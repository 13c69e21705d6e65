package com.talvofen.speedcam.export;

/**
 * A request to delete a POI on the server, as it waits in delete_poi_pending.
 */
public class POIDelete {
    public final long poiId;
    public final boolean isOnlinePoi;
    public final String userId;
    public final String comment;

    public POIDelete(long poiId, boolean isOnlinePoi, String userId, String comment) {
        this.poiId = poiId;
        this.isOnlinePoi = isOnlinePoi;
        this.userId = userId;
        this.comment = comment;
    }
}
