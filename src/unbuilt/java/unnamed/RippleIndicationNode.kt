/*
 * Draws press ripples for a node. onAttach launches RippleCoroutine, and onRemeasured stores the
 * size and radius, then replays pendingEffects. A press takes a host from a RipplePool, built
 * lazily on the nearest view group, and each draw pushes the current size, radius and color to
 * that host. onDetach returns the host to the pool's recycled list.
 */
package unnamed

import android.view.View
import kotlin.math.roundToInt

class RippleIndicationNode(
    val interactionSource: InteractionSourceImpl,
    val bounded: Boolean,
    val radiusOverride: Float,
    val colorProducer: ColorSource,
    val onInvalidate: Function0<Unit>
) : ModifierNodeBase(), HostKey, RemeasurementModifierNode, StateObservingNode, Linkable {
    var ripple: ConfigRecord? = null
    var radius = 0f
    var hasPlaced = false
    var ripplePool: RipplePool? = null
    var activeRipple: RippleInstance? = null
    var size: Long = 0
    val pendingEffects = PendingList()

    override val shouldAutoInvalidate: Boolean
        get() = false

    override fun onResetHost() {
        activeRipple = null
        ImageHeaderUtil.invalidate(this)
    }

    override fun NodeDrawScope.draw() {
        drawContent()
        ripple?.let {
            it.drawStateLayer(this@RippleIndicationNode.radius, colorProducer.color(), this)
        }
        // The state layer draws over the content. The active host, if any, draws last on the
        // native canvas with values refreshed each frame.
        val canvas = canvasDrawScope.drawContext.canvas()
        val host = activeRipple
        if (host != null) {
            val rippleSize = this@RippleIndicationNode.size
            val rippleRadius = this@RippleIndicationNode.radius.roundToInt()
            val color = colorProducer.color()
            onInvalidate()
            host.setRippleProperties(rippleSize, rippleRadius, color, 0.1f)
            host.draw(CanvasBridge.nativeCanvas(canvas))
        }
    }

    override fun onRemeasured(size: Long) {
        hasPlaced = true
        val density = NodeLookup.layoutNodeOf(this).density
        this.size = Handle.toSize(size)
        // A NaN radiusOverride means no override, so the radius comes from RippleRadius.endRadius
        // using bounded and the size. Otherwise the override is converted to pixels with the
        // node's density.
        radius = if (!radiusOverride.isNaN())
            density.toPx(radiusOverride)
        else
            RippleRadius.endRadius(density, bounded, this.size)

        val content = pendingEffects.content
        val count = pendingEffects.size
        // Queued events are handled in order, then the list is cleared so none is replayed on the
        // next remeasure.
        for (i in 0 until count) {
            handleInteraction(content[i] as PressEvent)
        }
        pendingEffects.clear()
    }

    override fun onAttach() {
        CoroutineLauncher.launch(
            coroutineScope,
            null, null, RippleCoroutine(
                this, null
            ), 3
        )
    }

    /**
     * With no pool, no press ever took a host, so nothing is released. Otherwise this node's host
     * loses both map entries and joins recycled for reuse.
     */
    override fun onDetach() {
        val pool = ripplePool
        if (pool != null) {
            onResetHost()
            val hostMap = pool.hostMap
            val host = hostMap.keyToHost[this]
            if (host != null) {
                host.disposeRipple()
                val keyToHost = hostMap.keyToHost
                val current = keyToHost[this]
                if (current != null) {
                    hostMap.hostToKey.remove(current)
                }
                keyToHost.remove(this)
                pool.recycled.add(host)
            }
        }
    }

    /**
     * Size and radius are read at press time, so a press before the first remeasure uses 0 for
     * both. Release and Cancel both remove the ripple from the active host; other event types are
     * ignored.
     */
    fun handleInteraction(interaction: PressEvent) {
        if (interaction is Press) {
            val rippleSize = size
            val currentRadius = radius
            var pool = ripplePool
            if (pool == null) {
                pool = RippleContainers.attachContainer(
                    RippleContainers.nearestViewGroup(PoiIcons.currentValueOf(this, ViewLocals.localView) as View)
                )
                ripplePool = pool
            }
            val host = pool.obtainHost(this)
            val rippleRadius = currentRadius.roundToInt()
            val color = colorProducer.color()
            onInvalidate()
            val resetCallback = RippleResetCallback(this, 2)
            host.addRipple(interaction, bounded, rippleSize, rippleRadius, color, 0.1f, resetCallback)
            activeRipple = host
            ImageHeaderUtil.invalidate(this)
        } else if (interaction is Release) {
            activeRipple?.removeRipple()
        } else if (interaction is Cancel) {
            activeRipple?.removeRipple()
        }
    }


}
