/*
 * Forwards the default value and lookups to the wrapped target unchanged. Calling toString on the
 * String key returns the key itself, and a null key throws NullPointerException.
 */
package unnamed;

public final class StringKeyedDelegate implements KeyedLookup {

    public final LookupWrapper delegate;

    public StringKeyedDelegate(final LookupWrapper d) {
        delegate = d;
    }

    @Override
    public int defaultValue() {
        return delegate.target.defaultValue();
    }

    @Override
    public int lookup(LookupContext context, String str, int i) {
        final String key = str.toString();
        return delegate.target.lookup(context, key, i);
    }

}
