/*
 * Binds three lane checkboxes inside a LinearLayout. bind finds the center, left and right boxes
 * in that order. It then exposes the root a second time as roadLinesBlock, so both fields point to
 * one object and any change made through either affects the other.
 */
package com.talvofen.speedcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvofen.speedcam.R;

public final class LanesLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox chkCenter;

  @NonNull
  public final CheckBox chkLeft;

  @NonNull
  public final CheckBox chkRight;

  @NonNull
  public final LinearLayout roadLinesBlock;

  private LanesLayoutBinding(@NonNull LinearLayout rootView, @NonNull CheckBox chkCenter,
      @NonNull CheckBox chkLeft, @NonNull CheckBox chkRight,
      @NonNull LinearLayout roadLinesBlock) {
    this.rootView = rootView;
    this.chkCenter = chkCenter;
    this.chkLeft = chkLeft;
    this.chkRight = chkRight;
    this.roadLinesBlock = roadLinesBlock;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters without attaching. addView below attaches only when
    // asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.lanes_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanesLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup sets id first, so a failed lookup leaves its identifier for the error below.
      id = R.id.chk_center;
      CheckBox chkCenter = ViewBindings.findChildViewById(rootView, id);
      if (chkCenter == null) {
        break missingId;
      }

      id = R.id.chk_left;
      CheckBox chkLeft = ViewBindings.findChildViewById(rootView, id);
      if (chkLeft == null) {
        break missingId;
      }

      id = R.id.chk_right;
      CheckBox chkRight = ViewBindings.findChildViewById(rootView, id);
      if (chkRight == null) {
        break missingId;
      }

      // roadLinesBlock is not searched for; it is the root itself. This cast throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout roadLinesBlock = (LinearLayout) rootView;

      return new LanesLayoutBinding((LinearLayout) rootView, chkCenter, chkLeft, chkRight,
          roadLinesBlock);
    }
    // This point is reached only by break, with id naming the missing checkbox. For example, it
    // names chk_right when the other two were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
