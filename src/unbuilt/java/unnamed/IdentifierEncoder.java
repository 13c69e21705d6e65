/*
 * Writes a rollout event's identifier into the given encoder context under the field key
 * "identifier"; the single shared INSTANCE holds no state.
 */
package unnamed;

import java.io.IOException;

public final class IdentifierEncoder implements ValueEncoder {
    public static final IdentifierEncoder INSTANCE = new IdentifierEncoder();
    public static final FieldKey IDENTIFIER_KEY = FieldKey.of("identifier");

    @Override // unnamed.ValueEncoder
    public final void encode(Object obj, Object obj2) throws IOException {
        ((EncoderContext) obj2).add(IDENTIFIER_KEY, ((RolloutEventValue) ((RolloutEvent) obj)).identifier);
    }
}
