/*
 * Encodes an Address into an encoder context as three fields named name, code and address, using
 * field descriptors built once and shared.
 */
package unnamed;

import java.io.IOException;

public final class AddressSerializer implements Fx0 {

    /**
     * Stateless, so one shared instance serves every call.
     */
    public static final AddressSerializer INSTANCE = new AddressSerializer();
    public static final tO NAME_KEY = tO.a("name");
    public static final tO CODE_KEY = tO.a("code");
    public static final tO ADDRESS_KEY = tO.a("address");

    @Override
    public final void a(Object obj, Object obj2) throws IOException {
        Address address = (Address) obj;
        Gx0 objectEncoderContext = (Gx0) obj2;
        // The cast needs the Address to be an AddressValue, or it throws ClassCastException.
        AddressValue value = (AddressValue) address;
        objectEncoderContext.a(NAME_KEY, value.name);
        objectEncoderContext.a(CODE_KEY, value.code);
        objectEncoderContext.g(ADDRESS_KEY, value.address);
    }
}
