/*
 * Binds the wait_poi_screen_1 layout: a RelativeLayout holding an address text, a FrameLayout
 * named map and a map mode image. inflate inflates the layout and passes its root to bind. bind
 * resolves the three children in order and builds the binding only when all are present; otherwise
 * it throws, naming the first missing one.
 */
package com.talvofen.speedcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvofen.speedcam.R;

public final class WaitPoiScreen1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView address;

  /**
   * Typed as FrameLayout, so the binding supplies only the container, and any content placed in it
   * comes from outside this class.
   */
  @NonNull
  public final FrameLayout map;

  @NonNull
  public final ImageView mapMode;

  private WaitPoiScreen1Binding(@NonNull RelativeLayout rootView, @NonNull TextView address,
      @NonNull FrameLayout map, @NonNull ImageView mapMode) {
    this.rootView = rootView;
    this.address = address;
    this.map = map;
    this.mapMode = mapMode;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WaitPoiScreen1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WaitPoiScreen1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater create matching layout params while attachToRoot false
    // keeps the returned view as the screen root; attaching is then done by hand, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.wait_poi_screen_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaitPoiScreen1Binding bind(@NonNull View rootView) {
    // Stops at the first missing required view and reports its ID.
    int id;
    // id is set before each search, so a break leaves it on the missing child; for example, if
    // address is present but map is absent, the exception names map and map_mode is never
    // searched.
    missingId: {
      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.map;
      FrameLayout map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.map_mode;
      ImageView mapMode = ViewBindings.findChildViewById(rootView, id);
      if (mapMode == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a RelativeLayout.
      return new WaitPoiScreen1Binding((RelativeLayout) rootView, address, map, mapMode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
