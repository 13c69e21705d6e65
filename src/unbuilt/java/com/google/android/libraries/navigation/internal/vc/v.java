/*
 * Singleton Kotlin predicate that passes each ajw.l item to aa.d and returns the result boxed as a
 * Boolean.
 */
package com.google.android.libraries.navigation.internal.vc;

import kotlin.jvm.functions.Function1;

final class v implements Function1 {
    static final v a = new v();

    @Override
    public final Object invoke(Object item) {
        boolean result = aa.d((com.google.android.libraries.navigation.internal.ajw.l) item);
        return new Boolean(result);
    }

    private v() {
    }
}
