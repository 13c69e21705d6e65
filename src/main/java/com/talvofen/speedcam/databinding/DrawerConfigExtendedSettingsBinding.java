/*
 * Wraps the drawer_config_extended_settings layout, a RelativeLayout root with an ImageView and a
 * TextView. The inflate overloads create the tree and call bind. bind finds img and then title by
 * id and throws naming the first absent one. The root doubles as the public blockToClick field.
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

public final class DrawerConfigExtendedSettingsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout blockToClick;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView title;

  private DrawerConfigExtendedSettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout blockToClick, @NonNull ImageView img, @NonNull TextView title) {
    this.rootView = rootView;
    this.blockToClick = blockToClick;
    this.img = img;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerConfigExtendedSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the returned root is in no view hierarchy until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerConfigExtendedSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.drawer_config_extended_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerConfigExtendedSettingsBinding bind(@NonNull View rootView) {
    // On a missing child view, break out with its id.
    int id;
    missingId: {
      // blockToClick is the root itself, cast before any lookup, so a root that is not a
      // RelativeLayout throws ClassCastException and never reaches the missing-view error.
      RelativeLayout blockToClick = (RelativeLayout) rootView;

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.title;
      // Reached only if img was found, so with both absent the message names img.
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DrawerConfigExtendedSettingsBinding((RelativeLayout) rootView, blockToClick, img,
          title);
    }
    // id holds whichever lookup failed, because each break comes right after its own assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
