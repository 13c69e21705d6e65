/*
 * Adds no members and exposes NavigationService's operations under another type.
 */
package com.google.android.libraries.navigation.internal.tt;

public interface NavigationClient extends NavigationService {}
