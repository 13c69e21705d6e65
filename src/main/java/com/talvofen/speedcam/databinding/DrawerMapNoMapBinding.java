/*
 * Wraps an inflated drawer_map_no_map layout whose RelativeLayout root holds a SwitchCompat and
 * two TextViews with the IDs mapText and radarText. Callers get an instance through inflate or
 * bind. bind checks that all three children exist, then exposes them, along with the root under a
 * second field name, as final fields. A missing child ends binding with a NullPointerException
 * naming its ID.
 */
package com.talvofen.speedcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvofen.speedcam.R;

public final class DrawerMapNoMapBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, because bind assigns it from the root cast, so changes made through
   * either field affect one view.
   */
  @NonNull
  public final RelativeLayout mapOrRadarLayout;

  @NonNull
  public final SwitchCompat mapRadarToggle;

  @NonNull
  public final TextView mapText;

  @NonNull
  public final TextView radarText;

  private DrawerMapNoMapBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout mapOrRadarLayout,
      @NonNull SwitchCompat mapRadarToggle, @NonNull TextView mapText, @NonNull TextView radarText) {
    this.rootView = rootView;
    this.mapOrRadarLayout = mapOrRadarLayout;
    this.mapRadarToggle = mapRadarToggle;
    this.mapText = mapText;
    this.radarText = radarText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerMapNoMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerMapNoMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Even when attachToParent is true, this call returns a binding for the inflated root, not for
    // parent.
    View root = inflater.inflate(R.layout.drawer_map_no_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerMapNoMapBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      // Taken before any lookup, so the block can fail only on the three child IDs. The cast
      // itself throws ClassCastException for a root that is not a RelativeLayout.
      RelativeLayout mapOrRadarLayout = (RelativeLayout) rootView;

      id = R.id.mapRadarToggle;
      SwitchCompat mapRadarToggle = ViewBindings.findChildViewById(rootView, id);
      if (mapRadarToggle == null) {
        break missingId;
      }

      id = R.id.mapText;
      TextView mapText = ViewBindings.findChildViewById(rootView, id);
      if (mapText == null) {
        break missingId;
      }

      id = R.id.radarText;
      TextView radarText = ViewBindings.findChildViewById(rootView, id);
      if (radarText == null) {
        break missingId;
      }

      return new DrawerMapNoMapBinding((RelativeLayout) rootView, mapOrRadarLayout,
          mapRadarToggle, mapText, radarText);
    }
    // For example, with mapText absent, id holds R.id.mapText here and the message ends with the
    // entry name mapText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
