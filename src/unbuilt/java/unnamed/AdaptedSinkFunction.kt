/*
 * Adapts a one-argument function reference: each call casts its argument to KV0, passes it to b on
 * A0 cast to Rs0, and returns Unit.
 */
package unnamed

import kotlin.jvm.internal.AdaptedFunctionReference

class AdaptedSinkFunction(
    arity: Int,
    flags: Int,
    owner: Class<*>,
    receiver: Any?,
    name: String,
    signature: String
) : AdaptedFunctionReference(arity, flags, owner, receiver, name, signature), (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        val value = p1 as KV0
        (A0 as Rs0).b(value)
        return Unit
    }
}
