/*
 * Singleton bo whose a(i) accepts a number only when ServiceUtils.forNumber(i) returns nonzero;
 * Flags uses it in its dk array.
 */
package com.google.android.libraries.navigation.internal.roadlabels;

import com.google.android.libraries.navigation.internal.aiz.bo;

final class ServiceStateVerifier implements bo {
    static final bo DEFAULT_INSTANCE = new ServiceStateVerifier();

    private ServiceStateVerifier() {
    }

    @Override
    public final boolean a(int i) {
        return ServiceUtils.forNumber(i) != 0;
    }
}
