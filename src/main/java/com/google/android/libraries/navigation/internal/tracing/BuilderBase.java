/*
 * Empty public base class that TraceSummaryBuilder extends; it holds no state or behavior.
 */
package com.google.android.libraries.navigation.internal.tracing;

public class BuilderBase {
}
