/*
 * Singleton serializer for Int values, described as "kotlin.Int". serialize unboxes to int for the
 * encoder, and deserialize boxes the decoder's int.
 */
package unnamed;

public final class IntSerializer implements ArgSerializer {
    public static final IntSerializer INSTANCE = new IntSerializer();
    public static final PrimitiveDescriptor DESCRIPTOR = new PrimitiveDescriptor("kotlin.Int", TypefaceStyle.TEXT_STYLE_5);

    @Override
    public final SerialDescriptorElement getDescriptor() {
        return DESCRIPTOR;
    }

    @Override
    public final void serialize(BundleEncoder bundleEncoder, Object obj) {
        // Any Number is accepted and narrowed with intValue, so a Long of 4294967297 is encoded as
        // 1.
        bundleEncoder.encodeInt(((Number) obj).intValue());
    }

    @Override
    public final Object deserialize(HashUtils hashUtils) {
        return Integer.valueOf(hashUtils.decodeInt());
    }
}
