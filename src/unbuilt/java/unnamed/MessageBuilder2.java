/*
 * Edits one message instance in place until buildPartial freezes it through the schema registry
 * and sets built. Afterwards ensureMutable swaps in a new message merged from the frozen one, so a
 * returned message is never changed. dynamicMethod(4) yields a new message and dynamicMethod(5) a
 * new builder.
 */
package unnamed;

/**
 * Builds a {@link GeneratedMessage}; once built, the instance is copied before it is changed again.
 */
public abstract class MessageBuilder2 implements java.lang.Cloneable {
	public final GeneratedMessage messageDefaultInstance;
	public GeneratedMessage messageInstance;
	public boolean built;

	public MessageBuilder2(final GeneratedMessage defaultInstance) {
		this.messageDefaultInstance = defaultInstance;
		messageInstance = (GeneratedMessage) defaultInstance.dynamicMethod(4);
		built = false;
	}

	public static void mergeFrom(GeneratedMessage builder, GeneratedMessage message) {
		SchemaRegistry schemaRegistry = SchemaRegistry.INSTANCE;
		schemaRegistry.getClass();
		Schema schema = schemaRegistry.schemaFor(builder.getClass());
		schema.mergeFrom(builder, message);
	}

	public final GeneratedMessage build() {
		GeneratedMessage generatedMessage = buildPartial();
		// The message is frozen either way; build only adds the rejection when isInitialized
		// fails.
		if (!generatedMessage.isInitialized()) throw new UninitializedMessageException();
		return generatedMessage;
	}

	public final GeneratedMessage buildPartial() {
		// Repeated calls return the same frozen instance without freezing again.
		if (built) return messageInstance;
		GeneratedMessage generatedMessage = this.messageInstance;
		// getClass makes a null instance fail here with NullPointerException.
		generatedMessage.getClass();
		SchemaRegistry schemaRegistry = SchemaRegistry.INSTANCE;
		schemaRegistry.getClass();
		Schema schema = schemaRegistry.schemaFor(generatedMessage.getClass());
		schema.makeImmutable(generatedMessage);
		built = true;
		return this.messageInstance;
	}

	public final Object clone() {
		MessageBuilder2 builder = (MessageBuilder2)messageDefaultInstance.dynamicMethod(5);
		GeneratedMessage message = buildPartial();
		// Makes the new builder's instance writable before the merge. clone leaves this builder
		// built, so its next edit goes through ensureMutable.
		builder.ensureMutable();
		mergeFrom(builder.messageInstance, message);
		return builder;
	}

	public final void ensureMutable() {
		if (this.built) {
			// Gets a new message, copies the frozen fields into it and swaps it in, leaving the
			// returned message unchanged.
			final GeneratedMessage oldMessage = (GeneratedMessage) this.messageInstance.dynamicMethod(4);
			mergeFrom(oldMessage, messageInstance);
			messageInstance = oldMessage;
			built = false;
		}
	}
}
