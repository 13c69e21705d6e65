/*
 * Keeps either a plain context object or, when built with a Registrar, a cache, a lock and a list.
 * It also reads an application meta-data flag that turns on billing override testing. The flag
 * check casts the context to the subscription activity type and falls back to false on any
 * failure.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.internal.play_billing.zzc;
import com.talvofen.speedcam.SubscrActivity;

import java.util.ArrayList;

public final class BillingOverrides {

    public final Object context;
    public volatile Object cache;
    public volatile Object lock;

    public BillingOverrides(Object context) {
        this.context = context;
    }

    /**
     * The fields are filled before the listener is registered, so a callback made during register
     * already sees them set.
     */
    public BillingOverrides(Registrar builder) {
        this.cache = new ConcurrentCache();
        this.lock = new SyncHelper(19);
        this.context = new ArrayList();
        builder.register(new RegistrarListener(this));
    }

    public boolean isBillingOverrideEnabled() {
        try {
            Context subscrActivity = (SubscrActivity) this.context;

            // Need to use GET_META_DATA so that we get back meta data from the application.
            Bundle bundle = subscrActivity.getPackageManager().getApplicationInfo(subscrActivity.getPackageName(), 128).metaData;
            // A missing key reads as false. If the app has no meta-data at all, bundle is null and
            // the resulting exception is caught below.
            return bundle.getBoolean("com.google.android.play.billingclient.enableBillingOverridesTesting", false);
        } catch (Exception e) {
            // Every exception, including a failed cast of context, is handed to zzc.zzp with the
            // tag and message, and the method then returns false.
            zzc.zzp("BillingClient", "Unable to retrieve metadata value for enableBillingOverridesTesting.", e);
        }
        return false;
    }

}
