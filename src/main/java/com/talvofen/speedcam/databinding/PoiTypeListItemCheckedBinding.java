/*
 * Wraps a list row with a LinearLayout root that holds an image, a name, a switch, two text views
 * and a nested sub-layout bound through PoiFiltersDistanceBinding. The inflate overloads create
 * the row from its layout resource and hand it to bind. bind checks six ids in declaration order
 * and either returns a binding with every field filled in or throws, naming the first missing id.
 * The nested sub-layout is exposed as its own binding object rather than as a plain view.
 */
package com.talvofen.speedcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvofen.speedcam.R;

public final class PoiTypeListItemCheckedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btChange;

  @NonNull
  public final TextView detectionDistance;

  /**
   * Holds a binding for the sub-tree found under ll_sensitivity, not the view itself, so its inner
   * views are reached through this object.
   */
  @NonNull
  public final PoiFiltersDistanceBinding llSensitivity;

  @NonNull
  public final ImageView typeImage;

  @NonNull
  public final TextView typeName;

  @NonNull
  public final SwitchCompat typeSwitcher;

  private PoiTypeListItemCheckedBinding(@NonNull LinearLayout rootView, @NonNull TextView btChange,
      @NonNull TextView detectionDistance, @NonNull PoiFiltersDistanceBinding llSensitivity,
      @NonNull ImageView typeImage, @NonNull TextView typeName,
      @NonNull SwitchCompat typeSwitcher) {
    this.rootView = rootView;
    this.btChange = btChange;
    this.detectionDistance = detectionDistance;
    this.llSensitivity = llSensitivity;
    this.typeImage = typeImage;
    this.typeName = typeName;
    this.typeSwitcher = typeSwitcher;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PoiTypeListItemCheckedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoiTypeListItemCheckedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflater uses the parent only for layout parameters. The
    // addView below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.poi_type_list_item_checked, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoiTypeListItemCheckedBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bt_change;
      TextView btChange = ViewBindings.findChildViewById(rootView, id);
      if (btChange == null) {
        break missingId;
      }

      id = R.id.detectionDistance;
      TextView detectionDistance = ViewBindings.findChildViewById(rootView, id);
      if (detectionDistance == null) {
        break missingId;
      }

      id = R.id.ll_sensitivity;
      // Looked up as a plain View because it is only handed to the nested binding's bind below.
      View llSensitivity = ViewBindings.findChildViewById(rootView, id);
      if (llSensitivity == null) {
        break missingId;
      }
      // The nested bind runs mid-sequence, so whatever it does with the sub-tree happens before
      // typeImage, typeName and typeSwitcher are looked up.
      PoiFiltersDistanceBinding binding_llSensitivity = PoiFiltersDistanceBinding.bind(llSensitivity);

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

      id = R.id.typeSwitcher;
      SwitchCompat typeSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (typeSwitcher == null) {
        break missingId;
      }

      return new PoiTypeListItemCheckedBinding((LinearLayout) rootView, btChange, detectionDistance,
          binding_llSensitivity, typeImage, typeName, typeSwitcher);
    }
    // If bt_change and detectionDistance are found but ll_sensitivity is not, id still holds
    // R.id.ll_sensitivity and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
