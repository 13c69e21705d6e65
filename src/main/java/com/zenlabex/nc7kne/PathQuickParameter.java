package com.zenlabex.nc7kne;

/**
 * Holds the measurement settings for one session. Each setter checks its value against inclusive
 * limits, logs the rejected value and throws IllegalArgumentException whose message is a code
 * string such as "0010". A field never set keeps -1, -1.0 or null; only the timeout starts at a
 * usable value, 15, which lies inside 12..20.
 */
public class PathQuickParameter {
    /**
     * A number of set of time information for one train is extracted.
     */
    private transient int mInterarrivalPacketNumber = -1;

    /**
     * Packet size of the beginning
     */
    private transient int mInitialPacketSize        = -1;

    /**
     * Packet size to increase for every train
     */
    private transient int mIncrementPacketSize      = -1;

    /**
     * Packet interval of the time of transmission
     */
    private transient double mSendPacketInterval     = -1.0;

    /**
     * Time interval when it is determined whether a train is received
     */
    private transient double mEstimateInterval       = -1.0;

    /**
     * Ongoing valid 16 characters
     */
    private transient String mLicenseCode           = null;

    /**
     * The period of time for it to maintain activity
     */
    private transient double mDuration               = -1.0;

    /**
     * Time out between answer processing
     */
    private transient int mTimeout                  = 15;

    /**
     * Lower limit of a number of set of time information for one train is extracted.
     */
    private final int interarrivalPacketNumberMin = 10;

    /**
     * Upper limit of a number of set of time information for one train is extracted.
     */
    private final int interarrivalPacketNumberMax = 1400;

    /**
     * Lower limit of Packet size of the beginning
     */
    private final int initialPacketSizeMin        = 36;

    /**
     * Upper limit of Packet size of the beginning
     */
    private final int initialPacketSizeMax        = 2000;

    /**
     * Lower limit of Packet size to increase for every train
     */
    private final int incrementPacketSizeMin      = 1;

    /**
     * Upper limit of Packet size to increase for every train
     */
    private final int incrementPacketSizeMax      = 150;

    /**
     * Lower limit of Packet interval of the time of transmission
     */
    private final double packetIntervalMin         = 1e-05;

    /**
     * Upper limit of Packet interval of the time of transmission
     */
    private final double packetIntervalMax         = 0.01;

    /**
     * Lower limit of Time interval when it is determined whether a train is received
     */
    private final double estimateIntervalMin       = 0.5;

    /**
     * Upper limit of Time interval when it is determined whether a train is received
     */
    private final double estimateIntervalMax       = 1800.0;

    /**
     * Lower limit of Period of time for it to maintain activity (Second)
     */
    private final double durationMin               = 1.0;

    /**
     * Upper limit of Period of time for it to maintain activity (Second)
     */
    private final double durationMax               = 10800.0;

    /**
     * Lower limit of Time out between answer processing
     */
    private final int timeoutMin                  = 12;

    /**
     * Upper limit of Time out between answer processing
     */
    private final int timeoutMax                  = 20;

     /**
     * Permissible number of characters of ID string
     */
    private final int licenseLen                  = 16;



    /**
     * Copies all eight settings field by field without checking them again, so unset fields carry
     * over as -1 or null. The limit fields are not copied because they are the same constants in
     * every instance. The license String is shared, which is harmless since Strings are immutable.
     */
    void copy(PathQuickParameter parameter) {
        this.mInterarrivalPacketNumber = parameter.mInterarrivalPacketNumber;
        this.mInitialPacketSize        = parameter.mInitialPacketSize;
        this.mIncrementPacketSize      = parameter.mIncrementPacketSize;
        this.mSendPacketInterval       = parameter.mSendPacketInterval;
        this.mEstimateInterval         = parameter.mEstimateInterval;
        this.mDuration                 = parameter.mDuration;
        this.mTimeout                  = parameter.mTimeout;
        this.mLicenseCode              = parameter.mLicenseCode;
    }

    /**
     * The period of time for it to maintain activity (Second) is obtained.
     * @return The period of time for it to maintain activity
     */
    public double getDuration() {
        return mDuration;
    }

    /**
     * Time interval when it is determined whether a train is received (Second) is obtained.
     * @return Time interval when it is determined whether a train is received
     */
    public double getEstimateInterval() {
        return mEstimateInterval;
    }

    /**
     * Packet size to increase for every train (Byte) is obtained.
     * @return Packet size to increase for every train
     */
    public int getIncrementPacketSize() {
        return mIncrementPacketSize;
    }

    /**
     * Initial packet size (Byte) is obtained.
     * @return Initial packet size
     */
    public int getInitialPacketSize() {
        return mInitialPacketSize;
    }

    /**
     * A number of set of time information for one train is extracted.
     * @return A number of set of time information
     */
    public int getInterarrivalPacketNumber() {
        return mInterarrivalPacketNumber;
    }

    /**
     * A license code of this application is obtained.
     * @return License code
     */
    public String getLicenseCode() {
        return mLicenseCode;
    }

    /**
     * Transmitting packet interval (Second) is obtained.
     * @return Transmitting packet interval
     */
    public double getSendPacketInterval() {
        return mSendPacketInterval;
    }

