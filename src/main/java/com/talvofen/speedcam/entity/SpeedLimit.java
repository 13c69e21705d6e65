/*
 * Speed limits a POI can carry, each tied to its number. NO_SELECTED (-1) marks no choice and
 * LIMIT_UNKNOWN (0) a limit that isn't known.
 */
package com.talvofen.speedcam.entity;

public enum SpeedLimit {

    NO_SELECTED(-1),
    LIMIT_UNKNOWN(0),
    LIMIT_10(10),
    LIMIT_15(15),
    LIMIT_20(20),
    LIMIT_25(25),
    LIMIT_30(30),
    LIMIT_35(35),
    LIMIT_40(40),
    LIMIT_45(45),
    LIMIT_50(50),
    LIMIT_55(55),
    LIMIT_60(60),
    LIMIT_65(65),
    LIMIT_70(70),
    LIMIT_75(75),
    LIMIT_80(80),
    LIMIT_85(85),
    LIMIT_90(90),
    LIMIT_95(95),
    LIMIT_100(100),
    LIMIT_110(110),
    LIMIT_120(120),
    LIMIT_130(130),
    LIMIT_140(140),
    LIMIT_150(150),
    LIMIT_160(160);

    private final int speedValue;

    SpeedLimit(final int value) {
        speedValue = value;
    }

    public int getSpeedValue() {
        return speedValue;
    }

    /**
     * Linear scan over all constants. A value with no constant, such as 105, returns NO_SELECTED
     * rather than null.
     */
    public static SpeedLimit get(final int value) {
        for (SpeedLimit next : SpeedLimit.values()) {
            if (next.speedValue == value) {
                return next;
            }
        }
        return NO_SELECTED;
    }
}
