/*
 * Declares a cp subtype whose implementers supply two booleans, an ag, a String, an aa and a cp.a
 * for a given context.
 */
package com.google.android.libraries.navigation.internal.y;

import com.google.android.libraries.navigation.internal.le.aa;
import com.google.android.libraries.navigation.internal.le.p;
import com.google.android.libraries.navigation.internal.viewmodel.cp;
import com.google.android.libraries.navigation.internal.drawable.ag;

public interface a extends cp {

    boolean a();

    boolean b();

    ag c();

    /**
     * Returns 1f unless an implementer overrides it.
     */
    default float j() {
        return 1f;
    }

    String d();

    aa e();

    cp.a i(p context);
}
