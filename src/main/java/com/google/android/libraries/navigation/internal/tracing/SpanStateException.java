/*
 * Package-private IllegalStateException subclass that only carries a message and adds no state.
 */
package com.google.android.libraries.navigation.internal.tracing;

final class SpanStateException extends IllegalStateException {
    public SpanStateException(String message) {
        super(message);
    }
}
