/*
 * Wraps an inflated drawer_map_config_item layout: a LinearLayout root with a required title
 * TextView and a required SwitchCompat. The inflate overloads build the view tree and call bind.
 * bind resolves both children by ID and returns the populated wrapper. If one is missing, it
 * throws a NullPointerException carrying the resource name of the first ID it failed to find.
 */
package com.talvofen.speedcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvofen.speedcam.R;

public final class DrawerMapConfigItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final SwitchCompat togglebutton;

  private DrawerMapConfigItemBinding(@NonNull LinearLayout rootView, @NonNull TextView title,
      @NonNull SwitchCompat togglebutton) {
    this.rootView = rootView;
    this.title = title;
    this.togglebutton = togglebutton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerMapConfigItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerMapConfigItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets the root's layout attributes become
    // layout params, while the returned view stays the layout's own root.
    View root = inflater.inflate(R.layout.drawer_map_config_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerMapConfigItemBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.togglebutton;
      SwitchCompat togglebutton = ViewBindings.findChildViewById(rootView, id);
      if (togglebutton == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout makes this cast throw ClassCastException, even
      // though both children were found.
      return new DrawerMapConfigItemBinding((LinearLayout) rootView, title, togglebutton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
