/*
 * Holds a ProviderDelegate behind ProviderWrapperInterface and adds no behaviour of its own.
 */
package unnamed;

public final class DelegatingWrapper implements ProviderWrapperInterface {
    public final ProviderDelegate delegate;

    public DelegatingWrapper(ProviderDelegate providerDelegate) {
        this.delegate = providerDelegate;
    }
}
