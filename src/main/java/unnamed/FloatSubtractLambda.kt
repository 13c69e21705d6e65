/*
 * Subtracts each number it receives from a shared float reference, then passes the new running
 * value to the callback.
 */
package unnamed

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

class FloatSubtractLambda(
    val accumulator: Ref.FloatRef,
    val callback: Function1<Float, Unit>
) : Lambda<Unit>(1), Function1<Number, Unit> {

    override fun invoke(p1: Number) {
        accumulator.element -= p1.toFloat()
        callback.invoke(accumulator.element)
    }
}
