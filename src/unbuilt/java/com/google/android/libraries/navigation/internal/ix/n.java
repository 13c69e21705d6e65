/*
 * Keeps one bq request and, in a(), pairs it with the fixed label "writeRequest " through aar.a.e.
 */
package com.google.android.libraries.navigation.internal.ix;

import com.google.android.libraries.navigation.internal.ake.bq;

final class n implements com.google.android.libraries.navigation.internal.zq.c {
    private final bq a_2;

    @Override
    public final com.google.android.libraries.navigation.internal.aar.a a() {
        return com.google.android.libraries.navigation.internal.aar.a.e("writeRequest ", this.a_2);
    }

    public n(bq request) {
        this.a_2 = request;
    }
}
