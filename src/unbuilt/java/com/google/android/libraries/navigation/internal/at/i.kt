/*
 * Function object that returns the Int b field of a j.
 */
package com.google.android.libraries.navigation.internal.at

import kotlin.jvm.functions.Function1

internal object i : Function1<j, Int> {
    override fun invoke(position: j): Int {
        return position.b
    }
}
