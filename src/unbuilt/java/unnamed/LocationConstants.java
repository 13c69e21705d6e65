/*
 * Exposes the location service API object zzaj.zzb as LOCATION_API and creates one zzaf when the
 * class loads.
 */
package unnamed;

import com.google.android.gms.internal.location.zzaf;
import com.google.android.gms.internal.location.zzaj;

public abstract class LocationConstants {
    public static final ServiceApi LOCATION_API = zzaj.zzb;

    static {
        new zzaf();
    }
}
