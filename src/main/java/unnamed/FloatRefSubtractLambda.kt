/*
 * Subtracts each argument from the shared float reference, then passes the new total to action.
 */
package unnamed

import kotlin.jvm.internal.Ref

class FloatRefSubtractLambda(private val reference: Ref.FloatRef, private val action: (Float) -> Unit) : Function1<Float, Unit> {
    override operator fun invoke(value: Float) {
        reference.element -= value
        action(reference.element)
    }
}
