package com.talvofen.speedcam.export;

/**
 * An edit of a POI as the server takes it, and as it waits in edited_poi_pending.
 */
public class POIEdit {

    /**
     * How the edit moves the POI between the online and the normal (downloaded) POIs.
     */
    public enum ConvertType {
        ONLINE_TO_ONLINE,
        ONLINE_TO_NORMAL,
        NORMAL_TO_ONLINE,
        NORMAL_TO_NORMAL
    }

    public final ConvertType convertType;
    public final long poi_id;
    public final int type;
    public final double lat;
    public final double lon;
    public final int speedLimit;
    public final int dirType;
    public final int direction;
    public final Integer linesBitMap;
    public final Long creatingTS;
    public final String userId;

    public POIEdit(ConvertType convertType, long poi_id, int type, double lat, double lon, int speedLimit,
                   int dirType, int direction, Integer linesBitMap, Long creatingTS, String userId) {
        this.convertType = convertType;
        this.poi_id = poi_id;
        this.type = type;
        this.lat = lat;
        this.lon = lon;
        this.speedLimit = speedLimit;
        this.dirType = dirType;
        this.direction = direction;
        this.linesBitMap = linesBitMap;
        this.creatingTS = creatingTS;
        this.userId = userId;
    }
}
