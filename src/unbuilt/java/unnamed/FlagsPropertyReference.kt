/*
 * Exposes the flags property of KmPropertyAccessorAttributes as a mutable property reference
 * object. get reads flags from the receiver, and set writes any Number as Int. A receiver of
 * another type throws ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.jvm.internal.MutablePropertyReference1Impl
import kotlin.reflect.jvm.internal.impl.km.KmPropertyAccessorAttributes

object FlagsPropertyReference : MutablePropertyReference1Impl(KmPropertyAccessorAttributes::class.java, "flags", "getFlags\$kotlin_metadata()I", 0) {
    public override operator fun get(receiver: Any?): Any? {
        return (receiver as KmPropertyAccessorAttributes).flags
    }

    public override operator fun set(receiver: Any?, value: Any?) {
        (receiver as KmPropertyAccessorAttributes).flags = (value as Number).toInt()
    }
}
