/*
 * Binder interface whose single remote call passes a string and two remote object handles.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface AdPreloaderCreator extends IInterface {

   void createAdPreloader(String text, RemoteObjectHandle firstHandle, RemoteObjectHandle secondHandle) throws RemoteException;
}
