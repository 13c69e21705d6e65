package unnamed;

/**
 * A POI that the server holds online, with its lanes and the media the server attached to it.
 */
public class OnlinePoi extends Poi {

    /**
     * Lanes the POI covers, one bit a lane; null when its type has no lanes.
     */
    public Integer linesBitMask;

    public String voiceUrl;

    public String imageUrl;

    public OnlinePoi(double mLon, double mLat, int mType, int mSpeedLimit, int mDirType, int mDirection,
                     long mId, long creatingTS, String countryCode, String comment) {
        super(mLon, mLat, mType, mSpeedLimit, mDirType, mDirection, mId, creatingTS, countryCode, comment);
    }
}
