/*
 * Closeable scope whose close is redeclared without a checked exception, so try-with-resources
 * needs no catch.
 */
package com.google.android.libraries.navigation.internal.tracing;

import java.io.Closeable;

public interface TraceScope extends Closeable, AutoCloseable {
    @Override
    void close();
}
