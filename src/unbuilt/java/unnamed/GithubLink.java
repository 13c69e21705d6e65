/*
 * A parcelable Transformer holding a host that is validated on construction. getHost always
 * reports github.com, while the stored host is what gets parcelled and copied.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class GithubLink extends Transformer {
	public static final Parcelable.Creator<GithubLink> CREATOR = new CredentialParcelCreator(19);

	public GithubLink(String host) {
		Checks.validate(host);
		this.host = host;
	}

	public final String host;

	@Override public String getHost() {return "github.com";}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		int start = MapFactory.beginObject(20293, out);
		MapFactory.writeString(out, 1, host, false);
		MapFactory.endObject(start, out);
	}

	@Override
	public Transformer copy() {
		return new GithubLink(host);
	}
}
