/*
 * Lists selectable speed limits, each exposing its numeric value through getSpeedValue.
 */
package com.talvofen.speedcam.export;

public enum SpeedLimit {

    /**
     * The negative and zero codes mark no choice and an unknown limit, apart from the real limits
     * 30 to 120.
     */
    NO_SELECTED(-1),
    LIMIT_UNKNOWN(0),
    LIMIT_30(30),
    LIMIT_40(40),
    LIMIT_50(50),
    LIMIT_60(60),
    LIMIT_70(70),
    LIMIT_80(80),
    LIMIT_90(90),
    LIMIT_100(100),
    LIMIT_110(110),
    LIMIT_120(120);


    private final int speedValue;

    SpeedLimit(int value){
        this.speedValue = value;
    }

    public int getSpeedValue() {
        return speedValue;
    }
}
