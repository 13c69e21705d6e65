/*
 * Supplies a value for a Kotlin reflection property setter. Kind 0 returns the setter descriptor
 * of the property descriptor, creating a default one via DescriptorFactory when the property has
 * none. Any other kind returns the result of KPropertyImplKt.a with false.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;
import kotlin.reflect.jvm.internal.KPropertyImpl;
import kotlin.reflect.jvm.internal.KPropertyImplKt;
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.PropertySetterDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations;
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorFactory;

public final class SetterValueSupplier implements Function0 {

    public final int kind;
    public final KPropertyImpl.Setter setter;

    public SetterValueSupplier(final KPropertyImpl.Setter setter, final int kind) {
        this.kind = kind;
        this.setter = setter;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            default: {
                final KProperty[] variant = KPropertyImpl.Setter.I0;
                return KPropertyImplKt.a(setter, false);
            }
            case 0: {
                final KProperty[] variant = KPropertyImpl.Setter.I0;
                PropertySetterDescriptor setterDescr = setter.x().s().getSetter();

                // With no setter descriptor, a default is built from the same property descriptor,
                // with Annotations.Companion.b passed for both annotation arguments.
                if (setterDescr == null) {
                    PropertyDescriptor prop = setter.x().s();
                    Annotations annots = Annotations.Companion.b;
                    setterDescr = DescriptorFactory.d(prop, annots, annots);
                }

                return setterDescr;
            }
        }
    }
}
