/*
 * Derives a content color with reduced alpha. The alpha level is looked up in
 * AndroidResource.alphaLevels at ColorIndices.contentAlphaIndex and applied through
 * ColorOps.alphaColor.
 */
package com.google.android.libraries.navigation.internal.color

import com.google.android.libraries.navigation.internal.drawable.AndroidResource
import com.google.android.libraries.navigation.internal.drawable.ColorOps
import com.google.android.libraries.navigation.internal.drawable.ColorResource
import com.google.android.libraries.navigation.internal.drawable.ContentAlpha
import com.google.android.libraries.navigation.internal.palette.ColorIndices

fun withAlpha(contentColor: ColorResource): ColorResource {
    val index = ColorIndices.contentAlphaIndex
    // The cast throws ClassCastException if the entry at that index is not a ContentAlpha.
    return ColorOps.alphaColor(contentColor, AndroidResource.alphaLevels.get(index) as ContentAlpha)
}