    /**
     * Time out of reception data is obtained.
     * @return Time out between reception processing
     */
    public int getTimeout() {
        return mTimeout;
    }


    /**
     * The period of time for it to maintain activity (Second) is set.
     * Lower limit: 1
     * Upper limit: 10800
     * @param duration       The period of time for it to maintain activity (Second)
     */
    public void setDuration(double duration) {
        // Both limits are inclusive, so 1.0 and 10800.0 seconds are accepted. The field is left
        // unchanged when the value is rejected.
        if(duration < durationMin || durationMax < duration){
            // The log entry is written before the throw, so rejected values are recorded even if
            // the caller swallows the exception.
            PathQuickLog.processLog("JW002","presumed time (value=" + duration + ")");
            throw new IllegalArgumentException("0010");
        }
        mDuration = duration;
    }

    /**
     * Time interval when it is determined whether a train is received (Second) is set.
     * Lower limit: 0.5
     * Upper limit: 1800
     * @param estimateInterval      Time interval when it is determined whether a train is received (Second)
     */
    public void setEstimateInterval(double estimateInterval) {
        if(estimateInterval < estimateIntervalMin || estimateIntervalMax < estimateInterval){
            PathQuickLog.processLog("JW002","train reception (value=" + estimateInterval + ")");
            throw new IllegalArgumentException("0009");
        }
        mEstimateInterval = estimateInterval;
    }

    /**
     * Packet size to increase for every train (Byte) is set.
     * Lower limit: 1
     * Upper limit: 150
     * @param incrementPacketSize      Packet size to increase for every train (Byte)
     */
    public void setIncrementPacketSize(int incrementPacketSize) { 
        if(incrementPacketSize < incrementPacketSizeMin || incrementPacketSizeMax < incrementPacketSize){
            PathQuickLog.processLog("JW002","packet size increment (value=" + incrementPacketSize + ")");
            throw new IllegalArgumentException("0006");
        }
        mIncrementPacketSize = incrementPacketSize;
    }

    /**
     * Initial packet size (Byte) is set.
     * Lower limit: 36
     * Upper limit: 2000
     * @param initialPacketSize       Initial packet size (Byte)
     */
    public void setInitialPacketSize(int initialPacketSize) {
        // Inclusive range 36..2000 bytes; each train adds the increment (1..150) to this size.
        if(initialPacketSize < initialPacketSizeMin || initialPacketSizeMax < initialPacketSize){
            PathQuickLog.processLog("JW002","initial packet size (value=" + initialPacketSize + ")");
            throw new IllegalArgumentException("0005");
        }
        mInitialPacketSize = initialPacketSize;
    }

    /**
     * A number of set of time information for one train is set.
     * Lower limit: 10
     * Upper limit: 1,400
     * @param interarrivalPacketNumber A number of set of time information
     */
    public void setInterarrivalPacketNumber(int interarrivalPacketNumber) {
        // Inclusive range 10..1400; for example, 9 and 1401 are rejected with code "0007".
        if(interarrivalPacketNumber < interarrivalPacketNumberMin || interarrivalPacketNumberMax < interarrivalPacketNumber){
            PathQuickLog.processLog("JW002","packet count  (value=" + interarrivalPacketNumber + ")");
            throw new IllegalArgumentException("0007");
        }
        mInterarrivalPacketNumber = interarrivalPacketNumber;
    }

    /**
     * A license code of this application is set.
     * 16 effective characters
     * @param licenseCode License code
     */
    public void setLicenseCode(String licenseCode) {
        // Null and empty are tested first so length() is never called on null. Both checks throw
        // the same code "0011". The length is counted in UTF-16 chars and must be exactly 16, with
        // no trimming.
        if (licenseCode == null || "".equals(licenseCode)) {
            PathQuickLog.processLog("JW002","license code (value=" + licenseCode + ")");
            throw new IllegalArgumentException("0011");
        }
        if (licenseCode.length() != licenseLen) {
            PathQuickLog.processLog("JW002","license code (value=" + licenseCode + ")");
            throw new IllegalArgumentException("0011");
        }

        mLicenseCode = licenseCode;
    }

    /**
     * Transmitting packet interval (Second) is set.
     * Lower limit: 0.00001
     * Upper limit: 0.01
     * @param sendPacketInterval Transmitting packet interval
     */
    public void setSendPacketInterval(double sendPacketInterval) {
        // The accepted range 1e-05..0.01 seconds is 10 microseconds to 10 milliseconds between
        // packets.
        if(sendPacketInterval < packetIntervalMin || packetIntervalMax < sendPacketInterval){
            PathQuickLog.processLog("JW002","packet transmission (value=" + sendPacketInterval + ")");
            throw new IllegalArgumentException("0008");
        }
        mSendPacketInterval = sendPacketInterval;
    }

    /**
     * Time out between answer processing is set.
     * Lower limit: 12
     * Upper limit: 20
     * @param timeout Time out between answer processing
     */
    public void setTimeout(int timeout) {
        // Inclusive 12..20, so the default of 15 needs no setter call to be valid.
        if(timeout < timeoutMin || timeoutMax < timeout){
            PathQuickLog.processLog("JW002","timeout (value=" + timeout + ")");
            throw new IllegalArgumentException("0013");
        }
        mTimeout = timeout;
    }
}
