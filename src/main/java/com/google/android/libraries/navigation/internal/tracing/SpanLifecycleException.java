/*
 * Package-private IllegalStateException subclass that only carries a message and adds no state.
 */
package com.google.android.libraries.navigation.internal.tracing;

final class SpanLifecycleException extends IllegalStateException {
    public SpanLifecycleException(String message) {
        super(message);
    }
}
