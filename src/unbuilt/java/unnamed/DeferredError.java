/*
 * Supplier that always fails: getError throws a ProviderException carrying message.
 */
package unnamed;

public final class DeferredError implements ValueSupplier {
    public String message;

    @Override
    public Object getError() {
        throw new ProviderException(this.message);
    }
}
