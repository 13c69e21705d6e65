/*
 * Wraps an inflated drawer_config_poi_type layout and exposes its RelativeLayout root and two
 * required child views as final fields. Either inflate method builds the view tree from the layout
 * and passes it to bind. bind looks up each child by ID and builds the wrapper only when every one
 * is found. Otherwise it throws, naming the first ID it could not find.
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

public final class DrawerConfigPoiTypeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same RelativeLayout as rootView, because bind takes it from the root rather than
   * from a child lookup.
   */
  @NonNull
  public final RelativeLayout filterBlock;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView typeImage;

  private DrawerConfigPoiTypeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout filterBlock, @NonNull TextView title,
      @NonNull ImageView typeImage) {
    this.rootView = rootView;
    this.filterBlock = filterBlock;
    this.title = title;
    this.typeImage = typeImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerConfigPoiTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerConfigPoiTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. attachToRoot
    // stays false so that attaching happens below, and root remains the layout's own top view
    // rather than the parent.
    View root = inflater.inflate(R.layout.drawer_config_poi_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerConfigPoiTypeBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      // The root must itself be a RelativeLayout, or this cast throws ClassCastException before
      // either child is searched for.
      RelativeLayout filterBlock = (RelativeLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.typeImage;
      ImageView typeImage = ViewBindings.findChildViewById(rootView, id);
      if (typeImage == null) {
        break missingId;
      }

      // Reached only when both title and typeImage were found as descendants of the root.
      return new DrawerConfigPoiTypeBinding((RelativeLayout) rootView, filterBlock, title,
          typeImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
