/*
 * Final MessageBuilder that forwards its MessageLite to the superclass constructor.
 */
package unnamed;

public final class DefaultMessageBuilder extends MessageBuilder {
    public DefaultMessageBuilder(MessageLite messageLite) {
        super(messageLite);
    }
}
