/* Stand-in for Places SDK 4's Place (only 6.x is served, without this API). */
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;

public final class Place {
  private final String id;
  private final String displayName;
  private final LatLng location;

  public Place(String id, String displayName, LatLng location) {
    this.id = id;
    this.displayName = displayName;
    this.location = location;
  }

  public enum Field {
    ID, DISPLAY_NAME, LOCATION, FORMATTED_ADDRESS
  }

  public String getId() {
    return id;
  }

  public String getDisplayName() {
    return displayName;
  }

  public LatLng getLocation() {
    return location;
  }
}
