/*
 * A bound, no-argument property reference whose get reads its receiver in one of three ways chosen
 * by mode.
 */
package unnamed

import kotlin.jvm.internal.PropertyReference0Impl

class PropertyGetterAdapter(flags: Int, val mode: Int, owner: Class<*>, receiver: Any?, name: String, signature: String) :
    PropertyReference0Impl(receiver, owner, name, signature, flags) {


    override fun get(): Any? {
        // Any mode other than 0 or 1 returns the receiver's simple class name, and throws if the
        // receiver is null.
        when (mode) {
            0 -> return (this.receiver as ServiceHost).dependency.provide()
            1 -> return (this.receiver as ValueHolder).value
            else -> return this.receiver!!.javaClass.simpleName
        }
    }
}
