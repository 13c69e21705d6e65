/*
 * Trace exception that skips stack capture: fillInStackTrace sets an empty stack and returns
 * itself, so no frames are ever recorded.
 */
package com.google.android.libraries.navigation.internal.tracing;

public final class NoStackTraceException extends TraceException {
    @Override
    public final synchronized Throwable fillInStackTrace() {
        setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
