package unnamed;

import com.google.android.gms.internal.location.zzbb;
import com.google.android.gms.internal.location.zzbi;
import com.google.android.gms.internal.location.zzcr;
import com.google.android.gms.internal.location.zzcz;

/**
 * The static block runs once, on first use of this class, for example when flags is read.
 */
public abstract class ServiceInitializer {
    public static final int flags;

    static {
        flags = 0;

        // Touches the location classes so that they get loaded and initialized
        ApiFeature feature = zzbi.zzb;
        new zzbb();
        new zzcr();
        new zzcz();
    }
}
