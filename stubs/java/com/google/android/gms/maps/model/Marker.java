package com.google.android.gms.maps.model;

import java.util.List;

/**
 * Stand-in for play-services-maps' marker (see SupportMapFragment): what its options said, as
 * changed since.
 */
public final class Marker {
    private static int count;
    private final List<Marker> markers;
    private final String id = "m" + count++;
    private LatLng position;
    private BitmapDescriptor icon;
    private float rotation;
    private final boolean flat;

    /** A marker of the map whose markers the list holds. */
    public Marker(List<Marker> markers, MarkerOptions options) {
        this.markers = markers;
        this.position = options.position;
        this.icon = options.icon;
        this.rotation = options.rotation;
        this.flat = options.flat;
    }

    public String getId() {
        return id;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public float getRotation() {
        return rotation;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public boolean isFlat() {
        return flat;
    }

    public void remove() {
        markers.remove(this);
    }
}
