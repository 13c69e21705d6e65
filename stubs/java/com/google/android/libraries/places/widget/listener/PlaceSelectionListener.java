/* Stand-in for Places SDK 4's PlaceSelectionListener (only 6.x is served, without this API). */
package com.google.android.libraries.places.widget.listener;

import com.google.android.gms.common.api.Status;
import com.google.android.libraries.places.api.model.Place;

public interface PlaceSelectionListener {
  void onPlaceSelected(Place place);

  void onError(Status status);
}
