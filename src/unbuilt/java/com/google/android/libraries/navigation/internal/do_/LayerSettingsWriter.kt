package com.google.android.libraries.navigation.internal.do_

import com.google.android.libraries.navigation.internal.dp.MapLayer
import com.google.android.libraries.navigation.internal.ka.GmmSettings
import java.util.EnumSet
import kotlin.jvm.internal.Ref

/**
 * Writes the enabled layers and the layers explicitly set by the user of a
 * [LayerSettingsController] to the settings.
 */
internal class LayerSettingsWriter
internal constructor(
  private val controller: LayerSettingsController,
  private val explicitLayers: Ref.ObjectRef<Collection<MapLayer>>
) : Runnable {

  // Runs on the background executor and reads controller.enabledLayers at that time, so it stores
  // the field's value then, not a snapshot.
  override fun run() {
    val gmmSettings: GmmSettings = controller.gmmSettings
    gmmSettings.setEnumSet(controller.enabledLayersKey, controller.enabledLayers)

    // The cast holds because the controller only ever stores EnumSets in this reference.
    gmmSettings.setEnumSet(controller.layersExplicitlySetByUserKey,
      explicitLayers.element as EnumSet<MapLayer>
    )
  }
}
