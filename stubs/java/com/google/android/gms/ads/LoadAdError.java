// Stand-in for the Google Mobile Ads SDK's LoadAdError (play-services-ads >= 20 is not served here).
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    /** What every ad load of this stand-in reports: there is no ad service here. */
    public static LoadAdError noFill() {
        return new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads");
    }
}
