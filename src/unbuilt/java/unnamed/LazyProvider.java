/*
 * Wraps another provider so its value is created once, on the first get(), and returned from then
 * on, using double-checked locking over volatile fields.
 */
package unnamed;

public final class LazyProvider implements InstanceProvider {
    public static final Object UNINITIALIZED = new Object();
    public volatile Object value = UNINITIALIZED;
    public volatile InstanceProvider provider;

    public LazyProvider(InstanceProvider instanceProvider) {
        this.provider = instanceProvider;
    }

    @Override // unnamed.InstanceProvider
    public final Object get() {
        Object obj;
        Object obj2 = this.value;
        Object obj3 = UNINITIALIZED;
        if (obj2 == obj3) {
            synchronized (this) {
                obj = this.value;
                // Re-checked under the lock so two threads racing past the first check create the
                // value only once; clearing the provider afterwards lets it be garbage collected.
                if (obj == obj3) {
                    obj = this.provider.get();
                    this.value = obj;
                    this.provider = null;
                }
            }
            return obj;
        }
        return obj2;
    }
}
