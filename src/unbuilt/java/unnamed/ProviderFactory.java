/*
 * Builds one of three object graphs on each get, chosen by kind, from the source, first and second
 * fields. Kind 0 makes a Result2 holding a session and the state's enabled flag, and registers a
 * new Callback with the provider. Kind 1 makes a Presenter. Any other kind fetches from all three
 * providers and builds a DependencyPair from the source and second values.
 */
package unnamed;

import android.app.Application;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ProviderFactory implements DelegateProvider {
    public final int kind;
    public final Object source;
    public final Provider4 first;
    public final Provider4 second;

    public ProviderFactory(Object source, Provider4 first, Provider4 second, int kind) {
        this.kind = kind;
        this.source = source;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object get() {
        Object delegate;
        switch (this.kind) {
            case 0:
                Session session = (Session)((Provider) this.first).get();
                Provider2 provider = (Provider2)((Provider3) this.second).get();

                // For kind 0, source is a State; for the other kinds it is cast to Provider4 and
                // called.
                State state = (State)this.source;
                Result2 result = new Result2();
                result.session = session;
                // The flag is read once here and copied into a new AtomicBoolean, so later changes
                // to it go through the result.
                result.enabled = new AtomicBoolean(((ApiKeyUtils) state.apiKeyUtils).isEnabled());
                Callback callback = new Callback(15);
                Registry registry = (Registry)provider;
                // register runs on every kind-0 get, each time with a fresh Callback.
                registry.register(registry.target, callback);
                return result;
            case 1:
                Config config = (Config)((Provider4) this.source).get();
                Application application = (Application)this.first.get();
                Repository repository = (Repository)((SwitchSupplier) this.second).get();
                return new Presenter(config, application, repository);
            default:
                Dependency a = (Dependency)((Provider4) this.source).get();
                Dependency b = (Dependency)this.first.get();
                Dependency c = (Dependency)this.second.get();
                delegate = new DependencyPair(a, c);
        }

        return delegate;
    }
}
