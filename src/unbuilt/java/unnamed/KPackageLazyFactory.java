/*
 * A zero-argument function whose invoke builds one of two values from a KPackageImpl, chosen by
 * kind. Being a Function0, it lets that value be computed only when invoke is called rather than
 * when the object is built.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.KPackageImpl;
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.ReflectKotlinClass;

public final class KPackageLazyFactory implements Function0 {
    // Selects which value is produced: 0 for the package data, otherwise the Kotlin class of the package
    public final int kind;
    public final KPackageImpl packageImpl;

    public KPackageLazyFactory(KPackageImpl kPackageImpl, int i) {
        this.kind = i;
        this.packageImpl = kPackageImpl;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        KPackageImpl impl = this.packageImpl;
        switch (this.kind) {
            case 0:
                int i = KPackageImpl.F0;
                return new kotlin.reflect.jvm.internal.a(impl);
            default:
                // Every kind other than 0 reaches this branch.
                Class cls = impl.D0;
                ReflectKotlinClass.Factory factory = ReflectKotlinClass.c;
                factory.getClass();
                return ReflectKotlinClass.Factory.a(cls);
        }
    }
}
