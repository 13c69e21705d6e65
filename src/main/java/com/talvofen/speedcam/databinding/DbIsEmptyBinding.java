/*
 * Binds the db_is_empty layout, a FrameLayout root holding a button, an icon and a title text, to
 * final fields. inflate builds the view tree and delegates to bind. bind resolves the three
 * children by id and returns a binding, or throws naming the first child it could not find. The
 * root appears twice, as the private root and as the public vgDbEmpty field.
 */
package com.talvofen.speedcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvofen.speedcam.R;

public final class DbIsEmptyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btGetUpdates;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView tvDbEmptyTitle;

  @NonNull
  public final FrameLayout vgDbEmpty;

  private DbIsEmptyBinding(@NonNull FrameLayout rootView, @NonNull AppCompatButton btGetUpdates,
      @NonNull ImageView icon, @NonNull TextView tvDbEmptyTitle, @NonNull FrameLayout vgDbEmpty) {
    this.rootView = rootView;
    this.btGetUpdates = btGetUpdates;
    this.icon = icon;
    this.tvDbEmptyTitle = tvDbEmptyTitle;
    this.vgDbEmpty = vgDbEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DbIsEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DbIsEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the returned View is the layout's root,
    // and any attachment happens right after through addView.
    View root = inflater.inflate(R.layout.db_is_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DbIsEmptyBinding bind(@NonNull View rootView) {
    // On a missing child view, break out with its id.
    int id;
    missingId: {
      id = R.id.bt_get_updates;
      // The lookup result is cast to AppCompatButton on assignment, so a child with this id of
      // another type raises ClassCastException instead of the missing-view error.
      AppCompatButton btGetUpdates = ViewBindings.findChildViewById(rootView, id);
      if (btGetUpdates == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tv_db_empty_title;
      TextView tvDbEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDbEmptyTitle == null) {
        break missingId;
      }

      // vgDbEmpty aliases the root, and the cast fails if the layout's root is not a FrameLayout.
      FrameLayout vgDbEmpty = (FrameLayout) rootView;

      return new DbIsEmptyBinding((FrameLayout) rootView, btGetUpdates, icon, tvDbEmptyTitle,
          vgDbEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
