package com.google.android.gms.location;

import android.content.Context;

/**
 * Stand-in for Play services' LocationServices (play-services-location), whose fused provider
 * needs Google Play services, which this host lacks. Only the member the app calls: it hands out
 * the stand-in client over the platform's location manager.
 */
public class LocationServices {
    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }
}
