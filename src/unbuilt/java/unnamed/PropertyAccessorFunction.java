/*
 * Supplies a value for a Kotlin reflection property, chosen by mode. Mode 0 builds a new Getter
 * for the property on each call; any other mode returns property.w().
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.KProperty2Impl;

public final class PropertyAccessorFunction implements Function0 {
    public final int mode;
    public final KProperty2Impl property;

    public PropertyAccessorFunction(KProperty2Impl kProperty2Impl, int i) {
        this.mode = i;
        this.property = kProperty2Impl;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                // The value read from P0 is discarded; only the branch result is returned.
                int i = KProperty2Impl.P0;
                KProperty2Impl kProperty2Impl = this.property;
                return new KProperty2Impl.Getter<>(kProperty2Impl);
            default:
                int i2 = KProperty2Impl.P0;
                return this.property.w();
        }
    }
}
