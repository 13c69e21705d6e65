/*
 * Singleton bo whose a(i) accepts exactly the numbers CrossStreetRoadLabelDensity.fromNumber maps,
 * 0 to 4; Details uses it in its dk array.
 */
package com.google.android.libraries.navigation.internal.roadlabels;

import com.google.android.libraries.navigation.internal.aiz.bo;

final class DensityVerifier implements bo {
    static final bo DEFAULT_INSTANCE = new DensityVerifier();

    private DensityVerifier() {
    }

    @Override
    public final boolean a(int i) {
        return CrossStreetRoadLabelDensity.fromNumber(i) != null;
    }
}
