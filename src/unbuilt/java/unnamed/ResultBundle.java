/*
 * A parcelable that carries a result code, a request code and an extras Bundle. writeToParcel
 * writes them as fields 1, 2 and 3 inside one MapFactory object frame. Each int is preceded by a
 * writeHeader call with 4.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class ResultBundle extends ParcelableBase {
	public final int resultCode;

	public final int requestCode;

	public final Bundle extras;

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		int start = MapFactory.beginObject(20293, dest);

		MapFactory.writeHeader(dest, 1, 4);
		dest.writeInt(resultCode);

		MapFactory.writeHeader(dest, 2, 4);
		dest.writeInt(requestCode);

		MapFactory.writeBundle(dest, 3, extras, false);

		MapFactory.endObject(start, dest);

	}

	public static final Parcelable.Creator<ResultBundle> CREATOR = new ResultParcelCreator(10);

	public ResultBundle(int resultCode, int requestCode, Bundle extras) {
		this.resultCode = resultCode;
		this.requestCode = requestCode;
		this.extras = extras;
	}
}
