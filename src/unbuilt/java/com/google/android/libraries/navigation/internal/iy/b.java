/*
 * Exposes one shared c instance through the static field a.
 */
package com.google.android.libraries.navigation.internal.iy;

public final class b {
    public static final c a = new c();
}
