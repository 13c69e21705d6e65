/*
 * Captures the service's session token once at construction and returns it from toString. A
 * RemoteException is logged and leaves the value null, so toString can return null.
 */
package unnamed;

import android.os.RemoteException;

public final class VersionString implements Describable {
    public final AdIdentityService wrapped;

    public VersionString(AdIdentityService adIdentityService) {
        String str;
        this.wrapped = adIdentityService;
        try {
            str = adIdentityService.getSessionToken();
        } catch (RemoteException e) {
            AdLogger.logError("", e);
            str = null;
        }
        this.value = str;
    }

    @Override
    public final String toString() {
        return this.value;
    }

    public final String value;
}
