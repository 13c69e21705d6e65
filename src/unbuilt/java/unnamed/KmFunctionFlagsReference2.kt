/*
 * Exposes KmFunction.flags as a mutable property reference, so the single INSTANCE can read and
 * write that field on any receiver passed to it.
 */
package unnamed

import kotlin.jvm.internal.MutablePropertyReference1Impl
import kotlin.reflect.jvm.internal.impl.km.KmFunction

internal class KmFunctionFlagsReference2(
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : MutablePropertyReference1Impl(owner, name, signature, flags) {
    override fun get(receiver: Any?): Any? {
        // A receiver that is not a KmFunction fails with ClassCastException. set accepts any
        // Number and narrows it with toInt.
        return (receiver as KmFunction).flags
    }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as KmFunction).flags = (value as Number).toInt()
    }

    companion object {
        @JvmField
        val INSTANCE = KmFunctionFlagsReference2(KmFunction::class.java, "flags", "getFlags\$kotlin_metadata()I", 0)
    }
}
