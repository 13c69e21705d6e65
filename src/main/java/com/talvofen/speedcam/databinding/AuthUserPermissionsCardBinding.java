/*
 * Binds the auth_user_permissions_card layout: a CardView root holding three checkboxes for add,
 * delete and edit plus a denied-permission text. Both inflate methods end in bind, which casts the
 * root and then finds each child by id, throwing with the first missing id's resource name.
 */
package com.talvofen.speedcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvofen.speedcam.R;

public final class AuthUserPermissionsCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as rootView, taken by casting the root rather than by a lookup.
   */
  @NonNull
  public final CardView cardPermissions;

  @NonNull
  public final AppCompatCheckBox permissionAllowAdd;

  @NonNull
  public final AppCompatCheckBox permissionAllowDelete;

  @NonNull
  public final AppCompatCheckBox permissionAllowEdit;

  @NonNull
  public final TextView permissionDeniedText;

  private AuthUserPermissionsCardBinding(@NonNull CardView rootView,
      @NonNull CardView cardPermissions, @NonNull AppCompatCheckBox permissionAllowAdd,
      @NonNull AppCompatCheckBox permissionAllowDelete,
      @NonNull AppCompatCheckBox permissionAllowEdit, @NonNull TextView permissionDeniedText) {
    this.rootView = rootView;
    this.cardPermissions = cardPermissions;
    this.permissionAllowAdd = permissionAllowAdd;
    this.permissionAllowDelete = permissionAllowDelete;
    this.permissionAllowEdit = permissionAllowEdit;
    this.permissionDeniedText = permissionDeniedText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthUserPermissionsCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the card detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthUserPermissionsCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.auth_user_permissions_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthUserPermissionsCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // A root that is not a CardView fails here with ClassCastException before any checkbox is
      // checked.
      CardView cardPermissions = (CardView) rootView;

      // Checks run add, delete, edit, then the text, so with several absent views the message
      // names the earliest in that order.
      id = R.id.permission_allow_add;
      AppCompatCheckBox permissionAllowAdd = ViewBindings.findChildViewById(rootView, id);
      if (permissionAllowAdd == null) {
        break missingId;
      }

      id = R.id.permission_allow_delete;
      AppCompatCheckBox permissionAllowDelete = ViewBindings.findChildViewById(rootView, id);
      if (permissionAllowDelete == null) {
        break missingId;
      }

      id = R.id.permission_allow_edit;
      AppCompatCheckBox permissionAllowEdit = ViewBindings.findChildViewById(rootView, id);
      if (permissionAllowEdit == null) {
        break missingId;
      }

      id = R.id.permission_denied_text;
      TextView permissionDeniedText = ViewBindings.findChildViewById(rootView, id);
      if (permissionDeniedText == null) {
        break missingId;
      }

      return new AuthUserPermissionsCardBinding((CardView) rootView, cardPermissions,
          permissionAllowAdd, permissionAllowDelete, permissionAllowEdit, permissionDeniedText);
    }
    // The id holds the failed lookup's value because every break follows its own assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
