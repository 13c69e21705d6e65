/*
 * Checked exception with no extra state; NoStackTraceException extends it, and Traces.startSpan
 * creates one per root when TraceFlags.isEnabled.
 */
package com.google.android.libraries.navigation.internal.tracing;

public class TraceException extends Exception {
}
