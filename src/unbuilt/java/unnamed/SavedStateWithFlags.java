/*
 * Saved view state that adds a scroll position and an expanded flag to SavedStateBase. The Parcel
 * constructor reads them after the superclass data, in the order writeToParcel writes them, with
 * the flag stored as 1 or 0.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class SavedStateWithFlags extends SavedStateBase {

	public SavedStateWithFlags(Parcel in, ClassLoader loader) {
		super(in, loader);
		scrollPosition = in.readInt();
		isExpanded = in.readInt() != 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		super.writeToParcel(out, flags);
		out.writeInt(scrollPosition);
		out.writeInt(isExpanded ? 1 : 0);
	}

	// required field that makes Parcelables from a Parcel
	public static final Parcelable.Creator<SavedStateWithFlags> CREATOR = new ParcelableCreatorFactory(12);

	public int scrollPosition;
	public boolean isExpanded;

	public SavedStateWithFlags(Parcelable superState) {
		super(superState);
	}
}
