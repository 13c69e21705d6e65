/*
 * Binder-style interface that receives new locations and location state changes.
 */
package unnamed;

import android.location.Location;
import android.os.IInterface;

public interface LocationCallback extends IInterface {
    void onLocationChanged(Location location);

    void onLocationStateChanged();
}
