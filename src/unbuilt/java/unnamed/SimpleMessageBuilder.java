/*
 * A final MessageBuilder that adds nothing and passes its model straight to the superclass.
 */
package unnamed;

public final class SimpleMessageBuilder extends MessageBuilder {

    public SimpleMessageBuilder(MessageModel model) {
        super(model);
    }

}
