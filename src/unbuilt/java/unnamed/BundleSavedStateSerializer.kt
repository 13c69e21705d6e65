/*
 * Writes a Bundle into a saved-state encoder and reads one back from a decoder. When the current
 * key is empty, the bundle's entries are merged straight into the backing bundle, or that bundle
 * is returned whole; otherwise the value is stored or read under the key.
 */
package unnamed

import android.os.Bundle

/**
 * Serializer for [android.os.Bundle] serialized as value in [androidx.savedstate.SavedState].
 */
object BundleSavedStateSerializer : Ia0 {
    @JvmField
    val descriptor: uX0 = Hl1.c("androidx.savedstate.SavedState", emptyArray<sX0>())

    override fun a(): sX0 = descriptor

    override fun b(bu: BU0?, o: Any?) {
        val value = o as Bundle
        // The parameter is already typed BU0?, so only a null encoder reaches this throw.
        if (bu !is BU0) {
            throw IllegalArgumentException(Vs.t(descriptor.a, bu).toString())
        }
        val isRoot = bu.c == ""
        val target = bu.a
        if (isRoot) {
            target.putAll(value)
            return
        }
        a6.s(target, bu.c, value)
    }

    override fun c(xl: XL0?): Any? {
        // Any decoder that is not an AU0, including null, is rejected with
        // IllegalArgumentException.
        if (xl !is AU0) {
            throw IllegalArgumentException(Vs.s(descriptor.a, xl).toString())
        }
        val isRoot = xl.l == ""
        val source = xl.j
        if (isRoot) {
            return source
        }
        return JC.p(source, xl.l)
    }
}
