package com.talvofen.speedcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvofen.speedcam.R;

/**
 * Holds the views of activity_coins: the toolbar, and content_coins included as contentLayout.
 */
public final class ActivityCoinsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ContentCoinsBinding contentLayout;

  @NonNull
  public final Toolbar toolbar;

  private ActivityCoinsBinding(@NonNull LinearLayout rootView, @NonNull ContentCoinsBinding contentLayout,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCoinsBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_coins, null, false));
  }

  @NonNull
  public static ActivityCoinsBinding bind(@NonNull View rootView) {
    View contentLayout = ViewBindings.findChildViewById(rootView, R.id.content_layout);
    Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
    if (contentLayout == null || toolbar == null) {
      String missingId = rootView.getResources().getResourceName(contentLayout == null ? R.id.content_layout : R.id.toolbar);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ActivityCoinsBinding((LinearLayout) rootView, ContentCoinsBinding.bind(contentLayout), toolbar);
  }
}
