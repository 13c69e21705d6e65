/*
 * Binder stub that receives the ad metadata changed call and forwards it to an optional listener.
 */
package unnamed;

import android.os.Parcel;

import com.google.android.gms.internal.ads.zzbev;

public final class AdMetadataChangedStub extends zzbev implements OnAdMetadataChangedListener {
    public final AdMetadataListener listener;

    public AdMetadataChangedStub(AdMetadataListener listener) {
        super("com.google.android.gms.ads.internal.client.IOnAdMetadataChangedListener");
        this.listener = listener;
    }

    @Override
    public final void notifyAdMetadataChanged() {
        AdMetadataListener listener = this.listener;
        // The listener may be null from the constructor, and then the call is dropped.
        if (listener != null) {
            listener.onAdMetadataChanged();
        }

    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        // Only transaction code 1 is handled, and on success the reply gets a no-exception marker.
        // Any other code returns false, meaning it was not consumed.
        if (code != 1) {
            return false;
        } else {
            this.notifyAdMetadataChanged();
            reply.writeNoException();
            return true;
        }
    }
}
