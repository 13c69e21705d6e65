/*
 * Lists five cross-street label densities with fixed numbers 0 to 4, and maps numbers back to
 * constants through fromNumber.
 */
package com.google.android.libraries.navigation.internal.roadlabels;

import com.google.android.libraries.navigation.internal.aiz.bm;

public enum CrossStreetRoadLabelDensity implements bm {
    UNKNOWN_CROSS_STREET_ROAD_LABEL_DENSITY(0),
    DEFAULT(1),
    NO_CROSS_STREETS(2),
    ONE_THIRD_CROSS_STREETS(3),
    ALL_CROSS_STREETS(4);
    
    private final int number;

    CrossStreetRoadLabelDensity(int i) {
        this.number = i;
    }

    /**
     * Returns null for any number outside 0 to 4, e.g. fromNumber(5) or fromNumber(-1);
     * DensityVerifier relies on that null.
     */
    public static CrossStreetRoadLabelDensity fromNumber(int i) {
        if (i == 0) {
            return UNKNOWN_CROSS_STREET_ROAD_LABEL_DENSITY;
        }
        if (i == 1) {
            return DEFAULT;
        }
        if (i == 2) {
            return NO_CROSS_STREETS;
        }
        if (i == 3) {
            return ONE_THIRD_CROSS_STREETS;
        }
        if (i != 4) {
            return null;
        }
        return ALL_CROSS_STREETS;
    }

    @Override
    public final int a() {
        return this.number;
    }

    /**
     * Prints the number, not the name: ONE_THIRD_CROSS_STREETS.toString() is "3".
     */
    @Override
    public final String toString() {
        return Integer.toString(this.number);
    }
}
