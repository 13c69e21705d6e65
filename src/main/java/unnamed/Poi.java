package unnamed;

/**
 * Point of interest. The constructors do not set localId, rating or isMineOwnPoi, so they stay
 * null, 0 and false until their setters are called.
 */
public class Poi {

    private String localId;

    private boolean isMineOwnPoi;

    private int rating;

    /**
     * POI id
     */
    public final long mId;

    /**
     * longitude  POI position
     */
    public final double mLon;

    /**
     * latitude  POI position
     */
    public final double mLat;

    /**
     * Type code
     */
    public final int mType;

    /**
     * Object speed limit
     */
    public final int mSpeedLimit;

    /**
     * Driving direction code
     */
    public final int mDirType;

    /**
     * POI direction value
     */
    public final int mDirection;

    /**
     * Country code
     */
    public final String countryCode;

    /**
     * Comments from the POI
     */
    public final String comment;

    /**
     * Creation timestamp
     */
    public long creatingTS;

    /**
     * @param mId			POI id
     * @param mLon        longitude  POI position
     * @param mLat		    latitude  POI position
     * @param mType		    Type code
     * @param mSpeedLimit	Object speed limit
     * @param mDirType		Driving direction code
     * @param mDirection	POI direction
     * @param creatingTS	creation timestamp
     */
    public Poi(double mLon, double mLat, int mType, int mSpeedLimit, int mDirType, int mDirection, long mId, long creatingTS, String countryCode, String comment ) {
        // This constructor takes lon and lat first and the id near the end, unlike the id-first
        // constructor. It leaves updateDateTime at 0.
        this.mId = mId;
        this.countryCode = countryCode;
        this.mLon = mLon;
        this.mLat = mLat;
        this.mType = mType;
        this.mSpeedLimit = mSpeedLimit;
        this.mDirType = mDirType;
        this.mDirection = mDirection;
        this.comment = comment;
        this.creatingTS = creatingTS;
    }

    /**
     * @param mId			POI id
     * @param mLon        longitude  POI position
     * @param mLat		    latitude  POI position
     * @param mType		    Type code
     * @param mSpeedLimit	Object speed limit
     * @param mDirType		Driving direction code
     * @param mDirection	POI direction
     * @param modifTime    Datetime of modification
     */
    public Poi(long mId, double mLon, double mLat, int mType, int mSpeedLimit,
               int mDirType, int mDirection, long modifTime) {
        // This constructor sets only updateDateTime among the times. creatingTS stays 0, and
        // comment and countryCode stay null.
        this.mId = mId;
        this.mLon = mLon;
        this.mLat = mLat;
        this.mType = mType;
        this.mSpeedLimit = mSpeedLimit;
        this.mDirType = mDirType;
        this.mDirection = mDirection;
        this.comment = null;
        this.countryCode = null;
        this.creatingTS = 0;
        this.updateDateTime = modifTime;
    }

    /**
     * Every final field is zero or null here, so this instance has no real id or position.
     */
    public Poi(){
        this.mId = 0;
        this.mLon = 0;
        this.mLat = 0;
        this.mType = 0;
        this.mSpeedLimit = 0;
        this.mDirType = 0;
        this.mDirection = 0;
        this.countryCode = null;
        this.comment = null;
        this.creatingTS = 0;
    }

    @Override
    public final String toString() {
        // Leaves out localId, rating, isMineOwnPoi and updateDateTime, so two POIs that differ
        // only in those print the same.
        return "POI{" +
                "countryCode='" + countryCode + '\'' +
                ", comment='" + comment + '\'' +
                ", mId=" + mId +
                ", mLon=" + mLon +
                ", mLat=" + mLat +
                ", mType=" + mType +
                ", mSpeedLimit=" + mSpeedLimit +
                ", mDirType=" + mDirType +
                ", mDirection=" + mDirection +
                ", creatingTS=" + creatingTS +
                '}';
    }

    public final String getLocalId() {
        return this.localId;
    }

    /**
     * Last update datetime
     */
    public long updateDateTime;

    public final int getRating() {
        return this.rating;
    }

    public final boolean isMineOwnPoi () {
        return this.isMineOwnPoi;
    }

    public final void setLocalId(String localId) {
        this.localId = localId;
    }

    public final void setMineOwnPoi(boolean mineOwnPoi) {
        isMineOwnPoi = mineOwnPoi;
    }

    public final void setRating(int rating) {
        this.rating = rating;
    }
}
