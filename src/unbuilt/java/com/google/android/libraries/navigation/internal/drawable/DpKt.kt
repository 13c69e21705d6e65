/*
 * Lets any Kotlin number be written as a Dp, e.g. 8.dp.
 */
package com.google.android.libraries.navigation.internal.drawable

val Number.dp: Dp
    get() = Dp.dp(toDouble())
