/*
 * Picks the process-wide context storage once, during class initialization.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Level;

public abstract class StorageHolder {


    public static final ContextStorage storage;



    static ContextStorage createStorage(){
        ContextStorage rslt;
        AtomicReference<Throwable> deferredStorageFailure = new AtomicReference<Throwable>();
        try {
            Class<?> clazz;
            // A class found under this name is built through its public no-argument constructor;
            // if the class is absent the default storage is used, while any other failure,
            // including a class that is not a ContextStorage, stops initialization with a
            // RuntimeException.
            clazz = Class.forName("io.grpc.override.ContextStorageOverride");
            rslt = clazz.asSubclass(ContextStorage.class).getConstructor(new Class<?>[0]).newInstance(new Object[0]);
        } catch (ClassNotFoundException e) {
            deferredStorageFailure.set(e);

            rslt = new DefaultContextStorage();
        } catch (Exception e) {
            throw new RuntimeException("Storage override failed to initialize", e);
        }
        // The missing-class error is logged at FINE only after the storage has been chosen.
        Throwable failure = deferredStorageFailure.get();
        if (failure != null) {
            ContextLog.logger.log(
                    Level.FINE,
                    "Storage override doesn't exist. Using default",
                    failure);
        }
        return rslt;
    }

    static {
        storage=createStorage();
    }
}
