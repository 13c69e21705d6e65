/*
 * Acts as a LayerSource with no stored layers: currentLayers returns a new empty set on every
 * call, layer changes are ignored, and observers get the state exposed by its own
 * ObservableStateHolder.
 */
package com.google.android.libraries.navigation.internal.dp

import com.google.android.libraries.navigation.internal.on.ObservableEnumSet
import com.google.android.libraries.navigation.internal.on.ObservableStateHolder
import java.util.EnumSet

class LayerRegistry : LayerSource {

    private val stateHolder = ObservableStateHolder()

    override val observableEnumSet: ObservableEnumSet<MapLayer>
        get() = stateHolder.observableState

    override fun currentLayers(): EnumSet<MapLayer> {
        return EnumSet.noneOf(MapLayer::class.java)
    }

    override fun onLayerChanged(layer: MapLayer) {
    }
}
