/*
 * Wraps the dialog_view layout, a ScrollView root with two TextViews and two Buttons. inflate
 * turns the layout into views and hands the root to bind. bind looks up device_id, email_bt,
 * leave_rating_bt and login in that order. It stops at the first absent one and throws with its
 * resource name; otherwise it builds the binding from all four.
 */
package com.talvofen.speedcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvofen.speedcam.R;

public final class DialogViewBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView deviceId;

  @NonNull
  public final Button emailBt;

  @NonNull
  public final Button leaveRatingBt;

  @NonNull
  public final TextView login;

  private DialogViewBinding(@NonNull ScrollView rootView, @NonNull TextView deviceId,
      @NonNull Button emailBt, @NonNull Button leaveRatingBt, @NonNull TextView login) {
    this.rootView = rootView;
    this.deviceId = deviceId;
    this.emailBt = emailBt;
    this.leaveRatingBt = leaveRatingBt;
    this.login = login;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater creates no container layout params for the root, and the result
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the inflated root, and the parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogViewBinding bind(@NonNull View rootView) {
    // On a missing child view, break out with its id.
    int id;
    missingId: {
      id = R.id.device_id;
      TextView deviceId = ViewBindings.findChildViewById(rootView, id);
      if (deviceId == null) {
        break missingId;
      }

      id = R.id.email_bt;
      Button emailBt = ViewBindings.findChildViewById(rootView, id);
      if (emailBt == null) {
        break missingId;
      }

      id = R.id.leave_rating_bt;
      Button leaveRatingBt = ViewBindings.findChildViewById(rootView, id);
      if (leaveRatingBt == null) {
        break missingId;
      }

      id = R.id.login;
      // login is checked last, so the error names it only when the other three children were all
      // found.
      TextView login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ScrollView.
      return new DialogViewBinding((ScrollView) rootView, deviceId, emailBt, leaveRatingBt, login);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example message: "Missing required view with ID: com.talvofen.speedcam:id/device_id".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
