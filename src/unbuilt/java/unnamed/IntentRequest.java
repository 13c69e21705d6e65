/*
 * Holds seven strings, an optional Intent, a listener, a flag and extras for writing to a Parcel.
 * The listener moves as a binder: the main constructor turns the binder back into an
 * IntentLaunchListener through BinderWrapper, and writeToParcel wraps it into a binder again. Each
 * convenience constructor fills either the Intent or the seven strings, leaves the rest null, sets
 * enabled to false and supplies a new empty Bundle.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable description of an intent to launch, with a listener passed as a binder.
 */
public final class IntentRequest extends SafeParcelableBase {
    public static final Parcelable.Creator<IntentRequest> CREATOR = new ParcelCreator(24);
    public final String type;
    public final Intent intent;
    public final String name;
    public final String tag;
    public final String key;
    public final String category;
    public final String action;
    public final String label;
    public final boolean enabled;
    public final IntentLaunchListener callback;
    public final Bundle extras;

    /**
     * Argument order differs from field order: name comes before type, and label comes before
     * category and action. writeToParcel follows this argument order for ids 2 to 8.
     */
    public IntentRequest(String name, String type, String key, String tag, String label, String category, String action, Intent intent, IBinder callbackBinder, boolean enabled, Bundle extras) {
        this.name = name;
        this.type = type;
        this.key = key;
        this.tag = tag;
        this.label = label;
        this.category = category;
        this.action = action;
        this.intent = intent;
        this.callback = (IntentLaunchListener) BinderWrapper.unwrap(BinderWrapper.asWrapper(callbackBinder));
        this.enabled = enabled;
        this.extras = extras;
    }

    @Override // unnamed.SafeParcelableBase
    public final void writeToParcel(Parcel parcel, int i) {
        // The value from beginHeader is handed to finishHeader at the end, so every field write
        // must come between those two calls; each field carries its own id, 2 through 12.
        int header = ParcelWriter.beginHeader(20293, parcel);
        ParcelWriter.writeString(parcel, 2, this.name, false);
        ParcelWriter.writeString(parcel, 3, this.type, false);
        ParcelWriter.writeString(parcel, 4, this.key, false);
        ParcelWriter.writeString(parcel, 5, this.tag, false);
        ParcelWriter.writeString(parcel, 6, this.label, false);
        ParcelWriter.writeString(parcel, 7, this.category, false);
        ParcelWriter.writeString(parcel, 8, this.action, false);
        ParcelWriter.writeParcelable(parcel, 9, this.intent, i, false);
        ParcelWriter.writeBinder(parcel, 10, new BinderWrapper(this.callback).asBinder());
        // The boolean has no writer of its own: a header for id 11 with length 4 comes first, then
        // the flag as an int, 1 for true and 0 for false.
        ParcelWriter.writeHeader(parcel, 11, 4);
        parcel.writeInt(this.enabled ? 1 : 0);
        ParcelWriter.writeBundle(parcel, 12, this.extras, false);
        ParcelWriter.finishHeader(header, parcel);
    }

    public IntentRequest(Intent intent, IntentLaunchListener callback) {
        // Intent form: all seven strings null, the listener wrapped into a binder, enabled false
        // and an empty Bundle.
        this((String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, intent, new BinderWrapper(callback).asBinder(), false, new Bundle());
    }

    public IntentRequest(String name, String type, String key, String tag, String label, String category, String action, IntentLaunchListener callback) {
        // String form: the Intent is null, the listener is wrapped into a binder, enabled is false
        // and extras is an empty Bundle.
        this(name, type, key, tag, label, category, action, (Intent) null, new BinderWrapper(callback).asBinder(), false, new Bundle());
    }
}
