/*
 * Exposes TernaryFunction.INSTANCE as a static field on a single shared object.
 */
package unnamed

object SharedInstances {
    @JvmField
    val instance = TernaryFunction.INSTANCE
}
