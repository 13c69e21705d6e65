/*
 * Draws an animation composition scaled uniformly to fit the draw scope and centred in it. The
 * lambda packs the composition size (as float bits), the scope size and the scaled size (as ints)
 * into Longs, with width high and height low. From these it builds a translate-then-scale matrix.
 * It then sets the drawable's layer options, mode, composition, clipping, progress and bounds in
 * that order, and draws the root layer. Progress comes from sizeProvider, which must return a
 * Number. The drawable's bounds stay at the composition's own size, so all scaling comes from the
 * matrix. A non-null painterState value makes the draw throw ClassCastException.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.Matrix
import kotlin.math.roundToInt

class VectorDrawDraw(
    val layer: AnimationComposition,
    val matrix: Matrix,
    val drawable: CompositionDrawable,
    val sizeProvider: () -> Any,
    val painterState: PainterState
) : (DrawScope2) -> Unit {
    override fun invoke(scope: DrawScope2) {
        val drawCanvas = scope.drawContext().canvas()

        val compositionWidth = layer.bounds.width().toFloat()
        val compositionHeight = layer.bounds.height().toFloat()
        val compositionSize = (compositionHeight.toRawBits().toLong() and 0xffffffffL) or
                (compositionWidth.toRawBits().toLong() shl 32)
        val outerWidth = SizeMath.width(scope.size()).roundToInt()
        val outerSize = (Float.fromBits((scope.size() and 0xffffffffL).toInt()).roundToInt().toLong() and 0xffffffffL) or
                (outerWidth.toLong() shl 32)

        // Uniform scale that fits the composition into the drawing area.
        val scale = ScaleMath.fitScale(compositionSize, scope.size())
        // The same scale fills both halves, so scaleX always equals scaleY.
        val scaleFactor = (scale.toRawBits().toLong() shl 32) or (scale.toRawBits().toLong() and 0xffffffffL)
        val scaleX = Float.fromBits((scaleFactor shr 32).toInt())
        val scaleY = Float.fromBits((scaleFactor and 0xffffffffL).toInt())
        // Converting to Int truncates toward zero.
        val scaledWidth = (scaleX * SizeMath.width(compositionSize)).toInt()
        val scaledHeight = (scaleY * Float.fromBits((compositionSize and 0xffffffffL).toInt())).toInt()
        val scaledSize = (scaledHeight.toLong() and 0xffffffffL) or (scaledWidth.toLong() shl 32)

        // Centre the scaled content in the drawing area.
        val layoutDirection = scope.layoutDirection
        // For example, a 100 x 50 composition in a 300 x 300 scope, with a fit scale of 3, scales
        // to 300 x 150, giving a horizontal gap of 0 and a vertical gap of 75.
        val halfWidth = ((outerSize shr 32).toInt() - (scaledSize shr 32).toInt()) / 2.0f
        val halfHeight = ((outerSize and 0xffffffffL).toInt() - (scaledSize and 0xffffffffL).toInt()) / 2.0f
        // Both branches give zero, so the horizontal offset is halfWidth whatever the layout
        // direction.
        val horizontalBias = if (layoutDirection == Direction.Ltr) 0.0f else -1 * 0.0f
        val one = 1f
        val y = (one + 0.0f) * halfHeight
        val offset = (Math.round((horizontalBias + one) * halfWidth).toLong() shl 32) or
                (Math.round(y).toLong() and 0xffffffffL)

        // Resetting first stops earlier frames' transforms from building up.
        matrix.reset()
        // Translating first and then pre-scaling means points are scaled before they are moved.
        matrix.preTranslate((offset shr 32).toInt().toFloat(), (offset and 0xffffffffL).toInt().toFloat())
        matrix.preScale(scaleX, scaleY)

        drawable.run {
            // The layer is rebuilt at most once for each time the flag is set, and only when a
            // composition is present.
            if (layerOptionEnabled) {
                layerOptionEnabled = false
                if (composition != null) {
                    rebuildLayer()
                }
            }
            mode = RenderingMode.AUTOMATIC
            applyMode()
            applyComposition(layer)
            // Clearing the delegate triggers a redraw.
            if (delegate != null) {
                delegate = null
                invalidateSelf()
            }
        }

        // Only a missing state value is supported here.
        if (painterState.value != null) {
            throw ClassCastException()
        }

        drawable.run {
            if (outlinesEnabled) {
                outlinesEnabled = false
                rootLayer?.setOutlines(false)
            }
            safeMode = false
            ignoreSystemAnimations = false
            // The drawable is invalidated only when clipping actually changes.
            if (true != clipToCompositionBounds) {
                clipToCompositionBounds = true
                rootLayer?.clipToComposition = true
                invalidateSelf()
            }

            setProgress((sizeProvider.invoke() as Number).toFloat())

            setBounds(0, 0, layer.bounds.width(), layer.bounds.height())
        }

        val canvas: Canvas = CanvasUtils.toAndroidCanvas(drawCanvas)

        drawable.run {
            val root = rootLayer
            val currentComposition = composition
            if (root != null && currentComposition != null) {
                // The offscreen path concatenates the matrix onto the saved canvas and restores it
                // afterwards; otherwise the root layer draws with the matrix and the layer alpha.
                if (offscreenDraw) {
                    canvas.save()
                    canvas.concat(matrix)
                    drawLayer(canvas, root)
                    canvas.restore()
                } else {
                    root.draw(canvas, matrix, layerAlpha)
                }
                // The dirty flag clears only after a draw; with no root layer or composition
                // nothing is drawn and the flag stays as it was.
                isDirty = false
            }
        }
    }
}
