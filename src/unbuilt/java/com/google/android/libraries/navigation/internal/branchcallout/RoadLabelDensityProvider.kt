/*
 * Gives the road label density: reads field i of the navigation params as iw and maps it with
 * `in`.b, using DEFAULT when that returns null.
 */
package com.google.android.libraries.navigation.internal.branchcallout

import com.google.android.libraries.navigation.internal.agn.`in`
import com.google.android.libraries.navigation.internal.roadlabels.iw

internal class RoadLabelDensityProvider(private val model: DeclutterManager) : () -> `in` {
  override fun invoke(): `in` {
    val expFlagsParams: iw = model.navigationParams.b() as iw
    return `in`.b(expFlagsParams.i) ?: `in`.DEFAULT
  }

}
