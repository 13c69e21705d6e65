/*
 * Per-thread holder that creates a ThreadSpanState the first time a thread reads it. It registers
 * that state in TraceManager.threadStates, weakly keyed by thread.
 */
package com.google.android.libraries.navigation.internal.tracing;

import java.util.WeakHashMap;

final class SpanStackLocal extends ThreadLocal {
    public SpanStackLocal() {
    }

    @Override
    public final Object initialValue() {
        com.google.android.libraries.navigation.internal.aba.c.b();
        ThreadSpanState state = new ThreadSpanState();
        Thread thread = Thread.currentThread();

        WeakHashMap spanMap = TraceManager.threadStates;
        // Registration runs under the map's monitor because every thread adds its own entry to the
        // shared map.
        synchronized (spanMap) {
            spanMap.put(thread, state);
            return state;
        }
    }
}
