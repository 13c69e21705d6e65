/*
 * Takes a navigation summary and guidance state and does nothing with them.
 */
@file:JvmName("q")

package com.google.android.libraries.navigation.internal.uv

import com.google.android.libraries.navigation.internal.tl.c

fun validateInputs(navigationSummary: p, navGuidanceState: c) {
  // no-op
}
