/*
 * Supplies message info only in mode 0, which is the mode of the shared INSTANCE, and only for
 * subclasses of LW. isSupported applies the same test, so callers can check before asking.
 */
package unnamed;

public final class MessageInfoFactoryImpl
implements MessageInfoFactory2 {
    public static final MessageInfoFactoryImpl INSTANCE = new MessageInfoFactoryImpl(0);
    public final int mode;

    public MessageInfoFactoryImpl(int n) {
        this.mode = n;
    }

    @Override
    public final fM0 messageInfoFor(Class clazz) {
        switch (this.mode) {
            case 0: {
                // Unsupported classes fail fast. Any failure while reading the info through LW.e
                // and d(3) is rethrown as a RuntimeException that names the class.
                if (!LW.class.isAssignableFrom(clazz)) {
                    throw new IllegalArgumentException("Unsupported message type: ".concat(clazz.getName()));
                }
                try {
                    return (fM0)LW.e(clazz.asSubclass(LW.class)).d(3);
                }
                catch (Exception exception) {
                    throw new RuntimeException("Unable to get message info for ".concat(clazz.getName()), exception);
                }
            }
        }
        // Reached only for modes other than 0.
        throw new IllegalStateException("This should never be called.");
    }

    @Override
    public final boolean isSupported(Class clazz) {
        switch (this.mode) {
            case 0: {
                return LW.class.isAssignableFrom(clazz);
            }
        }
        return false;
    }
}
