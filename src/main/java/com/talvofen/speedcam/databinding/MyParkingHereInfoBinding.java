/*
 * Binds the parking info layout, which has a FrameLayout root, to three child views: icon, title
 * and whenParked. inflate always inflates the layout unattached, adds it to the parent only on
 * request, and passes the root to bind. bind looks up the ids in order and throws
 * NullPointerException naming the first missing one; otherwise it casts the root and builds the
 * holder.
 */
package com.talvofen.speedcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvofen.speedcam.R;

public final class MyParkingHereInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView whenParked;

  private MyParkingHereInfoBinding(@NonNull FrameLayout rootView, @NonNull ImageView icon,
      @NonNull TextView title, @NonNull TextView whenParked) {
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
    this.whenParked = whenParked;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyParkingHereInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyParkingHereInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false means the call returns this layout's own root, which bind
    // needs, rather than the parent.
    View root = inflater.inflate(R.layout.my_parking_here_info, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyParkingHereInfoBinding bind(@NonNull View rootView) {
    int id;
    // Any missing view breaks out of this block with id still set to the id that failed.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.whenParked;
      TextView whenParked = ViewBindings.findChildViewById(rootView, id);
      if (whenParked == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a FrameLayout.
      return new MyParkingHereInfoBinding((FrameLayout) rootView, icon, title, whenParked);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name of the first view that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
