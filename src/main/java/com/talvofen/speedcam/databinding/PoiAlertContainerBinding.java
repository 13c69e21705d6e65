/*
 * Wraps the poi_alert_container layout so callers reach its child views through typed final fields
 * instead of repeated lookups. Either inflate overload creates the view tree and hands its root to
 * bind. bind finds each required child beneath that root in a fixed order and passes them all to
 * the private constructor. A missing child stops the search and raises an exception that names
 * that id.
 */
package com.talvofen.speedcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvofen.speedcam.R;

public final class PoiAlertContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView alertRatingDownBt;

  @NonNull
  public final TextView alertRatingUpBt;

  @NonNull
  public final TextView alertText;

  @NonNull
  public final LinearLayout block1;

  @NonNull
  public final TextView distanceToDanger;

  @NonNull
  public final ImageView hazardTypeIcon;

  /**
   * This is the same object as the root view, because bind casts the root instead of searching for
   * a child, so getRoot() and this field refer to one ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout poiDetectedBlock;

  @NonNull
  public final RelativeLayout rateBlock;

  @NonNull
  public final View sep0;

  @NonNull
  public final View sep3;

  @NonNull
  public final ImageView speedLimit4DangerIcon;

  @NonNull
  public final TextView title;

  private PoiAlertContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView alertRatingDownBt, @NonNull TextView alertRatingUpBt,
      @NonNull TextView alertText, @NonNull LinearLayout block1, @NonNull TextView distanceToDanger,
      @NonNull ImageView hazardTypeIcon, @NonNull ConstraintLayout poiDetectedBlock,
      @NonNull RelativeLayout rateBlock, @NonNull View sep0, @NonNull View sep3,
      @NonNull ImageView speedLimit4DangerIcon, @NonNull TextView title) {
    this.rootView = rootView;
    this.alertRatingDownBt = alertRatingDownBt;
    this.alertRatingUpBt = alertRatingUpBt;
    this.alertText = alertText;
    this.block1 = block1;
    this.distanceToDanger = distanceToDanger;
    this.hazardTypeIcon = hazardTypeIcon;
    this.poiDetectedBlock = poiDetectedBlock;
    this.rateBlock = rateBlock;
    this.sep0 = sep0;
    this.sep3 = sep3;
    this.speedLimit4DangerIcon = speedLimit4DangerIcon;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PoiAlertContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root gets no layout params from a container and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoiAlertContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, so inflate returns the layout's own
    // root rather than parent, while a non-null parent still supplies layout params; attaching by
    // hand afterwards keeps the value handed to bind the layout root.
    View root = inflater.inflate(R.layout.poi_alert_container, parent, false);
    // Passing true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoiAlertContainerBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names exactly the view that was
    // missing.
    int id;
    // Labelled block: the first null lookup breaks out to the error code below and skips every
    // later lookup, so only a full pass reaches the return.
    missingId: {
      id = R.id.alert_rating_down_bt;
      TextView alertRatingDownBt = ViewBindings.findChildViewById(rootView, id);
      if (alertRatingDownBt == null) {
        break missingId;
      }

      id = R.id.alert_rating_up_bt;
      TextView alertRatingUpBt = ViewBindings.findChildViewById(rootView, id);
      if (alertRatingUpBt == null) {
        break missingId;
      }

      id = R.id.alert_text;
      TextView alertText = ViewBindings.findChildViewById(rootView, id);
      if (alertText == null) {
        break missingId;
      }

      id = R.id.block1;
      LinearLayout block1 = ViewBindings.findChildViewById(rootView, id);
      if (block1 == null) {
        break missingId;
      }

      id = R.id.distance_to_danger;
      TextView distanceToDanger = ViewBindings.findChildViewById(rootView, id);
      if (distanceToDanger == null) {
        break missingId;
      }

      id = R.id.hazard_type_icon;
      ImageView hazardTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (hazardTypeIcon == null) {
        break missingId;
      }

      // The root is cast without a lookup; a root that is not a ConstraintLayout throws
      // ClassCastException here instead of the missing-view error.
      ConstraintLayout poiDetectedBlock = (ConstraintLayout) rootView;

      id = R.id.rate_block;
      RelativeLayout rateBlock = ViewBindings.findChildViewById(rootView, id);
      if (rateBlock == null) {
        break missingId;
      }

      id = R.id.sep0;
      View sep0 = ViewBindings.findChildViewById(rootView, id);
      if (sep0 == null) {
        break missingId;
      }

      id = R.id.sep3;
      View sep3 = ViewBindings.findChildViewById(rootView, id);
      if (sep3 == null) {
        break missingId;
      }

      id = R.id.speed_limit_4_danger_icon;
      ImageView speedLimit4DangerIcon = ViewBindings.findChildViewById(rootView, id);
      if (speedLimit4DangerIcon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new PoiAlertContainerBinding((ConstraintLayout) rootView, alertRatingDownBt,
          alertRatingUpBt, alertText, block1, distanceToDanger, hazardTypeIcon, poiDetectedBlock,
          rateBlock, sep0, sep3, speedLimit4DangerIcon, title);
    }
    // getResourceName turns the numeric id into its full resource name for the message; e.g. if
    // rate_block is absent, id was last set to R.id.rate_block and the message ends with that
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
