/*
 * Adapts a TypeDeserializer into a one-argument function whose behavior depends on mode. Modes 0
 * and 1 take an integer index, which the name resolver turns into a class id. Mode 0 returns a
 * class or classifier, and mode 1 returns only type aliases. Any other mode takes a protobuf type
 * and passes it, with the deserializer's type table, to ProtoTypeTableUtilKt.h.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.TypeAliasDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.findClassifierAcrossModuleDependencies
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.ProtoTypeTableUtilKt
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.TypeDeserializer
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.getClassId

class TypeDeserializerFunction(val deserializer: TypeDeserializer, val mode: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (mode) {
            0 -> {
                val classId = (p1 as Number).toInt()
                val context = deserializer.c
                val fqNameId = context.nameResolver.getClassId(classId)
                val components = context.components
                // The components deserialize local class ids directly, while other ids are
                // searched for across the module's dependencies.
                return if (fqNameId.isLocal) {
                    components.deserializeClass(fqNameId)
                } else {
                    components.moduleDescriptor.findClassifierAcrossModuleDependencies(fqNameId)
                }
            }
            1 -> {
                val classId = (p1 as Number).toInt()
                val context = deserializer.c
                val fqNameId = context.nameResolver.getClassId(classId)
                // Both local ids and classifiers that are not aliases give null.
                if (!fqNameId.isLocal) {
                    val classifier: ClassifierDescriptor? =
                        context.components.moduleDescriptor.findClassifierAcrossModuleDependencies(fqNameId)
                    if (classifier is TypeAliasDescriptor) {
                        return classifier
                    }
                }
                return null
            }
            else -> {
                val type = p1 as ProtoBuf.Type
                return ProtoTypeTableUtilKt.h(type, deserializer.c.typeTable)
            }
        }
    }
}
