/*
 * Binds the auth_sync_card layout: a CardView root with a sync button and a progress bar. Both
 * inflate methods funnel into bind, which needs both children present and otherwise throws naming
 * the missing id.
 */
package com.talvofen.speedcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvofen.speedcam.R;

public final class AuthSyncCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The root card itself, held as a second reference to the same object.
   */
  @NonNull
  public final CardView cardSync;

  @NonNull
  public final AppCompatButton syncMySettings;

  @NonNull
  public final ContentLoadingProgressBar syncProgress;

  private AuthSyncCardBinding(@NonNull CardView rootView, @NonNull CardView cardSync,
      @NonNull AppCompatButton syncMySettings,
      @NonNull ContentLoadingProgressBar syncProgress) {
    this.rootView = rootView;
    this.cardSync = cardSync;
    this.syncMySettings = syncMySettings;
    this.syncProgress = syncProgress;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthSyncCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthSyncCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.auth_sync_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthSyncCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Casting first means a non-CardView root fails with ClassCastException before any child is
      // looked up.
      CardView cardSync = (CardView) rootView;

      // Only two lookups follow, so the error can name only sync_my_settings or, when the button
      // exists, sync_progress.
      id = R.id.sync_my_settings;
      AppCompatButton syncMySettings = ViewBindings.findChildViewById(rootView, id);
      if (syncMySettings == null) {
        break missingId;
      }

      id = R.id.sync_progress;
      ContentLoadingProgressBar syncProgress = ViewBindings.findChildViewById(rootView, id);
      if (syncProgress == null) {
        break missingId;
      }

      return new AuthSyncCardBinding((CardView) rootView, cardSync, syncMySettings, syncProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
