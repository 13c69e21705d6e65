/*
 * Builds one shared coroutine context element at class initialization: a TracingContextElement
 * over a new TraceRootFactory, with the flag false.
 */
package com.google.android.libraries.navigation.internal.tracing;

import kotlin.coroutines.CoroutineContext;

public final class TraceContextHolder {

    public static final CoroutineContext.Element traceContextElement;

    static {
        int key = TraceLoggerKey.initialValue;
        TraceRootFactory factory = new TraceRootFactory();
        traceContextElement = new TracingContextElement(factory, false);
    }
}
