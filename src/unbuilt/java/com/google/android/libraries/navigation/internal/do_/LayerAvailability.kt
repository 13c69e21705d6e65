/*
 * Computes the enabled flag once, on the first isEnabled call, through an EnabledInitializer given
 * this instance.
 */
package com.google.android.libraries.navigation.internal.do_

import com.google.android.libraries.navigation.internal.ho.MapParameters

class LayerAvailability(val mapContentParameters: MapParameters) {
    private val enabledLazy = lazy(EnabledInitializer(this))

    fun isEnabled(): Boolean {
        return enabledLazy.value
    }
}
