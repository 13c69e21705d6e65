/*
 * Captures every argument of a button-text render call so that it can be replayed later with a
 * composer. The variant field chooses between the plain renderer and the elevated renderer.
 */
package unnamed

class ArgsLambda(
    val str: String,
    val modifier: Modifier2,
    val width: Long,
    val color: Long,
    val fontWeight: WeightStyle,
    val buttonShape: ButtonShape,
    val size: Long,
    val typography: TypeStyle,
    val spacing: Long,
    val gradient: Int,
    val isGradient: Boolean,
    val paddingStart: Int,
    val count: Int,
    val modifier2: ElementModifier,
    val changed: Int,
    val defaults: Int,
    val variant: Int
) : (UiComposer, Int) -> Unit {

    override fun invoke(composer: UiComposer, flags: Int) {
        // Variant 0 renders ButtonText, and any other value renders ElevatedButtonText with the
        // same arguments.
        when (this.variant) {
            // The saved changed bits are ORed with 1 before RecomposeFlags.update, so bit 0 is
            // always set; for example, changed 4 becomes 5.
            0 -> ButtonText.render(
                this.str, this.modifier, this.width, this.color, this.fontWeight, this.buttonShape, this.size,
                this.typography, this.spacing, this.gradient, this.isGradient, this.paddingStart, this.count,
                this.modifier2, composer, RecomposeFlags.update(this.changed or 1), this.defaults
            )
            else -> ElevatedButtonText.render(
                this.str, this.modifier, this.width, this.color, this.fontWeight, this.buttonShape, this.size,
                this.typography, this.spacing, this.gradient, this.isGradient, this.paddingStart, this.count,
                this.modifier2, composer, RecomposeFlags.update(this.changed or 1), this.defaults
            )
        }
    }
}
