/*
 * Wraps one list row whose root is a RelativeLayout, keeping typed references to its image view
 * and its text view. Both inflate overloads build the row from its layout resource and pass it to
 * bind. bind looks up each required child by id in a fixed order and either returns a binding
 * holding them all or throws, naming the first id it could not find.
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

public final class PoiTypeListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView typeImage;

  @NonNull
  public final TextView typeName;

  private PoiTypeListItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView typeImage,
      @NonNull TextView typeName) {
    this.rootView = rootView;
    this.typeImage = typeImage;
    this.typeName = typeName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PoiTypeListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoiTypeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here because attachToRoot is false. Attaching is
    // done by hand below, so attachToParent true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.poi_type_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoiTypeListItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.typeImage;
      ImageView typeImage = ViewBindings.findChildViewById(rootView, id);
      if (typeImage == null) {
        break missingId;
      }

      id = R.id.typeName;
      TextView typeName = ViewBindings.findChildViewById(rootView, id);
      if (typeName == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the cast throws ClassCastException if the given
      // root is not a RelativeLayout.
      return new PoiTypeListItemBinding((RelativeLayout) rootView, typeImage, typeName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
