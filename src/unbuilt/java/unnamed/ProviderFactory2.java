/*
 * Creates a ScreenStateProvider from a ScreenStateReceiver passed as its delegate.
 */
package unnamed;

public abstract interface ProviderFactory2 {
    public abstract ScreenStateProvider createProvider(ScreenStateReceiver delegate);
}
