/*
 * Wraps an inflated drawer_speed_unit layout: a RelativeLayout root holding a SwitchCompat and two
 * TextViews with the IDs kmhText and mphText. inflate builds the tree, and bind checks each
 * required child by ID. bind returns the wrapper, or a NullPointerException naming the first ID
 * not found. The root is exposed both through getRoot and through the mapOrRadarLayout field.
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

public final class DrawerSpeedUnitBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView kmhText;

  /**
   * Points at the root view itself, not at a child, so it and rootView are one object.
   */
  @NonNull
  public final RelativeLayout mapOrRadarLayout;

  @NonNull
  public final TextView mphText;

  @NonNull
  public final SwitchCompat speedUnitToggle;

  private DrawerSpeedUnitBinding(@NonNull RelativeLayout rootView, @NonNull TextView kmhText,
      @NonNull RelativeLayout mapOrRadarLayout, @NonNull TextView mphText,
      @NonNull SwitchCompat speedUnitToggle) {
    this.rootView = rootView;
    this.kmhText = kmhText;
    this.mapOrRadarLayout = mapOrRadarLayout;
    this.mphText = mphText;
    this.speedUnitToggle = speedUnitToggle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerSpeedUnitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerSpeedUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding afterward means the view passed to bind is the
    // layout root, whether or not a parent is given.
    View root = inflater.inflate(R.layout.drawer_speed_unit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerSpeedUnitBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the exception.
    int id;
    // For example, if kmhText is present but mphText is absent, the block exits at the mphText
    // check with id equal to R.id.mphText and skips the switch lookup.
    missingId: {
      id = R.id.kmhText;
      TextView kmhText = ViewBindings.findChildViewById(rootView, id);
      if (kmhText == null) {
        break missingId;
      }

      // The root cast sits between lookups but sets no id. A root that is not a RelativeLayout
      // throws ClassCastException here rather than the missing-view exception.
      RelativeLayout mapOrRadarLayout = (RelativeLayout) rootView;

      id = R.id.mphText;
      TextView mphText = ViewBindings.findChildViewById(rootView, id);
      if (mphText == null) {
        break missingId;
      }

      id = R.id.speedUnitToggle;
      SwitchCompat speedUnitToggle = ViewBindings.findChildViewById(rootView, id);
      if (speedUnitToggle == null) {
        break missingId;
      }

      return new DrawerSpeedUnitBinding((RelativeLayout) rootView, kmhText, mapOrRadarLayout,
          mphText, speedUnitToggle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
