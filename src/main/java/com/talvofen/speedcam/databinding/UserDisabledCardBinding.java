/*
 * Binds the user_disabled_card layout, whose root is a CardView, and exposes that card a second
 * time as cardUserIdDisabled together with its contact support button. inflate inflates the layout
 * and passes the root to bind, which needs only one child lookup.
 */
package com.talvofen.speedcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvofen.speedcam.R;

public final class UserDisabledCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The same object as rootView, since bind casts the root itself for this field instead of
   * searching for it.
   */
  @NonNull
  public final CardView cardUserIdDisabled;

  @NonNull
  public final AppCompatButton contactSupportBt;

  private UserDisabledCardBinding(@NonNull CardView rootView, @NonNull CardView cardUserIdDisabled,
      @NonNull AppCompatButton contactSupportBt) {
    this.rootView = rootView;
    this.cardUserIdDisabled = cardUserIdDisabled;
    this.contactSupportBt = contactSupportBt;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static UserDisabledCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserDisabledCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the card layout params that match the container without attaching it,
    // and the view is added by hand only when attachToParent is true, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.user_disabled_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserDisabledCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken by casting the root, since findChildViewById looks only among the root's children
      // and their descendants; this cast runs before any lookup, so a non-CardView root fails with
      // ClassCastException before the button is checked.
      CardView cardUserIdDisabled = (CardView) rootView;

      id = R.id.contact_support_bt;
      AppCompatButton contactSupportBt = ViewBindings.findChildViewById(rootView, id);
      if (contactSupportBt == null) {
        break missingId;
      }

      return new UserDisabledCardBinding((CardView) rootView, cardUserIdDisabled,
          contactSupportBt);
    }
    // Only contact_support_bt can be missing here, so a failure message always names that button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
