/*
 * Binds the update_list_item layout into one holder: a ConstraintLayout with amount and country
 * texts, an icon, a bottom divider and a ContentLoadingProgressBar. inflate inflates the layout
 * and passes the root to bind. bind resolves the five children by ID in declaration order and
 * constructs the binding only when none is missing; otherwise it throws, naming the first absent
 * ID.
 */
package com.talvofen.speedcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvofen.speedcam.R;

public final class UpdateListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amount;

  /**
   * Held as plain View, so callers can change its visibility or layout but need a cast for
   * anything type-specific.
   */
  @NonNull
  public final View bottomDivider;

  @NonNull
  public final TextView country;

  @NonNull
  public final ImageView icon;

  /**
   * A ContentLoadingProgressBar, which shows only after a short delay and once shown stays up for
   * a minimum time, so callers drive it through its show and hide methods rather than by setting
   * visibility.
   */
  @NonNull
  public final ContentLoadingProgressBar progress;

  private UpdateListItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView amount,
      @NonNull View bottomDivider, @NonNull TextView country, @NonNull ImageView icon,
      @NonNull ContentLoadingProgressBar progress) {
    this.rootView = rootView;
    this.amount = amount;
    this.bottomDivider = bottomDivider;
    this.country = country;
    this.icon = icon;
    this.progress = progress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdateListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent lets layout params match that container, while attachToRoot false makes the
    // call return the item root; attaching is then done by hand, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.update_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateListItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing required view and reports its ID.
    int id;
    // A failed lookup breaks out with id still holding that child's ID; for example, with amount
    // and bottom_divider found but country absent, the exception names country and icon and
    // progress are never searched.
    missingId: {
      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.country;
      TextView country = ViewBindings.findChildViewById(rootView, id);
      if (country == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.progress;
      ContentLoadingProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a
      // ConstraintLayout.
      return new UpdateListItemBinding((ConstraintLayout) rootView, amount, bottomDivider, country,
          icon, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
