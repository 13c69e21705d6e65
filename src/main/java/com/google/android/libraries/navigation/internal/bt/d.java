/*
 * Kotlin Function1 implementation that also carries a static int constant a, zero.
 */
package com.google.android.libraries.navigation.internal.bt;

import kotlin.jvm.functions.Function1;

final class d implements Function1 {
    public static final int a = 0;

    @Override
    public final Object invoke(Object obj) {
        throw null;
    }
}
