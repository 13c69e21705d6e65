/*
 * Holds three boolean settings flags as a Parcelable, built either directly or from a
 * SettingsFlags object. Fields 2, 3 and 4 carry the flags in that order, each written as int 1 for
 * true or 0 for false inside one framed object.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class SettingsParcel extends ParcelableBase {

    public static final Parcelable.Creator<SettingsParcel> CREATOR = new SettingsCreator(0);

    public final boolean collectionEnabled;

    public final boolean dataTransmission;

    public final boolean sessionsEnabled;

    public SettingsParcel(SettingsFlags flags) {
        // Copies the three booleans when constructed, so later changes to flags are not reflected
        // here.
        this(flags.collectionEnabled, flags.dataTransmission, flags.sessionsEnabled);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The start value from beginObject must reach finishObject after the last field, so any
        // new field belongs between the two calls.
        int start = ParcelWriter.beginObject(20293, parcel);
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.collectionEnabled ? 1 : 0);
        ParcelWriter.writeHeader(parcel, 3, 4);
        parcel.writeInt(this.dataTransmission ? 1 : 0);
        ParcelWriter.writeHeader(parcel, 4, 4);
        parcel.writeInt(this.sessionsEnabled ? 1 : 0);
        ParcelWriter.finishObject(start, parcel);
    }

    public SettingsParcel(boolean collectionEnabled, boolean dataTransmission, boolean sessionsEnabled) {
        this.collectionEnabled = collectionEnabled;
        this.dataTransmission = dataTransmission;
        this.sessionsEnabled = sessionsEnabled;
    }
}
