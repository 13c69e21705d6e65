/*
 * Empty type implementing Kotlin's CoroutineContext.Key, usable for looking up a context element.
 */
package com.google.android.libraries.navigation.internal.tracing;

import kotlin.coroutines.CoroutineContext;

public final class TraceContextKey implements CoroutineContext.Key {
}
