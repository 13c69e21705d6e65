/*
 * Binds the waiting_poi_row layout, a CardView row showing azimuth, coordinates and date-time
 * texts with delete and edit icons. inflate inflates the layout and passes its root to bind. bind
 * finds the five children by ID, stopping at the first missing one, and then reuses the root as
 * row1. The fields are final, so one binding always maps to the single view tree it was created
 * from.
 */
package com.talvofen.speedcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvofen.speedcam.R;

public final class WaitingPoiRowBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView azimuth;

  @NonNull
  public final TextView coordinates;

  @NonNull
  public final TextView dateTime;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final ImageView editIcon;

  /**
   * The same object as rootView, assigned from the cast root rather than from a lookup.
   */
  @NonNull
  public final CardView row1;

  private WaitingPoiRowBinding(@NonNull CardView rootView, @NonNull TextView azimuth,
      @NonNull TextView coordinates, @NonNull TextView dateTime, @NonNull ImageView deleteIcon,
      @NonNull ImageView editIcon, @NonNull CardView row1) {
    this.rootView = rootView;
    this.azimuth = azimuth;
    this.coordinates = coordinates;
    this.dateTime = dateTime;
    this.deleteIcon = deleteIcon;
    this.editIcon = editIcon;
    this.row1 = row1;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static WaitingPoiRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WaitingPoiRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent lets the row get layout params matching its container, while attachToRoot
    // false returns the row itself; attaching is done by hand only when requested, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.waiting_poi_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaitingPoiRowBinding bind(@NonNull View rootView) {
    // Stops at the first missing required view and reports its ID.
    int id;
    // A missing child leaves the block with id on its ID; for example, with azimuth and
    // coordinates found but dateTime absent, the exception names dateTime and neither icon is
    // searched.
    missingId: {
      id = R.id.azimuth;
      TextView azimuth = ViewBindings.findChildViewById(rootView, id);
      if (azimuth == null) {
        break missingId;
      }

      id = R.id.coordinates;
      TextView coordinates = ViewBindings.findChildViewById(rootView, id);
      if (coordinates == null) {
        break missingId;
      }

      id = R.id.dateTime;
      TextView dateTime = ViewBindings.findChildViewById(rootView, id);
      if (dateTime == null) {
        break missingId;
      }

      id = R.id.delete_icon;
      ImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.edit_icon;
      ImageView editIcon = ViewBindings.findChildViewById(rootView, id);
      if (editIcon == null) {
        break missingId;
      }

      // The root is cast only after all child lookups, so a missing child is reported before a
      // wrong root type would raise ClassCastException.
      CardView row1 = (CardView) rootView;

      return new WaitingPoiRowBinding((CardView) rootView, azimuth, coordinates, dateTime,
          deleteIcon, editIcon, row1);
    }
    // id can only name one of the five looked-up children, never row1, since row1 takes no lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
