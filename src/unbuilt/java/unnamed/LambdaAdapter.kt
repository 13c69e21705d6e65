/*
 * Serves as one three-argument function with three behaviours, chosen by arity: passing a
 * Throwable to an error callback, completing a handle, or drawing the delegate string as button
 * text.
 */
package unnamed

import kotlin.Unit

class LambdaAdapter(
    val delegate: Any?,
    val arity: Int
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(first: Any?, second: Any?, third: Any?): Any? {
        when (arity) {
            0 -> {
                val e = first as Throwable
                (delegate as ErrorCallback).invoke(e)
                return Unit
            }
            1 -> {
                (delegate as CompletionHandle).complete()
                return Unit
            }
            else -> {
                val scope = first as ButtonScope
                val composer = second as UiComposer
                val changed = third as Int
                // For changed = 16, changed and 0x11 is 16, so z is false and i2 is 0. For changed
                // = 1 they are true and 1. shouldRender chooses between drawing and skipGroup.
                val z = (changed and 0x11) != 16
                val i2 = changed and 1
                val composerImpl = composer as UiComposerImpl
                if (composerImpl.shouldRender(i2, z)) {
                    val color = Color2.textColor
                    val fontFamily = AppFonts.primary
                    val size = DimensionUtils.sp(15)
                    val style = StyleColor.emphasis
                    val s = delegate as String
                    ButtonText.render(s, null, color, size, style, fontFamily, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 200064, 130962)
                } else {
                    composerImpl.skipGroup()
                }
                return Unit
            }
        }
    }
}
