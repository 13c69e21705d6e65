/*
 * A reflective property reference to ClassId.outerClassId; get casts its receiver to ClassId, so
 * any other receiver throws ClassCastException.
 */
package unnamed

import kotlin.jvm.internal.PropertyReference1Impl
import kotlin.reflect.jvm.internal.impl.name.ClassId

object OuterClassIdProperty : PropertyReference1Impl(
    ClassId::class.java,
    "outerClassId",
    "getOuterClassId()Lorg/jetbrains/kotlin/name/ClassId;",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as ClassId).outerClassId
}
