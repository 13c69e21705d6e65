/*
 * Adapts a message's unknownFields to a field-accessor interface, so sizing, hashing, equality and
 * merging work on that unknown-field set. Sizing counts each entry as a group holding a type id
 * and a bytes payload, and caches the total on the set. Merging is delegated to ProtobufUnsafe,
 * and new messages come from defaultInstance.
 */
package unnamed;

public final class ProtobufUnknownFieldsAdapter
  implements ProtobufFieldAccessor
{
  public final ProtobufSchemaSet unknownFieldSchema;
  public final MessageInfoHolder extensionSchema;
  public final ByteSupplier defaultInstance;
  
  public ProtobufUnknownFieldsAdapter(ProtobufSchemaSet unknownFieldSchema, MessageInfoHolder extensionSchema, ByteSupplier defaultInstance)
  {
    this.unknownFieldSchema = unknownFieldSchema;
    // getClass() throws NullPointerException for a null schema, so a missing one fails at
    // construction.
    extensionSchema.getClass();
    this.extensionSchema = extensionSchema;
    this.defaultInstance = defaultInstance;
  }
  
  @Override
  public final void makeImmutable(Object message)
  {
    this.unknownFieldSchema.getClass();
    ((LiteMessage)message).unknownFields.isMutable = false;
    this.extensionSchema.getClass();
    ExtensionStub.extensionsOf(message);
    throw null;
  }
  
  @Override
  public final boolean isInitialized(Object message)
  {
    this.extensionSchema.getClass();
    ExtensionStub.extensionsOf(message);
    throw null;
  }
  
  @Override
  public final LiteMessage newInstance()
  {
    ByteSupplier instance = this.defaultInstance;
    if ((instance instanceof LiteMessage)) {
      return ((LiteMessage)instance).newMutableInstance();
    }
    return ((LiteMessageBuilder)((LiteMessage)instance).dynamicMethod(5)).buildPartial();
  }
  
  @Override
  public final void mergeFrom(Object message, Object other)
  {
    ProtobufUnsafe.mergeUnknownFields(this.unknownFieldSchema, message, other);
  }
  
  @Override
  public final int getSerializedSize(LiteMessage message)
  {
    this.unknownFieldSchema.getClass();
    UnknownFields unknownFields = message.unknownFields;
    // A memoized size of -1 means not yet computed; any other value is returned as is, so the loop
    // runs once per set until that field is reset.
    int memoized = unknownFields.memoizedSize;
    if (memoized != -1) {
      return memoized;
    }
    int size = 0;
    for (int j = 0; j < unknownFields.count; j++)
    {
      // Shifting right by 3 drops the low tag bits, which hold the wire type in protobuf tag
      // encoding, leaving the field number.
      int fieldNumber = unknownFields.tags[j] >>> 3;
      ByteSequence bytes = (ByteSequence)unknownFields.values[j];
      // each entry is written as a group: start and end tags, type id and payload
      int groupTags = CodedSizes.computeTagSize(1) * 2;
      int typeIdTag = CodedSizes.computeTagSize(2);
      // For field number 5 with each tag size 1 and the number's varint size 1, the header is 1 +
      // 1 + 2 = 4, added to the size of the field-3 bytes entry.
      int header = CodedSizes.computeUInt32SizeNoTag(fieldNumber) + typeIdTag + groupTags;
      size += CodedSizes.computeBytesSize(3, bytes) + header;
    }
    unknownFields.memoizedSize = size;
    return size;
  }
  
  @Override
  public final void writeTo(Object message, FieldWriter writer)
  {
    this.extensionSchema.getClass();
    ExtensionStub.extensionsOf(message);
    throw null;
  }
  
  @Override
  public final int hashCodeOf(LiteMessage message)
  {
    this.unknownFieldSchema.getClass();
    return message.unknownFields.hashCode();
  }
  
  @Override
  public final void readFrom(Object message, FieldReader reader, ExtensionLookup registry)
  {
    this.unknownFieldSchema.getClass();
    ProtobufSchemaSet.getBuilderFromMessage(message);
    this.extensionSchema.getClass();
    message.getClass();
    throw new ClassCastException();
  }
  
  @Override
  public final boolean fieldsEqual(LiteMessage first, LiteMessage second)
  {
    this.unknownFieldSchema.getClass();
    // Only unknown fields are compared here; messages with equal unknownFields pass this check.
    if (!first.unknownFields.equals(second.unknownFields)) {
      return false;
    }
    return true;
  }
}
