package unnamed;

import android.os.IInterface;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;

/**
 * Binder interface for location callbacks; each method handles one incoming call.
 */
public interface SD1 extends IInterface {
    /**
     * Called with new location data.
     */
    void zzd(LocationResult result);

    /**
     * Called with the current location availability.
     */
    void zze(LocationAvailability availability);

    void zzf();
}
