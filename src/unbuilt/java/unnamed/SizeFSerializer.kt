/*
 * Stores a SizeF in a Bundle under the encoder's key and reads it back. It fails with a mismatch
 * error when given another encoder or decoder type.
 */
package unnamed

import android.util.SizeF

object SizeFSerializer : ArgSerializer {

    val DESCRIPTOR = DescriptorBuilder.build("android.util.SizeF")

    override fun getDescriptor(): SerialDescriptor = DESCRIPTOR

    override fun serialize(
        encoder: BundleEncoder,
        value: Any?,
    ) {
        // The value must be a SizeF; otherwise this cast throws before the encoder check is
        // reached.
        val size = value as SizeF
        require(encoder is BundleEncoder) {
            SerializerErrors.encoderMismatch(DESCRIPTOR.serialName, encoder)
        }
        encoder.bundle.putSizeF(encoder.key, size)
    }

    override fun deserialize(decoder: HashUtils): Any {
        require(decoder is BundleDecoder) {
            SerializerErrors.decoderMismatch(DESCRIPTOR.serialName, decoder)
        }
        val key = decoder.key
        // A missing entry is reported for the key
        return decoder.bundle.getSizeF(key) ?: ArgErrors.missingKey(key)
    }
}
