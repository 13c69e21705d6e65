/*
 * Single-method callback; c's constructor calls it once setup finishes.
 */
package com.google.android.libraries.navigation.internal.bt;

public interface a {
    void a();
}
