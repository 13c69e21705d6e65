/*
 * Keeps one shared Android Canvas, and unwraps a ComposeCanvas to its underlying canvas by
 * casting.
 */
package unnamed

import android.graphics.Canvas

object CanvasHolder {
    val sharedCanvas = Canvas()

    fun asAndroidCanvas(canvas: ComposeCanvas?): Canvas {
        return (canvas as AndroidCanvasImpl).androidCanvas
    }
}
