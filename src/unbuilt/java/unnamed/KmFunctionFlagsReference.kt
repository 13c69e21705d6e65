/*
 * Holds a reference to KmFunction's flags property so it can be passed as a value.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.km.KmFunction

object KmFunctionFlagsReference {
    val flagsProperty = KmFunction::flags
}
