/*
 * ValueSupplier whose get always throws ProviderException with the label, so the failure surfaces
 * only when a value is asked for.
 */
package unnamed;

public final class DeferredFailure implements ValueSupplier {
	
	public final int kind;
	public final String label;
	
	public DeferredFailure( final String label, final int kind ) {
		this.kind = kind;
		this.label = label;
	}
	
	@Override
	public String toString() {
		switch( kind ) {
			case 1: {
				final StringBuilder builder = new StringBuilder();
				// With kind 1 and label "x" the result is "<x>"; any other kind uses Object's
				// default string.
				builder.append('<');
				builder.append(label);
				builder.append('>');
				return builder.toString();
			}
			default:
				return super.toString();
		}
	}
	
	@Override
	public Object get() {
		throw new ProviderException(label);
	}
	
}
