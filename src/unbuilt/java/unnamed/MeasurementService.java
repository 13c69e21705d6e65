/*
 * Binder interface for a remote measurement service covering sessions, event logging, user
 * properties, conditional user properties and the app instance id. Most calls take an
 * AnalyticsRequest, and every method except logEventBatch declares RemoteException, so callers
 * must handle a failed remote call on all the others.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface MeasurementService extends IInterface {
    void beginSession(AnalyticsRequest analytics) throws RemoteException;
    void endSession(AnalyticsRequest analytics) throws RemoteException;
    byte[] logEventPayload(EventData eventParcel, String origin) throws RemoteException;
    void logEventAtTime(long timestamp, String name, String value, String appId) throws RemoteException;
    void setConditionalUserProperty(ConditionalPropertyData conditionalUserProperty, AnalyticsRequest analytics) throws RemoteException;
    void logEvent(EventData eventParcel, AnalyticsRequest analytics) throws RemoteException;
    List queryUserPropertiesByName(String origin, String name, boolean includeInternal, AnalyticsRequest analytics) throws RemoteException;
    void setUserProperty(UserPropertyData userAttributeParcel, AnalyticsRequest analytics) throws RemoteException;
    void resetAppInstanceId(AnalyticsRequest analytics) throws RemoteException;
    String getAppInstanceId(AnalyticsRequest analytics) throws RemoteException;
    void logEventBatch(Bundle bundle, AnalyticsRequest analytics);
    BundleResult getSessionId(AnalyticsRequest analytics) throws RemoteException;
    /**
     * Unlike the query methods that take an AnalyticsRequest, this one and queryUserProperties
     * name the app by an appId string.
     */
    List getConditionalUserProperties(String appId, String origin, String name) throws RemoteException;
    List runEventBatch(Bundle bundle, AnalyticsRequest analytics) throws RemoteException;
    List queryConditionalUserProperties(String origin, String name, AnalyticsRequest analytics) throws RemoteException;
    void disconnect(AnalyticsRequest analytics) throws RemoteException;
    List queryUserProperties(boolean includeInternal, String appId, String origin, String name) throws RemoteException;

}
