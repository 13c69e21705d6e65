/*
 * Builds a MetricsClient from injected providers, creating a new client and a new Repository on
 * each call to get(). The constructor only stores providers; get() reads a settings value and a
 * transport source straight from their holders and pulls the remaining dependencies from their
 * providers. It then opens an event transport under a fixed name with proto payload encoding and
 * wraps it in a TransportAdapter before passing it to the client with the other dependencies.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ClientFactory implements ComponentFactory {
    public final ModuleProvider storageProvider;
    public final BoundProvider configProvider;
    public final BoundProvider executorProvider;
    public final ModuleProvider settingsProvider;
    public final InstanceHolder transportProvider;
    public final BoundProvider clockProvider;

    /**
     * Arguments are stored under names that do not follow their position, e.g. the third argument
     * becomes clockProvider and the fourth storageProvider.
     */
    public ClientFactory(ModuleProvider provider, InstanceHolder instanceHolder, BoundProvider boundProvider, ModuleProvider provider2, ExtraProvider extraProvider, BoundProvider boundProvider2, BoundProvider boundProvider3) {
        this.settingsProvider = provider;
        this.transportProvider = instanceHolder;
        this.clockProvider = boundProvider;
        this.storageProvider = provider2;
        this.configProvider = boundProvider2;
        this.executorProvider = boundProvider3;
    }

    @Override // unnamed.ComponentFactory
    public final Object get() {
        ApiKeyUtils apiKeyUtils = (ApiKeyUtils) this.settingsProvider.holder.value;
        TransportSource transportSource = (TransportSource) this.transportProvider.instance;
        AnalyticsConnection analyticsConnection = (AnalyticsConnection) this.clockProvider.get();
        InstallationsApi installationsApi = (InstallationsApi) this.storageProvider.get();
        Repository repository = new Repository();
        ListenerManager listenerManager = (ListenerManager) this.configProvider.get();
        Executor executor = (Executor) this.executorProvider.get();
        SwitchHandler switchHandler = new SwitchHandler(1);
        // The transport source must be a TransportSourceImpl, otherwise this cast throws
        // ClassCastException.
        EventTransport transport = ((TransportSourceImpl) transportSource).getTransport("FIREBASE_INAPPMESSAGING", new PayloadEncoding("proto"), switchHandler);
        return new MetricsClient(new TransportAdapter(transport, 1), analyticsConnection, apiKeyUtils, installationsApi, repository, listenerManager, executor);
    }
}
