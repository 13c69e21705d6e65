/*
 * Singleton encoder that writes a privacy context's prequest value under the field named
 * "prequest".
 */
package unnamed;

import java.io.IOException;

public final class ProtoPrequestEncoder implements ObjectEncoder {
    public static final FieldDescriptor requestKey = FieldDescriptor.of("prequest");
    public static final ProtoPrequestEncoder INSTANCE = new ProtoPrequestEncoder();

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // The casts require a PrivacyContextImpl and an ObjectEncoderContext; any other type
        // throws ClassCastException.
        PrivacyContext privacyContext = (PrivacyContext) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        ExternalPRequestContext externalPRequestContext = ((PrivacyContextImpl) privacyContext).prequest;
        FieldDescriptor fieldDescriptor = requestKey;
        objectEncoderContext.add(fieldDescriptor, externalPRequestContext);
    }
}
