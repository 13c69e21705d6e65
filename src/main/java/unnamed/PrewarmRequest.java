/*
 * Immutable value holding a target package name, a referrer, extra query parameters and an
 * optional window token, with value-based equality, hashing and a readable string form.
 */
package unnamed;

import android.os.IBinder;

import java.util.HashMap;

public final class PrewarmRequest {
    public final String targetAppPackageName;
    public final String referrer;
    public final HashMap extraQueryParams;
    public final IBinder windowToken;

    public PrewarmRequest(String targetAppPackageName, String referrer, HashMap extraQueryParams, IBinder windowToken) {
        this.targetAppPackageName = targetAppPackageName;
        this.referrer = referrer;
        this.extraQueryParams = extraQueryParams;
        this.windowToken = windowToken;
    }

    @Override
    public final boolean equals(Object o) {
        IBinder otherToken;
        if (o == this) {
            return true;
        }
        if (o instanceof PrewarmRequest) {
            PrewarmRequest other = (PrewarmRequest) o;
            // The first three fields are compared with their own equals, so they must be non-null;
            // only the window token may be null, and two null tokens count as equal.
            if (this.targetAppPackageName.equals(other.targetAppPackageName) && this.referrer.equals(other.referrer) && this.extraQueryParams.equals(other.extraQueryParams)) {
                otherToken = other.windowToken;
                if (this.windowToken == null) {
                    return otherToken == null;
                } else {
                    return this.windowToken.equals(otherToken);
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each field is folded in with XOR and multiplication by 1000003, so the same field values
        // always give the same hash; a null token contributes 0, which matches how equals treats
        // it.
        int hashCode = ((this.targetAppPackageName.hashCode() ^ 1000003) * 1000003 ^ this.referrer.hashCode()) * 1000003 ^ this.extraQueryParams.hashCode();
        return (this.windowToken == null ? 0 : this.windowToken.hashCode()) ^ (hashCode * 1000003);
    }

    @Override
    public final String toString() {
        String params = this.extraQueryParams.toString();
        String token = String.valueOf(this.windowToken);
        StringBuilder sb = new StringBuilder("HsdpPrewarmRequest{targetAppPackageName=");
        sb.append(this.targetAppPackageName);
        sb.append(", referrer=");
        sb.append(this.referrer).append(", extraQueryParams=").append(params).append(", windowToken=").append(token).append("}");
        return sb.toString();
    }
}
