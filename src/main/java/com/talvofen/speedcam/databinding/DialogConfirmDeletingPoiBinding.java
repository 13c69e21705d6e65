/*
 * Gives typed access to the dialog_confirm_deleting_poi layout, a LinearLayout root with an
 * EditText and a TextInputLayout. inflate creates the tree, optionally adds it to a parent, then
 * calls bind. bind finds both children by id and either builds the binding or throws a
 * NullPointerException naming the missing id.
 */
package com.talvofen.speedcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.talvofen.speedcam.R;

public final class DialogConfirmDeletingPoiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etComment;

  @NonNull
  public final TextInputLayout tilComment;

  private DialogConfirmDeletingPoiBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etComment, @NonNull TextInputLayout tilComment) {
    this.rootView = rootView;
    this.etComment = etComment;
    this.tilComment = tilComment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmDeletingPoiBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is inflated without layout params from any container and left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmDeletingPoiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_confirm_deleting_poi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmDeletingPoiBinding bind(@NonNull View rootView) {
    // On a missing child view, break out with its id.
    int id;
    missingId: {
      id = R.id.et_comment;
      EditText etComment = ViewBindings.findChildViewById(rootView, id);
      if (etComment == null) {
        break missingId;
      }

      // The text field is looked up before its TextInputLayout, so when both are missing the error
      // names et_comment.
      id = R.id.til_comment;
      TextInputLayout tilComment = ViewBindings.findChildViewById(rootView, id);
      if (tilComment == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, and a different root type throws ClassCastException
      // rather than the missing-view error.
      return new DialogConfirmDeletingPoiBinding((LinearLayout) rootView, etComment, tilComment);
    }
    // The name has the form package:type/entry, e.g. com.talvofen.speedcam:id/et_comment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
