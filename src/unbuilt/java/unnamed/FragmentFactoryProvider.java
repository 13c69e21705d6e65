/*
 * Supplier that builds a new FragmentFactory on every get call from the current values of its four
 * providers, cast to Executor, EventManager, ZConfig and KSource; a provider returning another
 * type fails there with ClassCastException.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class FragmentFactoryProvider implements Supplier {
  public final Provider4 executorProvider;
  public final Provider4 emProvider;
  public final ZSource zProvider;
  public final Provider4 kProvider;

  public FragmentFactoryProvider(Provider4 executorProvider, Provider4 emProvider, ZSource zProvider, Provider4 kProvider) {
    this.executorProvider = executorProvider;
    this.emProvider = emProvider;
    this.zProvider = zProvider;
    this.kProvider = kProvider;
  }

  @Override
  public final Object get() {
    return new FragmentFactory(
                (Executor) this.executorProvider.get(),
                (EventManager) this.emProvider.get(),
                (ZConfig) this.zProvider.get(),
                (KSource) this.kProvider.get()
            );
  }
}
