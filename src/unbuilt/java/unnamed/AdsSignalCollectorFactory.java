/*
 * Factory that builds a new AdsSignalCollector from three providers each time zzb is called.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzeae;
import com.google.android.gms.internal.ads.zzinw;
import com.google.android.gms.internal.ads.zziof;

public final class AdsSignalCollectorFactory implements zzinw {
    public final zziof eventProvider;
    public final zziof locationProvider;
    public final zziof stringProvider;

    public AdsSignalCollectorFactory(zziof eventProvider, zziof locationProvider, zziof stringProvider) {
        this.eventProvider = eventProvider;
        this.locationProvider = locationProvider;
        this.stringProvider = stringProvider;
    }

    @Override
    public final Object zzb() {
        // Each call asks every provider afresh, in event, location, then string order. A provider
        // yielding another type fails with ClassCastException at its cast.
        zzeae event = (zzeae) this.eventProvider.zzb();
        LocationSignalSource location = (LocationSignalSource) this.locationProvider.zzb();
        String identifier = (String) this.stringProvider.zzb();
        return new AdsSignalCollector(event, location, identifier);
    }
}
