/*
 * Declares an abstract Binder base for NotificationService, with transaction code constant 0.
 */
package unnamed;

import android.os.Binder;

public abstract class ServiceStub extends Binder implements NotificationService {
    public static final int DEFAULT_TRANSACTION = 0;
}
