/*
 * Wearable API operation that sends a request with code 15 to the bound service and supplies an
 * empty-list result on failure.
 */
package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.wearable.zza;
import com.google.android.gms.internal.wearable.zzc;

import java.util.ArrayList;

public final class WearableListOperation
        extends WearableOperation
{
  public WearableListOperation(OperationContext operationContext, int operationId)
  {
    super(operationContext, operationId);
  }

  @Override
  public final void doExecute(ClientContext rawClientContext)
          throws RemoteException
    {
      zza service = (WearableService)((WearableClient)rawClientContext).getService();
      // The callback wraps this operation and is written into the request parcel as a binder, so
      // the service can reply through it.
      WearableCallback callback = new WearableCallback(this, 0);
      Parcel parcel = service.zza();
      int ignored = zzc.zza;
      parcel.writeStrongBinder(callback);
      service.zzP(15, parcel);
  }

  @Override
  public final Result createFailedResult(Status status) {
    // Failure results carry the status together with an empty list.
    return new WearableResult(status, new ArrayList());
  }
}
