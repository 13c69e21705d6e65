package com.google.android.gms.maps;

/**
 * Stand-in for play-services-maps' callback of the map that is ready (see SupportMapFragment).
 */
public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
