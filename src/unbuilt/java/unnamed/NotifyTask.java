/*
 * Holds one notification to post for a package under an id, and sends it as a one-way binder call
 * over a side channel.
 */
package unnamed;

import android.app.Notification;
import android.os.Parcel;
import android.os.RemoteException;

public final class NotifyTask
{
  public final String packageName;
  public final int id;
  public final Notification notification;

  public NotifyTask(String packageName, int id, Notification notification)
  {
    this.packageName = packageName;
    this.id = id;
    this.notification = notification;
  }

  /**
   * The channel must be the proxy type or the cast throws. The parcel holds the interface token,
   * package name, id and a null tag, then a presence flag of 1 or 0 followed by the notification
   * itself; it is recycled in finally even if transact throws.
   */
  public final void send(NotificationSideChannel sideChannel) throws RemoteException {
    NotificationSideChannelProxy proxy = (NotificationSideChannelProxy) sideChannel;
    Parcel parcel = Parcel.obtain();
    try {
      parcel.writeInterfaceToken(NotificationSideChannel.DESCRIPTOR);
      parcel.writeString(this.packageName);
      parcel.writeInt(this.id);
      parcel.writeString(null);
      if (this.notification != null) {
        parcel.writeInt(1);
        this.notification.writeToParcel(parcel, 0);
      } else {
        parcel.writeInt(0);
      }
      // One-way call: no reply parcel.
      proxy.remote.transact(1, parcel, null, 1);
    } finally {
      parcel.recycle();
    }
  }

  @Override
  public final String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("NotifyTask[");
    builder.append("packageName:").append(this.packageName);
    builder.append(", id:").append(this.id);
    builder.append(", tag:").append((String) null);
    builder.append("]");
    return builder.toString();
  }
}
