/*
 * Empty public interface with no members or declared behavior.
 */
package com.google.android.libraries.navigation.internal.wn;

public interface c {
}
