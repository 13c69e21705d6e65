/*
 * Callback set that PathQuick hands to PathQuickThread; its implementation relays errors, stops
 * and results to registered listeners and keeps an enable flag.
 */
package com.zenlabex.nc7kne;

public interface PathQuickEventListener {
    public void setChallengeNumber(int challengeNumber);
    public void onError(int error);
    public void onStop(int stopFlag, double execTime);
    public void onNotifyBandwidth(double bandwidth);
    public void onNotifyResult(PathQuickResult result);
    public void setListenerDisable();
    public boolean isListenerEnable();
}
