/*
 * Writes a List<CharSequence> into an Android Bundle under the encoder's key and reads it back as
 * an ArrayList. Both directions accept only the Bundle-backed encoder and decoder.
 */
package unnamed

object CharSequenceListSerializer : ArgSerializer {
    override val descriptor: NamedTypeDescriptor =
        DescriptorBuilder.build("kotlin.collections.List<kotlin.CharSequence>", emptyArray<TypeDescriptor>())

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: BundleEncoder, value: Any?) {
        writeValue(encoder, value as List<CharSequence>)
    }

    /**
     * Any decoder other than BundleDecoder is rejected. A key with no stored list, where the
     * Bundle returns null, goes to Errors.missingKey.
     */
    override fun deserialize(decoder: HashUtils): ArrayList<CharSequence> {
        if (decoder !is BundleDecoder) {
            throw IllegalArgumentException(SerializerMessages.decoderMismatch(descriptor.serialName, decoder))
        }
        val bundle = decoder.bundle
        val key = decoder.key
        return bundle.getCharSequenceArrayList(key) ?: Errors.missingKey(key)
    }

    fun writeValue(encoder: BundleEncoder, value: List<CharSequence>) {
        if (encoder !is BundleEncoder) {
            throw IllegalArgumentException(SerializerMessages.encoderMismatch(descriptor.serialName, encoder))
        }
        val bundle = encoder.bundle
        val key = encoder.key
        // Bundle.putCharSequenceArrayList takes only an ArrayList, hence the conversion.
        bundle.putCharSequenceArrayList(key, CollectionConversions.toArrayList(value))
    }
}
