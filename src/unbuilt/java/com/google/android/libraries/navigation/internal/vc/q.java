/*
 * Callback that copies a value from a response into a p target's field a when a result arrives;
 * the target is read from the inherited c_2 field.
 */
package com.google.android.libraries.navigation.internal.vc;

import com.google.android.libraries.navigation.internal.ia.as;

public final class q extends com.google.android.libraries.navigation.internal.ie.l {
    public q(Class inType, p target, as config) {
        super(inType, target, config, null);
    }

    @Override
    public final void a(com.google.android.libraries.navigation.internal.ig.a result) {
        p target = (p) c_2;
        // The result must be a dv.v or the cast throws ClassCastException.
        com.google.android.libraries.navigation.internal.dv.u response = ((com.google.android.libraries.navigation.internal.dv.v) result).b();
        // A null response leaves the target's field unchanged.
        if (response != null) {
            target.a = response.f();
        }
    }
}
