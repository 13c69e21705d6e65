/*
 * Binds the direction_radiogroup layout, a RadioGroup root with three RadioButtons, to final
 * fields. inflate creates the view tree and passes it to bind. bind resolves my_way, towards and
 * two_sides by id and throws naming the first one absent. The root is held again in the public
 * rgDirection field.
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

public final class DirectionRadiogroupBinding implements ViewBinding {
  @NonNull
  private final RadioGroup rootView;

  @NonNull
  public final RadioButton myWay;

  @NonNull
  public final RadioGroup rgDirection;

  @NonNull
  public final RadioButton towards;

  @NonNull
  public final RadioButton twoSides;

  private DirectionRadiogroupBinding(@NonNull RadioGroup rootView, @NonNull RadioButton myWay,
      @NonNull RadioGroup rgDirection, @NonNull RadioButton towards, @NonNull RadioButton twoSides) {
    this.rootView = rootView;
    this.myWay = myWay;
    this.rgDirection = rgDirection;
    this.towards = towards;
    this.twoSides = twoSides;
  }

  @Override
  @NonNull
  public RadioGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static DirectionRadiogroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DirectionRadiogroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.direction_radiogroup, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DirectionRadiogroupBinding bind(@NonNull View rootView) {
    // On a missing child view, break out with its id.
    int id;
    missingId: {
      id = R.id.my_way;
      RadioButton myWay = ViewBindings.findChildViewById(rootView, id);
      if (myWay == null) {
        break missingId;
      }

      // The root cast happens between lookups, so a root of another type throws ClassCastException
      // before towards and two_sides are checked.
      RadioGroup rgDirection = (RadioGroup) rootView;

      id = R.id.towards;
      // The lookup searches the root's subtree, so it finds the RadioButton even inside a nested
      // container.
      RadioButton towards = ViewBindings.findChildViewById(rootView, id);
      if (towards == null) {
        break missingId;
      }

      id = R.id.two_sides;
      RadioButton twoSides = ViewBindings.findChildViewById(rootView, id);
      if (twoSides == null) {
        break missingId;
      }

      return new DirectionRadiogroupBinding((RadioGroup) rootView, myWay, rgDirection, towards,
          twoSides);
    }
    // For example, with my_way missing, id is still R.id.my_way here, and its resource name goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
