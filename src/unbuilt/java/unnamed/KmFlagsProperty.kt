/*
 * Exposes a reflective read-write reference to KmValueParameter's integer flags, so callers can
 * get or set them generically.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.reflect.KMutableProperty1
import kotlin.reflect.jvm.internal.impl.km.KmValueParameter

val flagsProperty: KMutableProperty1<KmValueParameter, Int> = KmValueParameter::flags
