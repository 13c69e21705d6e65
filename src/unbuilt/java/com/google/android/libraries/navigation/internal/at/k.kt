/*
 * Helpers over j.a.a: a gives index 0, b the last index, both at offset 0 through !!, and c any
 * index.
 */
@file:JvmName("k")

package com.google.android.libraries.navigation.internal.at

import com.google.android.libraries.navigation.internal.ow.ad

fun a(polyline: ad): j {
    return j.a.a(polyline, 0, 0.0)!!
}

fun b(polyline: ad): j {
    return j.a.a(polyline, polyline.h() - 1, 0.0)!!
}

@JvmOverloads
fun c(polyline: ad, positionIndex: Int, offset: Double = 0.0): j? {
    return j.a.a(polyline, positionIndex, offset)
}
