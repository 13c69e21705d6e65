/*
 * Wraps another ArgSerializer so that it also accepts null. Decoding reads a not-null mark before
 * delegating to source. Encoding a null writes a null String under the encoder's current key
 * instead of delegating. Equality and hash depend only on source, and the descriptor is built once
 * from source's descriptor.
 */
package unnamed

class BundleStringWriter(@JvmField val source: ArgSerializer) : ArgSerializer {
    @JvmField
    val state: ValueState2 = ValueState2(source.descriptor())

    override fun descriptor(): SerialDescriptorElement {
        return state
    }

    override fun decode(decoder: HashUtils): Any? {
        return if (decoder.decodeNotNullMark()) decoder.decodeSerializableValue(source) else null
    }

    override fun encode(encoder: BundleEncoder, value: Any?) {
        if (value != null) {
            encoder.encodeSerializableValue(source, value)
        } else {
            encoder.bundle.putString(encoder.key, null)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass !== BundleStringWriter::class.java) return false

        val that = other as BundleStringWriter
        return source == that.source
    }

    override fun hashCode(): Int = source.hashCode()
}
