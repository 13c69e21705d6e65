/*
 * Factory that builds a new PackageInfoRequest on each zzb call. It gets a Context, RequestInfo,
 * PackageInfo, String and SignalInfo from five injected providers, in the order the constructor
 * stores them, and casts each one to that type.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.google.android.gms.internal.ads.zzcok;
import com.google.android.gms.internal.ads.zzcpa;
import com.google.android.gms.internal.ads.zzinw;
import com.google.android.gms.internal.ads.zziof;

public final class PackageInfoRequestFactory implements zzinw {
    public final zzcok contextProvider;
    public final zzcpa requestProvider;
    public final zziof packageInfoProvider;
    public final zziof stringProvider;
    public final zziof signalProvider;

    public PackageInfoRequestFactory(zzcok zzcokVar, zzcpa zzcpaVar, zziof zziofVar, zziof zziofVar2, zziof zziofVar3) {
        this.contextProvider = zzcokVar;
        this.requestProvider = zzcpaVar;
        this.packageInfoProvider = zziofVar;
        this.stringProvider = zziofVar2;
        this.signalProvider = zziofVar3;
    }

    @Override
    public final PackageInfoRequest zzb() {
        // Each provider is asked for its value again on every call, and a value of the wrong type
        // fails here with ClassCastException.
        return new PackageInfoRequest((Context) this.contextProvider.zzb(), (RequestInfo) this.requestProvider.zzb(), (PackageInfo) this.packageInfoProvider.zzb(), (String) this.stringProvider.zzb(), (SignalInfo) this.signalProvider.zzb());
    }
}
