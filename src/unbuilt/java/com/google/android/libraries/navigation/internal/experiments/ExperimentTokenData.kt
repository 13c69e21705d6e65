/*
 * Holds a token and a package-name string; data class equality compares both.
 */
package com.google.android.libraries.navigation.internal.experiments

data class ExperimentTokenData(
    val experimentToken: com.google.android.libraries.navigation.internal.nh.l,
    val configPackageName: String,
)
