/*
 * Holds final references to the sixteen child views of the system_overlay_window layout, whose
 * root is a RelativeLayout, so callers reach them through fields. The inflate overloads inflate
 * the layout and pass its root to bind. bind looks up each child by ID in a fixed order and
 * constructs the binding only when every lookup succeeds; otherwise it throws, naming the first ID
 * not found. Every field is set once in the private constructor, so a binding stays tied to the
 * one view tree it was built from.
 */
package com.talvofen.speedcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvofen.speedcam.R;

public final class SystemOverlayWindowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View aboveLikeBlockDivider;

  @NonNull
  public final LinearLayout alertBlock;

  @NonNull
  public final LinearLayout appearedBlock;

  @NonNull
  public final LinearLayout dislikeBlock;

  @NonNull
  public final TextView distanceToDanger;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout likeBlock;

  /**
   * The name keeps the layout ID like_disike_block as written, since binding field names follow
   * the IDs they were looked up by.
   */
  @NonNull
  public final RelativeLayout likeDisikeBlock;

  @NonNull
  public final ImageView notificationIcon;

  @NonNull
  public final Button ratingDownBt;

  @NonNull
  public final Button ratingUpBt;

  @NonNull
  public final ImageView show;

  @NonNull
  public final ImageView speedLimit4Danger;

  @NonNull
  public final TextView speedValue;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout topLayout;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private SystemOverlayWindowBinding(@NonNull RelativeLayout rootView,
      @NonNull View aboveLikeBlockDivider, @NonNull LinearLayout alertBlock,
      @NonNull LinearLayout appearedBlock, @NonNull LinearLayout dislikeBlock,
      @NonNull TextView distanceToDanger, @NonNull ImageView icon,
      @NonNull LinearLayout likeBlock, @NonNull RelativeLayout likeDisikeBlock,
      @NonNull ImageView notificationIcon, @NonNull Button ratingDownBt,
      @NonNull Button ratingUpBt, @NonNull ImageView show,
      @NonNull ImageView speedLimit4Danger, @NonNull TextView speedValue, @NonNull TextView title,
      @NonNull RelativeLayout topLayout) {
    this.rootView = rootView;
    this.aboveLikeBlockDivider = aboveLikeBlockDivider;
    this.alertBlock = alertBlock;
    this.appearedBlock = appearedBlock;
    this.dislikeBlock = dislikeBlock;
    this.distanceToDanger = distanceToDanger;
    this.icon = icon;
    this.likeBlock = likeBlock;
    this.likeDisikeBlock = likeDisikeBlock;
    this.notificationIcon = notificationIcon;
    this.ratingDownBt = ratingDownBt;
    this.ratingUpBt = ratingUpBt;
    this.show = show;
    this.speedLimit4Danger = speedLimit4Danger;
    this.speedValue = speedValue;
    this.title = title;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SystemOverlayWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets default layout params rather than ones derived
    // from a container until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SystemOverlayWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater create layout params matching that container, while
    // attachToRoot false keeps the return value as the inflated root instead of the parent; when
    // attachToParent is true the root is added by hand, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.system_overlay_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SystemOverlayWindowBinding bind(@NonNull View rootView) {
    // Stops at the first missing required view and reports its ID.
    int id;
    // Each step stores its ID in id before searching, so a break leaves id naming exactly the
    // child that was not found; for example, if alert_block is absent, the code after the block
    // reports alert_block and appeared_block through top_layout are never searched.
    missingId: {
      id = R.id.aboveLikeBlockDivider;
      // findChildViewById searches the root's children and their descendants and returns null when
      // the ID is absent; a view with the right ID but the wrong type fails at this assignment
      // with ClassCastException instead.
      View aboveLikeBlockDivider = ViewBindings.findChildViewById(rootView, id);
      if (aboveLikeBlockDivider == null) {
        break missingId;
      }

      id = R.id.alert_block;
      LinearLayout alertBlock = ViewBindings.findChildViewById(rootView, id);
      if (alertBlock == null) {
        break missingId;
      }

      id = R.id.appeared_block;
      LinearLayout appearedBlock = ViewBindings.findChildViewById(rootView, id);
      if (appearedBlock == null) {
        break missingId;
      }

      id = R.id.dislike_block;
      LinearLayout dislikeBlock = ViewBindings.findChildViewById(rootView, id);
      if (dislikeBlock == null) {
        break missingId;
      }

      id = R.id.distance_to_danger;
      TextView distanceToDanger = ViewBindings.findChildViewById(rootView, id);
      if (distanceToDanger == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.like_block;
      LinearLayout likeBlock = ViewBindings.findChildViewById(rootView, id);
      if (likeBlock == null) {
        break missingId;
      }

      id = R.id.like_disike_block;
      RelativeLayout likeDisikeBlock = ViewBindings.findChildViewById(rootView, id);
      if (likeDisikeBlock == null) {
        break missingId;
      }

      id = R.id.notification_icon;
      ImageView notificationIcon = ViewBindings.findChildViewById(rootView, id);
      if (notificationIcon == null) {
        break missingId;
      }

      id = R.id.rating_down_bt;
      Button ratingDownBt = ViewBindings.findChildViewById(rootView, id);
      if (ratingDownBt == null) {
        break missingId;
      }

      id = R.id.rating_up_bt;
      Button ratingUpBt = ViewBindings.findChildViewById(rootView, id);
      if (ratingUpBt == null) {
        break missingId;
      }

      id = R.id.show;
      ImageView show = ViewBindings.findChildViewById(rootView, id);
      if (show == null) {
        break missingId;
      }

      id = R.id.speed_limit_4_danger;
      ImageView speedLimit4Danger = ViewBindings.findChildViewById(rootView, id);
      if (speedLimit4Danger == null) {
        break missingId;
      }

      id = R.id.speed_value;
      TextView speedValue = ViewBindings.findChildViewById(rootView, id);
      if (speedValue == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_layout;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned non-null; the root cast is the last check
      // and throws if the layout root is not a RelativeLayout.
      return new SystemOverlayWindowBinding((RelativeLayout) rootView, aboveLikeBlockDivider,
          alertBlock, appearedBlock, dislikeBlock, distanceToDanger, icon, likeBlock,
          likeDisikeBlock, notificationIcon, ratingDownBt, ratingUpBt, show, speedLimit4Danger,
          speedValue, title, topLayout);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so the message
    // shows a readable identifier rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
