package unnamed;

/**
 * A {@link InstanceProvider} which caches the value returned by a delegate provider.
 */
public final class ScopedProvider implements InstanceProvider {
    /**
     * Sentinel that no provider result can equal, so a null result is still cached and the
     * delegate is not called again.
     */
    public static final Object UNINITIALIZED = new Object();

    public volatile DelegateProvider provider;
    public volatile Object instance = UNINITIALIZED;

    /**
     * An already scoped provider is returned as is, so the value is not cached twice.
     */
    public static InstanceProvider wrap(DelegateProvider provider) {
        if (provider instanceof ScopedProvider) {
            return provider;
        }
        ScopedProvider scoped = new ScopedProvider();
        scoped.provider = provider;
        return scoped;
    }


    @Override
    @SuppressWarnings("DoubleCheckedLocking")
    public Object get() {
        // Double-checked locking: the volatile read serves the fast path, and the second read
        // under the lock keeps two threads from both calling the delegate.
        Object result = instance;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = instance;
                if (result == UNINITIALIZED) {
                    result = provider.get();
                    Object currentInstance = instance;

                    // A recursive call may already have stored a different instance.
                    if (currentInstance != UNINITIALIZED && currentInstance != result) {
                        throw new IllegalStateException(
                                "Scoped provider was invoked recursively returning different results: "
                                        + currentInstance
                                        + " & "
                                        + result
                                        + ". This is likely due to a circular dependency.");
                    }
                    instance = result;

                    // Null out the reference to the provider. We are never going to need it again, so we can
                    // make it eligible for GC.
                    provider = null;
                }
            }
        }
        return result;
    }
}
