/*
 * Acts as a zero-argument function whose result depends on kind. Kinds 2 and 3 look up a container
 * through the deserializer, then pass it, the protobuf property and the descriptor's return type
 * to one of two calls. Kinds 0 and 1 hand c a copy of this provider with kind 2 or 3.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.MemberDeserializer
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedPropertyDescriptor
import kotlin.reflect.jvm.internal.impl.storage.c

class ConstantValueProvider(
    private val deserializer: MemberDeserializer,
    private val property: ProtoBuf.Property,
    private val descriptor: DeserializedPropertyDescriptor,
    private val kind: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        // Any kind other than 0, 1 or 2 behaves as kind 3.
        return when (kind) {
            // Kinds 0 and 1 wrap kinds 2 and 3 in a lazily computed value.
            0 -> c(deserializer.a.a.a, ConstantValueProvider(deserializer, property, descriptor, 2))
            1 -> c(deserializer.a.a.a, ConstantValueProvider(deserializer, property, descriptor, 3))
            2 -> {
                val container = deserializer.a(deserializer.a.c)!!
                deserializer.a.a.e.d(container, property, descriptor.returnType)
            }
            else -> {
                val container = deserializer.a(deserializer.a.c)!!
                deserializer.a.a.e.k(container, property, descriptor.returnType)
            }
        }
    }
}
