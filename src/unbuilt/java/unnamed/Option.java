/*
 * Named option identified only by its key. Equality and hashCode use only the key, so two options
 * with the same key but different values or updaters are equal. The key must be non-empty, and of
 * builds an option with the shared DEFAULT_ENCODER updater.
 */
package unnamed;

import android.text.TextUtils;

public final class Option {
    public static final IntentLauncher DEFAULT_ENCODER = new IntentLauncher(8);
    public final String key;
    public final Object value;
    public final Updater updater;
    public volatile byte[] cachedKeyBytes;

    public Option(String str, Object obj, Updater updater) {
        // TextUtils.isEmpty rejects both a null key and a zero-length key.
        if (TextUtils.isEmpty(str)) {
            throw new IllegalArgumentException("Must not be null or empty");
        } else {
            this.key = str;
            this.value = obj;
            this.updater = updater;
        }
    }

    /**
     * Arguments come value first and key second, the reverse of the constructor.
     */
    public static Option of(Object obj, String str) {
        return new Option(str, obj, DEFAULT_ENCODER);
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof Option)) {
            return false;
        } else {
            Option option = (Option) obj;
            return this.key.equals(option.key);
        }
    }

    @Override
    public final int hashCode() {
        return this.key.hashCode();
    }

    @Override
    public final String toString() {
        return BillingLogger.concat(new StringBuilder("Option{key='"), this.key, "'}");
    }
}
