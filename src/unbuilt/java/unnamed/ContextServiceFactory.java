/*
 * Builds a new ContextService on each get call from a held Context and values drawn from six
 * providers. Every call asks the providers again, so whether dependencies are shared depends on
 * each provider, and each call also creates its own SyncHelper and VariantCallback.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

public final class ContextServiceFactory implements InstanceFactory {

  public final ValueHolder contextHolder;
  public final Provider4 parserProvider;
  public final Provider4 cacheProvider;
  public final ScopedProvider configProvider;
  public final Provider4 executorProvider;
  public final Provider4 dispatcherProvider;
  public final Provider4 analyticsProvider;

  public ContextServiceFactory(ValueHolder c, Provider4 pt_provider, Provider4 ext_provider, ScopedProvider ak_provider, Provider4 lazyProvider, Provider4 networkConfigProvider, Provider4 autoProvider) {
    this.contextHolder = c;
    this.parserProvider = pt_provider;
    this.cacheProvider = ext_provider;
    this.configProvider = ak_provider;
    this.executorProvider = lazyProvider;
    this.dispatcherProvider = networkConfigProvider;
    this.analyticsProvider = autoProvider;
  }

  @Override
  public final Object get() {
    // The context is read from the holder's value field on each call rather than captured in the
    // constructor.
    Context context = (Context) this.contextHolder.value;
    ParserService parser = (ParserService) this.parserProvider.get();
    CacheStore cache = (CacheStore) this.cacheProvider.get();
    StatusMonitor monitor = (StatusMonitor) this.configProvider.get();
    Executor executor = (Executor) this.executorProvider.get();
    TaskDispatcher dispatcher = (TaskDispatcher) this.dispatcherProvider.get();
    SyncHelper syncHelper = new SyncHelper(21);
    VariantCallback variantCallback = new VariantCallback(19);
    AnalyticsTracker analytics = (AnalyticsTracker) this.analyticsProvider.get();
    // Arguments go in the order ContextService's constructor takes them; the casts above throw
    // ClassCastException if a provider yields another type.
    return new ContextService(context, parser, cache, monitor, executor, dispatcher, syncHelper, variantCallback, analytics);
  }
}
