package unnamed;

import android.app.Notification;
import android.app.Service;
import android.content.pm.ServiceInfo;

/**
 * Promotes a service to the foreground from API 29, with the service types its manifest entry
 * declares.
 */
public final class ForegroundServiceHelper {
    private ForegroundServiceHelper() {
    }

    public static void startForeground(Service service, int id, Notification notification) {
        service.startForeground(id, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MANIFEST);
    }
}
