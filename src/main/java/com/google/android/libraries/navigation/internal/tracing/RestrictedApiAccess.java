/*
 * Single-constant enum passed as a token to restricted entry points such as SpanHandle.start and
 * Traces.startSpan.
 */
package com.google.android.libraries.navigation.internal.tracing;

public enum RestrictedApiAccess {
    I_HAVE_PERMISSION_TO_USE_RESTRICTED_APIS
}
