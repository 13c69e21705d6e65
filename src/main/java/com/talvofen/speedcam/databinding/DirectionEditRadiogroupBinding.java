/*
 * Exposes the direction_edit_radiogroup layout, whose root is a RadioGroup holding three
 * RadioButtons, as typed fields. Both inflate overloads delegate to bind. bind looks up
 * rb_change_direction, rb_one_way and rb_two_sides in that order and throws on the first missing
 * one. The root RadioGroup is stored both privately and as rgDirectionEdit.
 */
package com.talvofen.speedcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvofen.speedcam.R;

public final class DirectionEditRadiogroupBinding implements ViewBinding {
  @NonNull
  private final RadioGroup rootView;

  @NonNull
  public final RadioButton rbChangeDirection;

  @NonNull
  public final RadioButton rbOneWay;

  @NonNull
  public final RadioButton rbTwoSides;

  @NonNull
  public final RadioGroup rgDirectionEdit;

  private DirectionEditRadiogroupBinding(@NonNull RadioGroup rootView,
      @NonNull RadioButton rbChangeDirection, @NonNull RadioButton rbOneWay,
      @NonNull RadioButton rbTwoSides, @NonNull RadioGroup rgDirectionEdit) {
    this.rootView = rootView;
    this.rbChangeDirection = rbChangeDirection;
    this.rbOneWay = rbOneWay;
    this.rbTwoSides = rbTwoSides;
    this.rgDirectionEdit = rgDirectionEdit;
  }

  @Override
  @NonNull
  public RadioGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static DirectionEditRadiogroupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DirectionEditRadiogroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.direction_edit_radiogroup, parent, false);
    if (attachToParent) {
      // Attaching here, rather than through the inflater, keeps the return value the inflated root
      // and not the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DirectionEditRadiogroupBinding bind(@NonNull View rootView) {
    // On a missing child view, break out with its id.
    int id;
    missingId: {
      id = R.id.rb_change_direction;
      RadioButton rbChangeDirection = ViewBindings.findChildViewById(rootView, id);
      if (rbChangeDirection == null) {
        break missingId;
      }

      id = R.id.rb_one_way;
      RadioButton rbOneWay = ViewBindings.findChildViewById(rootView, id);
      if (rbOneWay == null) {
        break missingId;
      }

      id = R.id.rb_two_sides;
      RadioButton rbTwoSides = ViewBindings.findChildViewById(rootView, id);
      // If both rb_one_way and rb_two_sides are missing, the earlier check breaks first, so the
      // message names rb_one_way.
      if (rbTwoSides == null) {
        break missingId;
      }

      // rgDirectionEdit is the root itself, and a root that is not a RadioGroup throws
      // ClassCastException here, after all the children were found.
      RadioGroup rgDirectionEdit = (RadioGroup) rootView;

      return new DirectionEditRadiogroupBinding((RadioGroup) rootView, rbChangeDirection, rbOneWay,
          rbTwoSides, rgDirectionEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
