/*
 * Binds the views of a list row with a RelativeLayout root that shows an image and a name.
 * Inflation from the layout resource always funnels into bind. bind checks typeImage, then
 * typeName, and throws for the first one absent, so a returned binding never has a null field.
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

public final class PoiTypeListItemDroppedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView typeImage;

  @NonNull
  public final TextView typeName;

  private PoiTypeListItemDroppedBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView typeImage, @NonNull TextView typeName) {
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
  public static PoiTypeListItemDroppedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoiTypeListItemDroppedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the row the parent's layout parameters
    // without adding it. The attach happens only when attachToParent is true, and then parent must
    // not be null.
    View root = inflater.inflate(R.layout.poi_type_list_item_dropped, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoiTypeListItemDroppedBinding bind(@NonNull View rootView) {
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

      return new PoiTypeListItemDroppedBinding((RelativeLayout) rootView, typeImage, typeName);
    }
    // If typeImage is present but typeName is not, id was last set to R.id.typeName, so that
    // resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
