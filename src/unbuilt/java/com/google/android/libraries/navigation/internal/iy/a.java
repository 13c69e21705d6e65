/*
 * Implements jj.a with an a() that does nothing.
 */
package com.google.android.libraries.navigation.internal.iy;

final class a implements com.google.android.libraries.navigation.internal.jj.a {
    @Override
    public final void a() {
    }

    public a() {
    }
}
