/*
 * One provider class whose get result depends on kind. Kind 0, also set by the no-arg constructor,
 * builds a new IntentLauncher(10). Kinds 1 and 2 return Schedulers.primary and
 * Schedulers.secondary after passing them to ProviderChecks.requireNonNull. Kind 3 returns
 * AndroidSchedulers.mainThread(), and any other kind builds a new Repository. The owner argument
 * is not stored.
 */
package unnamed;

public final class SwitchSupplier implements DelegateProvider {
    public final int kind;

    public SwitchSupplier() {
        this.kind = 0;
    }

    public SwitchSupplier(Object owner, int kind) {
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return new IntentLauncher(10);
            case 1:
                Dependency dependency = Schedulers.primary;
                ProviderChecks.requireNonNull(dependency);
                return dependency;
            case 2:
                Dependency dependency2 = Schedulers.secondary;
                ProviderChecks.requireNonNull(dependency2);
                return dependency2;
            case 3:
                return AndroidSchedulers.mainThread();
            default:
                return new Repository();
        }
    }
}
