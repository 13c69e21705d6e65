package com.google.android.gms.maps.model;

/**
 * Stand-in for play-services-maps' marker options (see SupportMapFragment).
 */
public final class MarkerOptions {
    LatLng position;
    BitmapDescriptor icon;
    boolean flat;
    float anchorU = 0.5f;
    float anchorV = 1f;
    float rotation;
    float infoWindowAnchorU = 0.5f;
    float infoWindowAnchorV;
    float alpha = 1f;
    float zIndex;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions flat(boolean flat) {
        this.flat = flat;
        return this;
    }

    public MarkerOptions anchor(float u, float v) {
        anchorU = u;
        anchorV = v;
        return this;
    }

    public MarkerOptions rotation(float rotation) {
        this.rotation = rotation;
        return this;
    }

    public MarkerOptions infoWindowAnchor(float u, float v) {
        infoWindowAnchorU = u;
        infoWindowAnchorV = v;
        return this;
    }

    public MarkerOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public MarkerOptions alpha(float alpha) {
        this.alpha = alpha;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }
}
