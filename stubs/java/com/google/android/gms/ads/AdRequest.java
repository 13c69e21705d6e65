// Stand-in for the Google Mobile Ads SDK's AdRequest (play-services-ads >= 20 is not served here).
package com.google.android.gms.ads;

public class AdRequest {
    /** The error code an ad load reports when the server has no ad to give. */
    public static final int ERROR_CODE_NO_FILL = 3;

    protected AdRequest(Builder builder) {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
