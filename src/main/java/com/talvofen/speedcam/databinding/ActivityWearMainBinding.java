package com.talvofen.speedcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.wear.widget.drawer.WearableDrawerLayout;

import com.talvofen.speedcam.R;

/**
 * Binding for activity_wear_main, the watch screen. All views are required, and bind throws if
 * any is absent.
 */
public final class ActivityWearMainBinding implements ViewBinding {
  @NonNull
  private final WearableDrawerLayout rootView;

  @NonNull
  public final FrameLayout aboutLayout;

  @NonNull
  public final TextView aboutText;

  @NonNull
  public final Button alertRatingDownBt;

  @NonNull
  public final Button alertRatingUpBt;

  @NonNull
  public final TextView alertText;

  @NonNull
  public final FrameLayout bigButtonContainer;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final TextView dateTime;

  @NonNull
  public final TextView distanceToDanger;

  @NonNull
  public final LinearLayout hazardLayout;

  @NonNull
  public final ImageView hazardTypeIcon;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final LinearLayout speedLayout;

  @NonNull
  public final ImageView speedLimit4DangerIcon;

  @NonNull
  public final TextView speedText;

  @NonNull
  public final TextView speedUnit;

  @NonNull
  public final ImageView startStopBt;

  @NonNull
  public final View startStopBtBg;

  private ActivityWearMainBinding(@NonNull WearableDrawerLayout rootView, @NonNull FrameLayout
      aboutLayout, @NonNull TextView aboutText, @NonNull Button alertRatingDownBt, @NonNull
      Button alertRatingUpBt, @NonNull TextView alertText, @NonNull FrameLayout
      bigButtonContainer, @NonNull Button closeButton, @NonNull TextView dateTime, @NonNull
      TextView distanceToDanger, @NonNull LinearLayout hazardLayout, @NonNull ImageView
      hazardTypeIcon, @NonNull TextView hintText, @NonNull ProgressBar progress, @NonNull
      LinearLayout speedLayout, @NonNull ImageView speedLimit4DangerIcon, @NonNull TextView
      speedText, @NonNull TextView speedUnit, @NonNull ImageView startStopBt, @NonNull View
      startStopBtBg) {
    this.rootView = rootView;
    this.aboutLayout = aboutLayout;
    this.aboutText = aboutText;
    this.alertRatingDownBt = alertRatingDownBt;
    this.alertRatingUpBt = alertRatingUpBt;
    this.alertText = alertText;
    this.bigButtonContainer = bigButtonContainer;
    this.closeButton = closeButton;
    this.dateTime = dateTime;
    this.distanceToDanger = distanceToDanger;
    this.hazardLayout = hazardLayout;
    this.hazardTypeIcon = hazardTypeIcon;
    this.hintText = hintText;
    this.progress = progress;
    this.speedLayout = speedLayout;
    this.speedLimit4DangerIcon = speedLimit4DangerIcon;
    this.speedText = speedText;
    this.speedUnit = speedUnit;
    this.startStopBt = startStopBt;
    this.startStopBtBg = startStopBtBg;
  }

  @Override
  @NonNull
  public WearableDrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWearMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWearMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_wear_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWearMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.about_layout;
      FrameLayout aboutLayout = ViewBindings.findChildViewById(rootView, id);
      if (aboutLayout == null) {
        break missingId;
      }

      id = R.id.about_text;
      TextView aboutText = ViewBindings.findChildViewById(rootView, id);
      if (aboutText == null) {
        break missingId;
      }

      id = R.id.alert_rating_down_bt;
      Button alertRatingDownBt = ViewBindings.findChildViewById(rootView, id);
      if (alertRatingDownBt == null) {
        break missingId;
      }

      id = R.id.alert_rating_up_bt;
      Button alertRatingUpBt = ViewBindings.findChildViewById(rootView, id);
      if (alertRatingUpBt == null) {
        break missingId;
      }

      id = R.id.alert_text;
      TextView alertText = ViewBindings.findChildViewById(rootView, id);
      if (alertText == null) {
        break missingId;
      }

      id = R.id.big_button_container;
      FrameLayout bigButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (bigButtonContainer == null) {
        break missingId;
      }

      id = R.id.close_button;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.date_time;
      TextView dateTime = ViewBindings.findChildViewById(rootView, id);
      if (dateTime == null) {
        break missingId;
      }

      id = R.id.distance_to_danger;
      TextView distanceToDanger = ViewBindings.findChildViewById(rootView, id);
      if (distanceToDanger == null) {
        break missingId;
      }

      id = R.id.hazard_layout;
      LinearLayout hazardLayout = ViewBindings.findChildViewById(rootView, id);
      if (hazardLayout == null) {
        break missingId;
      }

      id = R.id.hazard_type_icon;
      ImageView hazardTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (hazardTypeIcon == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.speed_layout;
      LinearLayout speedLayout = ViewBindings.findChildViewById(rootView, id);
      if (speedLayout == null) {
        break missingId;
      }

      id = R.id.speed_limit4_danger_icon;
      ImageView speedLimit4DangerIcon = ViewBindings.findChildViewById(rootView, id);
      if (speedLimit4DangerIcon == null) {
        break missingId;
      }

      id = R.id.speed_text;
      TextView speedText = ViewBindings.findChildViewById(rootView, id);
      if (speedText == null) {
        break missingId;
      }

      id = R.id.speed_unit;
      TextView speedUnit = ViewBindings.findChildViewById(rootView, id);
      if (speedUnit == null) {
        break missingId;
      }

      id = R.id.start_stop_bt;
      ImageView startStopBt = ViewBindings.findChildViewById(rootView, id);
      if (startStopBt == null) {
        break missingId;
      }

      id = R.id.start_stop_bt_bg;
      View startStopBtBg = ViewBindings.findChildViewById(rootView, id);
      if (startStopBtBg == null) {
        break missingId;
      }

      return new ActivityWearMainBinding((WearableDrawerLayout) rootView, aboutLayout,
          aboutText, alertRatingDownBt, alertRatingUpBt, alertText, bigButtonContainer,
          closeButton, dateTime, distanceToDanger, hazardLayout, hazardTypeIcon, hintText,
          progress, speedLayout, speedLimit4DangerIcon, speedText, speedUnit, startStopBt,
          startStopBtBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
