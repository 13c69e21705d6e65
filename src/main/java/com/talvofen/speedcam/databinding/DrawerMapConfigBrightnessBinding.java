/*
 * Wraps an inflated drawer_map_config_brightness layout: a RelativeLayout root holding a required
 * SwitchCompat and a required TextView. inflate creates the view tree and passes it to bind. bind
 * finds the two children by ID and builds the wrapper, or throws naming the first ID it did not
 * find.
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

public final class DrawerMapConfigBrightnessBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SwitchCompat nightMode;

  @NonNull
  public final TextView nightModeTitle;

  private DrawerMapConfigBrightnessBinding(@NonNull RelativeLayout rootView,
      @NonNull SwitchCompat nightMode, @NonNull TextView nightModeTitle) {
    this.rootView = rootView;
    this.nightMode = nightMode;
    this.nightModeTitle = nightModeTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerMapConfigBrightnessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerMapConfigBrightnessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.drawer_map_config_brightness, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerMapConfigBrightnessBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the exception.
    int id;
    // The switch is looked up before the text view. If both are absent, id still equals
    // R.id.night_mode when the block is left, so only that ID appears in the message.
    missingId: {
      id = R.id.night_mode;
      SwitchCompat nightMode = ViewBindings.findChildViewById(rootView, id);
      if (nightMode == null) {
        break missingId;
      }

      id = R.id.night_mode_title;
      TextView nightModeTitle = ViewBindings.findChildViewById(rootView, id);
      if (nightModeTitle == null) {
        break missingId;
      }

      // The root is cast rather than looked up, since findChildViewById searches only below
      // rootView and never matches the root itself.
      return new DrawerMapConfigBrightnessBinding((RelativeLayout) rootView, nightMode,
          nightModeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
