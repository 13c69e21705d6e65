/*
 * Memberless interface; c casts a holder's value to it.
 */
package com.google.android.libraries.navigation.internal.bt;

public interface b {
}
