/*
 * Deferred computation of a deserialized property's annotation list, run when invoke is called. It
 * asks the deserializer for a container. If one exists, it reads annotations for the property
 * through e.i when fromDelegate is set, or through e.h otherwise, and converts the result with
 * ListUtils.toList.
 */
package unnamed;

import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.MemberDeserializer;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ProtoContainer;

public final class PropertyAnnotationsSupplier implements Function0 {
    public final MemberDeserializer deserializer;
    public final boolean fromDelegate;
    public final ProtoBuf.Property property;

    public PropertyAnnotationsSupplier(final MemberDeserializer deserializer, final boolean fromDelegate, final ProtoBuf.Property property) {
        this.deserializer = deserializer;
        this.fromDelegate = fromDelegate;
        this.property = property;
    }

    @Override
    public final Object invoke() {
        final MemberDeserializer outer = this.deserializer;
        final ProtoContainer container = outer.a(outer.a.c);
        List annotations;
        if (container != null) {
            if (this.fromDelegate) {
                annotations = ListUtils.toList((Iterable) outer.a.a.e.i(container, this.property));
            } else {
                annotations = ListUtils.toList((Iterable) outer.a.a.e.h(container, this.property));
            }
        } else {
            annotations = null;
        }
        // A missing container and a null conversion result both fall back to EmptyList.A0.
        if (annotations == null) {
            annotations = EmptyList.A0;
        }
        return annotations;
    }
}
