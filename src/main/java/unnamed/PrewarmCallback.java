/*
 * Binder interface reporting a prewarm's completion or error, each with a result bundle.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface PrewarmCallback extends IInterface {
  void onError(Bundle resultData) throws RemoteException;

  void onPrewarmCompleted(Bundle resultData) throws RemoteException;
}
