/*
 * Factory whose a() builds a fresh a on every call.
 */
package com.google.android.libraries.navigation.internal.iy;

public final class c implements com.google.android.libraries.navigation.internal.akl.f {
    @Override
    public final Object a() {
        return new a();
    }
}
