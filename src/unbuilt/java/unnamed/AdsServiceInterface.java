/*
 * Declares the calls of a binder-backed ads service: looking up, checking, loading, registering
 * and releasing adapters by name or numeric id, and setting a callback. Only some methods declare
 * RemoteException, and callers of those must handle a failed remote call.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzbgz;
import com.google.android.gms.internal.ads.zzbvu;
import com.google.android.gms.internal.ads.zzcda;

import java.util.List;

public interface AdsServiceInterface extends IInterface {
    boolean checkPermission(int i, String str);

    AdapterInfo findAdapter(String str);

    zzbgz findAdapterCreator(String str);

    zzcda findAdapterStatus(String str);

    Bundle getAdapterExtras(int i);

    zzbgz getAdapterCreator(String str) throws RemoteException;

    zzcda getAdapterStatus(String str) throws RemoteException;

    AdapterInfo getAdapterInfo(String str) throws RemoteException;

    int getAdapterVersion(int i, String str);

    boolean isAdapterAllowed(int i, String str);

    boolean isAdapterEnabled(String str) throws RemoteException;

    boolean isAdapterReady(String str) throws RemoteException;

    boolean isAdapterLoaded(String str) throws RemoteException;

    /**
     * Returns nothing, so results can only arrive through the listener.
     */
    void loadAdapters(List list, AdapterListener listener);

    AdapterConfig resolveConfig(int i, String str);

    void setAdapterCallback(zzbvu callback) throws RemoteException;

    void releaseAdapter(int i) throws RemoteException;

    boolean registerAdapter(String str, AdapterConfig config, AdapterCallback callback);
}
