/*
 * Binder interface returning a client id and a session token, remotely.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface AdIdentityService extends IInterface {
  String getClientId() throws RemoteException;
  String getSessionToken() throws RemoteException;
}
