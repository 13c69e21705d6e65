package com.zenlabex.nc7kne;

/**
 * <p>
 * This class and results of the bandwidth measurement processing are getting.
 * </p>
 */
public class PathQuickResult {
    /**
     * Numeric results read 0.0 and jitter reads null until the matching setter runs.
     */
    private double mBandWidth;
    private Double[] mJitter;
    private double mPacketLossRate;
    private double mRtt;
    private double mTime;

    /**
     * Traffic capacity of the whole communications link is calculated.
     * @return     Traffic capacity (bps)
     */
    public double getBandWidth() {
        PathQuickLog.debugLog("[in]getBandWidth()");

        double ret = mBandWidth;

        PathQuickLog.debugLog("[out]getBandWidth : ret = "+ret);
        return ret;
    }

    /**
     * It returns Jitter (second).
     *
     * @return     Jitter (seconds)
     */
    public Double[] getJitter() {
        PathQuickLog.debugLog("[in]getJitter()");
        // Returns the held array itself, not a copy, so edits by the caller change this result.
        Double[] ret = mJitter;
        PathQuickLog.debugLog("[out]getJitter : ret = "+ret);

        return ret;
    }

    /**
     * Packet loss rate is returned.
     *
     * @return     Packet loss rate
     */
    public double getPacketLossRate() {
        PathQuickLog.debugLog("[in]getPacketLossRate()");
        double ret = mPacketLossRate;
        PathQuickLog.debugLog("[out]getPacketLossRate : ret = "+ret);

        return ret;
    }

    /**
     * RTT (seconds) - servers, round trip time.
     *
     * @return     RTT (seconds)
     */
    public double getRTT() {
        PathQuickLog.debugLog("[in]getRTT()");

        double ret = mRtt;

        PathQuickLog.debugLog("[out]getRTT : ret = "+ret);

        return ret;
    }

    /**
     * Time (seconds) needed for measurement is returned.
     *
     * @return     Time (seconds) needed for measurement.
     */
    public double getTime() {
        PathQuickLog.debugLog("[in]getTime()");

        double ret = mTime;

        PathQuickLog.debugLog("[out]getTime : ret = "+ret);

        return ret;
    }

    /**
     * Traffic capacity of the whole communications link is set.
     * @param bandWidth Traffic capacity (bps)
     */
    public void setBandWidth(double bandWidth) {
        PathQuickLog.debugLog("[in]setBandWidth(bandWidth = "+bandWidth+")");

        mBandWidth = bandWidth;

        PathQuickLog.debugLog("[out]setBandWidth : mBandWidth = "+ mBandWidth);

    }

    /**
     * Package-private overload that boxes each primitive into a new Double array, so the caller's
     * array is not kept. A null argument throws NullPointerException at jitter.length, after the
     * entry log.
     */
    void setJitter(double[] jitter){
        // Concatenating an array prints its type and identity, not its elements.
        PathQuickLog.debugLog("[in]setJitter(double[] jitter = "+jitter+")");
        mJitter = new Double[jitter.length];
        for(int i=0 ; i<jitter.length ; i++) {
            mJitter[i] = jitter[i];
        }

        PathQuickLog.debugLog("[out]setJitter(double[]) : mJitter = "+ mJitter);

    }

    /**
     * It sets it as Jitter (second).
     *
     * @param jitter Jitter (seconds)
     */
    public void setJitter(Double[] jitter) {
        PathQuickLog.debugLog("[in]setJitter(Double[] jitter = "+jitter+")");

        // Stores the caller's array itself, so later changes the caller makes to it show through
        // getJitter.
        mJitter = jitter;

        PathQuickLog.debugLog("[out]setJitter(Double[]) : mJitter = "+ mJitter);
    }

    /**
     * Packet loss rate is set.
     *
     * @param packetLossRate Packet loss rate
     */
    public void setPacketLossRate(double packetLossRate) {
        PathQuickLog.debugLog("[in]setPacketLossRate(packetLossRate = " + packetLossRate + ")");

        mPacketLossRate = packetLossRate;

        PathQuickLog.debugLog("[out]setPacketLossRate : mPacketLossRate = " + mPacketLossRate);
    }

    /**
     * RTT (seconds) - servers, round trip time.
     *
     * @param rtt       RTT (seconds)
     */
    public void setRTT(double rtt) {
        PathQuickLog.debugLog("[in]setRTT(rtt = " + rtt + ")");

        mRtt = rtt;

        PathQuickLog.debugLog("[out]setRTT : mRtt = " + mRtt);
    }

    /**
     * Time (seconds) needed for measurement is set.
     *
     * @param time       Time (seconds) needed for measurement.
     */
    public void setTime(double time) {
        PathQuickLog.debugLog("[in]setTime(time = " + time + ")");

        mTime = time;

        PathQuickLog.debugLog("[out]setTime : mTime = " + mTime);
    }
}
