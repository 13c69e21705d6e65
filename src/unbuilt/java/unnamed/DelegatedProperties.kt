/*
 * Exposes, as a static Java field, a one-element array holding a property reference built through
 * Kotlin's reflection factory.
 */
package unnamed

import kotlin.jvm.internal.PropertyReference2Impl
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KProperty

object DelegatedProperties {
    @JvmField
    val `$$delegatedProperties`: Array<KProperty<*>> = arrayOf<KProperty<*>>(
        Reflection.property2(PropertyReference2Impl(DelegatedProperties::class.java))
    )
}
