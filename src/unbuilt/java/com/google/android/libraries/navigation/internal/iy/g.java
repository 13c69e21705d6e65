/*
 * Factory that builds a new f on every a() call and passes along the provider given to its
 * constructor, so every result shares that one provider.
 */
package com.google.android.libraries.navigation.internal.iy;

public final class g implements com.google.android.libraries.navigation.internal.akl.f {
    private final com.google.android.libraries.navigation.internal.akl.k a;

    @Override
    public final Object a() {
        // The stored provider is handed over as is and is not read here.
        return new f(a);
    }

    public g(com.google.android.libraries.navigation.internal.akl.k provider) {
        this.a = provider;
    }
}
