/*
 * Binds the GPS text and icon of a layout whose root is a merge tag, which has no view of its own.
 * Its children are inflated straight into the caller's parent. That parent then becomes the root
 * this binding returns and searches.
 */
package com.talvofen.speedcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvofen.speedcam.R;

/**
 * A view binding for a {@code merge} root layout.
 */
public final class GpsItems4MergeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView gpsText;

  @NonNull
  public final ImageView iconGps;

  private GpsItems4MergeBinding(@NonNull View rootView, @NonNull TextView gpsText,
      @NonNull ImageView iconGps) {
    this.rootView = rootView;
    this.gpsText = gpsText;
    this.iconGps = iconGps;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GpsItems4MergeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A merge layout cannot be inflated without a container, so a null parent is rejected with a
    // NullPointerException naming the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.gps_items_4_merge, parent);
    return bind(parent);
  }

  @NonNull
  public static GpsItems4MergeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.gpsText;
      TextView gpsText = ViewBindings.findChildViewById(rootView, id);
      if (gpsText == null) {
        break missingId;
      }

      id = R.id.icon_gps;
      ImageView iconGps = ViewBindings.findChildViewById(rootView, id);
      if (iconGps == null) {
        break missingId;
      }

      return new GpsItems4MergeBinding(rootView, gpsText, iconGps);
    }
    // id still holds the identifier last looked up, so the message names the first view not found.
    // For example, if gpsText exists but icon_gps does not, the message names icon_gps.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
