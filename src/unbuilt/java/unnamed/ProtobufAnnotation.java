/*
 * Represents a field annotation value built in code that carries a protobuf tag with the default
 * integer encoding. equals, hashCode and toString are all derived from those two values, and
 * hashCode combines them with fixed constants.
 */
package unnamed;

public final class ProtobufAnnotation implements ProtoFieldAnnotation {
    public final int tag;

    public ProtobufAnnotation(int i) {
        this.tag = i;
    }

    @Override // unnamed.ProtoFieldAnnotation
    public final Class annotationType() {
        return ProtoFieldAnnotation.class;
    }

    @Override // unnamed.ProtoFieldAnnotation
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProtoFieldAnnotation)) {
            return false;
        }
        // Any ProtoFieldAnnotation passed in must be a ProtobufAnnotation for this cast; equality
        // then comes down to the tag, e.g. tag 3 equals tag 3 but not tag 4.
        ProtobufAnnotation other = (ProtobufAnnotation) ((ProtoFieldAnnotation) obj);
        if (this.tag != other.tag) {
            return false;
        }
        IntEncodingType encoding = IntEncodingType.DEFAULT;
        other.getClass();
        return encoding.equals(encoding);
    }

    @Override // unnamed.ProtoFieldAnnotation
    public final int hashCode() {
        // Equal tags give equal hashes because the encoding term is the same for every instance.
        return (0xde0d66 ^ this.tag) + (IntEncodingType.DEFAULT.hashCode() ^ 0x79ad669e);
    }

    @Override // unnamed.ProtoFieldAnnotation
    public final String toString() {
        return "@com.google.firebase.encoders.proto.Protobuf(tag=" + this.tag + ", intEncoding=" + IntEncodingType.DEFAULT + ")";
    }
}
