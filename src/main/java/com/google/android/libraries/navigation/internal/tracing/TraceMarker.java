/*
 * Empty class; ExceptionTracer creates one only to flag that a cause's summary was reused.
 */
package com.google.android.libraries.navigation.internal.tracing;

public final class TraceMarker {
}
