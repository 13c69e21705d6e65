/*
 * Binds the poi_filters_distance layout, a LinearLayout root holding a SeekBar and a title
 * TextView, both required. inflate creates the tree and calls bind, which looks each child up
 * beneath the root and throws with the id of the first one missing.
 */
package com.talvofen.speedcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvofen.speedcam.R;

public final class PoiFiltersDistanceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SeekBar sbSensitivity;

  @NonNull
  public final TextView title;

  private PoiFiltersDistanceBinding(@NonNull LinearLayout rootView, @NonNull SeekBar sbSensitivity,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.sbSensitivity = sbSensitivity;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PoiFiltersDistanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoiFiltersDistanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root is returned unattached; parent, if any, supplies layout params, and addView
    // attaches it only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.poi_filters_distance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoiFiltersDistanceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sb_sensitivity;
      SeekBar sbSensitivity = ViewBindings.findChildViewById(rootView, id);
      if (sbSensitivity == null) {
        break missingId;
      }

      // The title id is also looked up by the alert container binding; each search stays beneath
      // the given root, so the two layouts' titles are not mixed up.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root type fails here with
      // ClassCastException.
      return new PoiFiltersDistanceBinding((LinearLayout) rootView, sbSensitivity, title);
    }
    // If sb_sensitivity is absent, id still holds R.id.sb_sensitivity, so that name appears in the
    // message and title is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
