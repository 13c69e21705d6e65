/*
 * Binds the dialog_poi_types layout, a RelativeLayout root holding a TextView and a SwitchCompat.
 * Both inflate overloads end in bind, which resolves the two children by id in order and throws on
 * the first one absent. A returned binding therefore always has every field set.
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

public final class DialogPoiTypesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView title2;

  @NonNull
  public final SwitchCompat togglebutton;

  private DialogPoiTypesBinding(@NonNull RelativeLayout rootView, @NonNull TextView title2,
      @NonNull SwitchCompat togglebutton) {
    this.rootView = rootView;
    this.title2 = title2;
    this.togglebutton = togglebutton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPoiTypesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPoiTypesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_poi_types, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and a null parent at that point throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPoiTypesBinding bind(@NonNull View rootView) {
    // On a missing child view, break out with its id.
    int id;
    missingId: {
      id = R.id.title2;
      TextView title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.togglebutton;
      // The result is cast to SwitchCompat on assignment, so a view with this id of another class
      // raises ClassCastException.
      SwitchCompat togglebutton = ViewBindings.findChildViewById(rootView, id);
      if (togglebutton == null) {
        break missingId;
      }

      return new DialogPoiTypesBinding((RelativeLayout) rootView, title2, togglebutton);
    }
    // Only reached via break, with id holding the child that was not found; for example, it is
    // R.id.togglebutton when only the switch is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
