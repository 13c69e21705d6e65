/*
 * A client-side Binder proxy that writes the interface token and the arguments into a Parcel and
 * sends them to the remote binder under transaction codes 1, 2 and 3.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class ServiceProxy implements RemoteInterface {
    public IBinder remote;

    @Override
    public void attachCallback(RemoteCallback callback, int id) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            // The token comes first, and the arguments follow in a fixed order and type that the
            // receiving side must read the same way.
            data.writeInterfaceToken(RemoteInterface.interfaceDescriptor);
            data.writeStrongInterface(callback);
            data.writeInt(id);
            remote.transact(2, data, reply, 0);
            // readException rethrows an exception reported by the remote side before any result is
            // read.
            reply.readException();
        } finally {
            // Both parcels go back to the pool in finally, even when the call throws.
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void sendStrings(int count, String[] values) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken(RemoteInterface.interfaceDescriptor);
            data.writeInt(count);
            data.writeStringArray(values);
            // A one-way call: there is no reply parcel, and transact does not wait for the remote
            // side to finish.
            remote.transact(3, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public int queryWithCallback(RemoteCallback callback, String query) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(RemoteInterface.interfaceDescriptor);
            data.writeStrongInterface(callback);
            data.writeString(query);
            remote.transact(1, data, reply, 0);
            reply.readException();
            return reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
