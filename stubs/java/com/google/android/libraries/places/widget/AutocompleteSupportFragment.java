/*
 * Stand-in for Places SDK 4's AutocompleteSupportFragment (only 6.x is served, without this API;
 * the real one asks Google's servers). A search box: a "latitude,longitude" entered is the picked
 * place; other text is looked up with the device's Geocoder, and the first address found is handed
 * to the listener as the picked place.
 */
package com.google.android.libraries.places.widget;

import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import androidx.fragment.app.Fragment;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener;
import java.io.IOException;
import java.util.List;

public class AutocompleteSupportFragment extends Fragment {
  private EditText searchBox;
  private CharSequence hint;
  private PlaceSelectionListener listener;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    searchBox = new EditText(inflater.getContext());
    searchBox.setSingleLine();
    searchBox.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
    searchBox.setHint(hint);
    searchBox.setOnEditorActionListener((view, action, event) -> {
      search(view.getText().toString());
      return true;
    });
    return searchBox;
  }

  /** The stand-in always fills every field it has. */
  public void setPlaceFields(List<Place.Field> fields) {}

  public void setHint(CharSequence hint) {
    this.hint = hint;
    if (searchBox != null) {
      searchBox.setHint(hint);
    }
  }

  public void setOnPlaceSelectedListener(PlaceSelectionListener listener) {
    this.listener = listener;
  }

  private void search(String text) {
    if (listener == null || text.trim().isEmpty()) {
      return;
    }
    String[] parts = text.split(",");
    if (parts.length == 2) {
      try {
        pick(text.trim(), new LatLng(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())));
        return;
      } catch (NumberFormatException e) {
        // Not coordinates: a name to look up.
      }
    }
    List<Address> found;
    try {
      found = new Geocoder(requireContext()).getFromLocationName(text, 1);
    } catch (IOException e) {
      listener.onError(new Status(CommonStatusCodes.NETWORK_ERROR, e.getMessage()));
      return;
    }
    if (found == null || found.isEmpty()) {
      listener.onError(new Status(CommonStatusCodes.ERROR, "No place found for " + text));
      return;
    }
    Address address = found.get(0);
    String name = address.getFeatureName() != null ? address.getFeatureName() : text;
    searchBox.setText(name);
    pick(name, new LatLng(address.getLatitude(), address.getLongitude()));
  }

  private void pick(String name, LatLng location) {
    listener.onPlaceSelected(new Place(location.latitude + "," + location.longitude, name, location));
  }
}
