package com.google.android.libraries.navigation.internal.tracing;

final class SpanStackUpdater implements Runnable {
    static final SpanStackUpdater INSTANCE = new SpanStackUpdater();

    // Applies one queued operation: the marker pops the span stack, a span is pushed.
    @Override
    public final void run() {
        // Each run consumes exactly one queued entry.
        Object currentPoll = TraceManager.pendingOps.remove();

        // The pop marker is matched by identity. Any other entry is treated as a span to push.
        if (currentPoll == TraceManager.POP_MARKER) {
            TraceManager.spanStack.pop();
        } else {
            TraceSpan span = (TraceSpan)currentPoll;
            TraceManager.spanStack.push(span);
        }
    }

    private SpanStackUpdater() {
    }
}
