/*
 * Caches a subclass-built shader keyed by size and applies it to a draw scope's paint.
 * applyToPaint rebuilds the cache only when it is empty or the size changed, then pushes color,
 * shader and alpha to the scope only where they differ.
 */
package unnamed

import android.graphics.Paint
import android.graphics.Shader

public abstract class ShaderPainter:BrushSource() {

  @JvmField
  var shader: Shader? = null
  @JvmField
  var shaderSize: Long = 9205357640488583168L

  final override fun applyToPaint(alpha: Float, size: Long, drawScope: DrawScope) {
    var shader = shader
    var currentShader = shader
    // A cached shader with an equal size is reused; otherwise the cache is refreshed.
    if (currentShader == null || !shaderSize.sizeEquals(size)) {
      // An unspecified size clears the cache instead of calling createShader.
      if (size.isUnspecified) {
        this.shader = null
        shaderSize = 9205357640488583168L
        shader = null
      } else {
        this.shader = createShader(size).also { shader = it }
        shaderSize = size
      }
    }
    drawScope.apply {
      var asAndroidPaint = drawScope.paint as Paint
      // Clears any solid color before the shader is set; skipped when the color is already
      // unspecified.
      if (!asAndroidPaint.color.toColor().colorEquals(Color.Unspecified)) {
        drawScope.setColor(Color.Unspecified)
      }
      if ((drawScope.shader as Shader?) != shader) {
        drawScope.setShader(shader)
      }
      asAndroidPaint = drawScope.paint as Paint
      // Paint stores alpha as 0 to 255, so 128 becomes about 0.502 before comparing with the
      // requested fraction.
      val current = asAndroidPaint.alpha / 255f
      if (current != alpha) {
        drawScope.setAlpha(alpha)
      }
    }
  }

  abstract fun createShader(size: Long): Shader
  
}
