/*
 * Declares an empty final class with no fields, constructors or methods.
 */
package com.google.android.libraries.navigation.internal.vc;

public final class u {
}
