/*
 * Public final class with no fields or methods.
 */
package com.google.android.libraries.navigation.internal.tracing;

public final class TraceEmpty {
}
