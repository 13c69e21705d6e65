/*
 * Binds the radar_started_scene layout, whose RelativeLayout root holds two text views, a nested
 * RelativeLayout and five image views. Both inflate overloads create the tree from that resource
 * and pass it to bind. bind looks up eight ids in a fixed order, stops at the first that is absent
 * and throws with its resource name. A binding is constructed only after every lookup has
 * succeeded, so its public fields are all non-null. The ids and field types match
 * RadarStoppedSceneBinding; only the inflated layout resource differs.
 */
package com.talvofen.speedcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvofen.speedcam.R;

public final class RadarStartedSceneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView addToDb;

  @NonNull
  public final TextView currentSpeed;

  /**
   * The lookup result is assigned to RelativeLayout, so a view of another type under gpsLayout
   * fails with ClassCastException during bind.
   */
  @NonNull
  public final RelativeLayout gpsLayout;

  @NonNull
  public final ImageView mapMode;

  @NonNull
  public final ImageView mapZoomIn;

  @NonNull
  public final ImageView mapZoomOut;

  @NonNull
  public final ImageView myLocation;

  @NonNull
  public final TextView speedUnit;

  private RadarStartedSceneBinding(@NonNull RelativeLayout rootView, @NonNull ImageView addToDb,
      @NonNull TextView currentSpeed, @NonNull RelativeLayout gpsLayout,
      @NonNull ImageView mapMode, @NonNull ImageView mapZoomIn, @NonNull ImageView mapZoomOut,
      @NonNull ImageView myLocation, @NonNull TextView speedUnit) {
    this.rootView = rootView;
    this.addToDb = addToDb;
    this.currentSpeed = currentSpeed;
    this.gpsLayout = gpsLayout;
    this.mapMode = mapMode;
    this.mapZoomIn = mapZoomIn;
    this.mapZoomOut = mapZoomOut;
    this.myLocation = myLocation;
    this.speedUnit = speedUnit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadarStartedSceneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadarStartedSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflater from attaching, and the parent only lends layout
    // parameters. The addView below attaches when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.radar_started_scene, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadarStartedSceneBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step overwrites id before its lookup, so after a break id holds exactly the lookup that
    // failed. For example, if add_to_db and current_speed are found but gpsLayout is not, the
    // error names gpsLayout and the remaining five ids are never searched.
    missingId: {
      id = R.id.add_to_db;
      ImageView addToDb = ViewBindings.findChildViewById(rootView, id);
      if (addToDb == null) {
        break missingId;
      }

      id = R.id.current_speed;
      TextView currentSpeed = ViewBindings.findChildViewById(rootView, id);
      if (currentSpeed == null) {
        break missingId;
      }

      id = R.id.gpsLayout;
      RelativeLayout gpsLayout = ViewBindings.findChildViewById(rootView, id);
      if (gpsLayout == null) {
        break missingId;
      }

      id = R.id.map_mode;
      ImageView mapMode = ViewBindings.findChildViewById(rootView, id);
      if (mapMode == null) {
        break missingId;
      }

      id = R.id.map_zoom_in;
      ImageView mapZoomIn = ViewBindings.findChildViewById(rootView, id);
      if (mapZoomIn == null) {
        break missingId;
      }

      id = R.id.map_zoom_out;
      ImageView mapZoomOut = ViewBindings.findChildViewById(rootView, id);
      if (mapZoomOut == null) {
        break missingId;
      }

      id = R.id.my_location;
      ImageView myLocation = ViewBindings.findChildViewById(rootView, id);
      if (myLocation == null) {
        break missingId;
      }

      id = R.id.speed_unit;
      TextView speedUnit = ViewBindings.findChildViewById(rootView, id);
      if (speedUnit == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a RelativeLayout.
      return new RadarStartedSceneBinding((RelativeLayout) rootView, addToDb, currentSpeed,
          gpsLayout, mapMode, mapZoomIn, mapZoomOut, myLocation, speedUnit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
