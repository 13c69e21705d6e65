/*
 * Loads an ad request by one of two paths. When both the zzblf.zzc flag and the AdFlagsHolder flag
 * for zzbjg.zzmO are true, a ConnectedNotifier is queued on AdExecutors. Otherwise RequestBuilder
 * builds the request and AdLoadService.zze receives it.
 */
package unnamed;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzbix;
import com.google.android.gms.internal.ads.zzbjg;
import com.google.android.gms.internal.ads.zzblf;

public final class AdRequestLoader {
    public final Context context;
    public final AdLoadService loader;

    public AdRequestLoader(Context context, AdLoadService adCreator) {
        this.context = context;
        this.loader = adCreator;
    }

    public final void load(LoadRequest adRequest) {
        SettingsSnapshot a = adRequest.settings;
        Context c = context;
        zzbjg.zza(c);
        // The executor path runs only if both flags are true; load then returns without calling
        // the service directly.
        if ((Boolean) zzblf.zzc.zze()) {
            zzbix d = zzbjg.zzmO;
            if ((Boolean) AdFlagsHolder.instance.flags.zzd(d)) {
                AdExecutors.executor.execute(new ConnectedNotifier(this, 3, a, false));
                return;
            }
        }
        try {
            loader.zze(RequestBuilder.build(c, a));
        } catch (RemoteException e) {
            // A RemoteException from the service is logged and not passed on to the caller.
            AdLogger.error("Failed to load ad.", e);
        }
    }
}
