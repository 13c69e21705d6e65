/*
 * Wraps the views of the auth_custom_layout resource, a FrameLayout holding a button block, email,
 * Google and phone buttons, a logo and a privacy text, in one object with typed final fields. Both
 * inflate methods end in bind, which resolves every child by id before building the instance, so a
 * returned object never has a missing view.
 */
package com.talvofen.speedcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvofen.speedcam.R;

public final class AuthCustomLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout blockButtons;

  @NonNull
  public final Button btEmail;

  @NonNull
  public final Button btGoogle;

  @NonNull
  public final Button btPhone;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvPrivacy;

  private AuthCustomLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout blockButtons, @NonNull Button btEmail, @NonNull Button btGoogle,
      @NonNull Button btPhone, @NonNull ImageView ivLogo, @NonNull TextView tvPrivacy) {
    this.rootView = rootView;
    this.blockButtons = blockButtons;
    this.btEmail = btEmail;
    this.btGoogle = btGoogle;
    this.btPhone = btPhone;
    this.ivLogo = ivLogo;
    this.tvPrivacy = tvPrivacy;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthCustomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthCustomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attaching is
    // always left to addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.auth_custom_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthCustomLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in field order, so when several ids are absent the exception names block_buttons
    // before bt_email, bt_email before bt_google, and so on.
    missingId: {
      id = R.id.block_buttons;
      LinearLayout blockButtons = ViewBindings.findChildViewById(rootView, id);
      if (blockButtons == null) {
        break missingId;
      }

      id = R.id.bt_email;
      Button btEmail = ViewBindings.findChildViewById(rootView, id);
      if (btEmail == null) {
        break missingId;
      }

      id = R.id.bt_google;
      Button btGoogle = ViewBindings.findChildViewById(rootView, id);
      if (btGoogle == null) {
        break missingId;
      }

      id = R.id.bt_phone;
      Button btPhone = ViewBindings.findChildViewById(rootView, id);
      if (btPhone == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      // The cast requires the bound view to be a FrameLayout; any other root type fails here with
      // ClassCastException, after all six children were found.
      return new AuthCustomLayoutBinding((FrameLayout) rootView, blockButtons, btEmail, btGoogle,
          btPhone, ivLogo, tvPrivacy);
    }
    // Turns the integer id into its full resource name for the message, for example one ending in
    // ":id/bt_phone" when only the phone button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
