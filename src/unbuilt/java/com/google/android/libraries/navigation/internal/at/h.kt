/*
 * Function object that returns the Double c field of a j.
 */
package com.google.android.libraries.navigation.internal.at

import kotlin.jvm.functions.Function1

internal object h : Function1<j, Double> {
    override fun invoke(position: j): Double {
        return position.c
    }
}
