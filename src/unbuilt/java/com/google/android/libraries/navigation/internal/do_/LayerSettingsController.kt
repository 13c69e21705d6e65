/*
 * Builds the starting set of enabled map layers from stored settings, all inside the constructor.
 * When no explicit user choices are stored, it takes both sets from a per-layer boolean map
 * instead. It then drops layers that are not restorable or not supported, removes layers that
 * conflict with enabled ones, and adds default layers the user has not explicitly set. Finally it
 * hands both sets to a LayerSettingsWriter run on the background executor.
 */
package com.google.android.libraries.navigation.internal.do_

import com.google.android.libraries.navigation.internal.acd.ImmutableList
import com.google.android.libraries.navigation.internal.acd.ImmutableMap
import com.google.android.libraries.navigation.internal.acd.ImmutableSet
import com.google.android.libraries.navigation.internal.dp.LayerSource
import com.google.android.libraries.navigation.internal.dp.MapLayer
import com.google.android.libraries.navigation.internal.ka.GmmSettings
import com.google.android.libraries.navigation.internal.ka.SettingsKey
import java.util.EnumSet
import java.util.concurrent.Executor
import kotlin.jvm.internal.Ref

class LayerSettingsController(
  val gmmSettings: GmmSettings,
  private val backgroundExecutor: Executor,
  val enabledLayersKey: SettingsKey<EnumSet<MapLayer>>,
  val layersExplicitlySetByUserKey: SettingsKey<EnumSet<MapLayer>>,
  private val restorableLayers: ImmutableSet<MapLayer>,
  private val defaultLayers: ImmutableSet<MapLayer>,
  private val supportedLayers: ImmutableSet<MapLayer>,
  private val incompatibleLayers: ImmutableMap<MapLayer, ImmutableList<MapLayer>>,
  private val oldLayerStates: ImmutableMap<MapLayer, Boolean>
) : LayerSource {

  /**
   * Order in which enabled layers remove their incompatible layers; if SATELLITE lists TERRAIN and
   * both are enabled, TERRAIN is removed when SATELLITE is visited and is then skipped itself.
   */
  private val allLayers: ImmutableList<MapLayer> = ImmutableList.of(
    MapLayer.TRAFFIC,
    MapLayer.TRANSIT,
    MapLayer.BICYCLING,
    MapLayer.SATELLITE,
    MapLayer.TERRAIN,
    MapLayer.COVID19,
    MapLayer.STREETVIEW,
    MapLayer.THREE_DIMENSIONAL,
    MapLayer.AIR_QUALITY
  )

  /**
   * The map layers that are enabled.
   */
  lateinit var enabledLayers: EnumSet<MapLayer>

  init {
    this.enabledLayers = gmmSettings.getEnumSet(enabledLayersKey, MapLayer::class.java)
    // Held in a Ref so the migration below can replace the set while the writer, which shares the
    // same Ref, still sees the final one.
    val explicitLayers: Ref.ObjectRef<Collection<MapLayer>> =
      Ref.ObjectRef<Collection<MapLayer>>()
    explicitLayers.element = gmmSettings.getEnumSet(layersExplicitlySetByUserKey, MapLayer::class.java)

    // Migrate from old layer state registry.
    if (explicitLayers.element.isEmpty()) {
      val oldLayerStateEnabledLayers = ArrayList<MapLayer>()
      for (layer in oldLayerStates.keys) {
        // Only entries mapped to TRUE count; false or missing values leave the layer off.
        if (java.lang.Boolean.TRUE == oldLayerStates[layer]) {
          oldLayerStateEnabledLayers.add(layer)
        }
      }
      enabledLayers = oldLayerStateEnabledLayers.toEnumSet()

      val oldLayerStateExplicitlySetByUserLayers =
        ArrayList<MapLayer>()
      for (layer in oldLayerStates.keys) {
        // Every old key that is restorable and supported counts as explicitly set, whether it was
        // on or off.
        if (restorableLayers.contains(layer) && supportedLayers.contains(layer)) {
          oldLayerStateExplicitlySetByUserLayers.add(layer)
        }
      }
      explicitLayers.element = oldLayerStateExplicitlySetByUserLayers.toEnumSet()
    }

    // Drops stored or migrated layers that can no longer be restored or are not supported.
    val enabledLayersFilter1 = ArrayList<MapLayer>()
    for (layer in enabledLayers) {
      if (isRestorable(layer) && isSupported(layer)) {
        enabledLayersFilter1.add(layer)
      }
    }
    enabledLayers = enabledLayersFilter1.toEnumSet()

    // Clean up incompatible overlay states.
    for (layer in allLayers) {
      if (enabledLayers.contains(layer)) {
        // Layers removed here are skipped when the loop reaches them, since they are no longer in
        // enabledLayers.
        enabledLayers.removeAll(getIncompatibleLayers(layer))
        // When the surviving layer was set by the user, its removed partners that are also
        // defaults are marked explicit, which keeps the default step below from turning them back
        // on.
        if (explicitLayers.element.contains(layer)) {
          (explicitLayers.element as EnumSet<MapLayer>).addAll(
            getIncompatibleLayers(layer).filter { restorableLayers.contains(it) && supportedLayers.contains(it) && defaultLayers.contains(it) })
        }
      }
    }

    // Enable default layers that are not actively explicitly disabled by user and are not
    // incompatible.
    enabledLayers.addAll(
      defaultLayers
        // Explicitly disabled by user.
        .filterNot { explicitLayers.element.contains(it) }
        // Is incompatible.
        .filter {
          // The copy keeps only enabled layers that conflict with this default, so empty means no
          // conflict; the filter runs before addAll, so it checks against the set as it was before
          // any defaults were added.
          enabledLayers.toMutableSet().apply { retainAll(getIncompatibleLayers(it).toEnumSet()) }
            .isEmpty()
        }
    )

    // Runs later on the executor and reads enabledLayers and the Ref at that time, so storage
    // receives the result of every step above.
    backgroundExecutor.execute(LayerSettingsWriter(this, explicitLayers))
  }

  private fun isRestorable(layer: MapLayer): Boolean = restorableLayers.contains(layer)

  private fun isSupported(layer: MapLayer): Boolean = supportedLayers.contains(layer)

  private fun getIncompatibleLayers(layer: MapLayer): Collection<MapLayer> =
    incompatibleLayers[layer] ?: listOf()

  /**
   * EnumSet.copyOf throws on an empty collection that is not an EnumSet, so the empty case builds
   * the set from the class instead.
   */
  private fun Collection<MapLayer>.toEnumSet(): EnumSet<MapLayer> =
    if (isEmpty())
      EnumSet.noneOf(MapLayer::class.java)
    else
      EnumSet.copyOf(this)

  /**
   * Fetched from settings on each read rather than cached.
   */
  override val observableEnumSet get() = gmmSettings.getObservableEnumSet(enabledLayersKey, MapLayer::class.java)

  override fun currentLayers(): EnumSet<MapLayer> {
    throw NullPointerException()
  }

  override fun onLayerChanged(layer: MapLayer) {
    throw NullPointerException()
  }
}
