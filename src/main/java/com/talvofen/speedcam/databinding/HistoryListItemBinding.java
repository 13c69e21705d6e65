/*
 * Gives typed access to four views of one list row under a RelativeLayout root: two text fields,
 * an icon and a type label. inflate builds the row and passes it to bind, which finds each child
 * by identifier and stops at the first absent one. The lookups run in a fixed order, so a layout
 * missing several views reports only the earliest.
 */
package com.talvofen.speedcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvofen.speedcam.R;

public final class HistoryListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView detectTime;

  @NonNull
  public final TextView distanceTo;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView poiType;

  private HistoryListItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView detectTime,
      @NonNull TextView distanceTo, @NonNull ImageView icon, @NonNull TextView poiType) {
    this.rootView = rootView;
    this.detectTime = detectTime;
    this.distanceTo = distanceTo;
    this.icon = icon;
    this.poiType = poiType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent argument supplies layout parameters without attaching. addView below attaches
    // only when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.history_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryListItemBinding bind(@NonNull View rootView) {
    // Each lookup assigns id before searching, so when the labeled block is left early, id names
    // the view that was not found.
    int id;
    missingId: {
      id = R.id.detectTime;
      TextView detectTime = ViewBindings.findChildViewById(rootView, id);
      if (detectTime == null) {
        break missingId;
      }

      id = R.id.distanceTo;
      TextView distanceTo = ViewBindings.findChildViewById(rootView, id);
      if (distanceTo == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.poi_type;
      TextView poiType = ViewBindings.findChildViewById(rootView, id);
      if (poiType == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after every child is found. A wrong root type therefore
      // surfaces as ClassCastException rather than as the missing-view message.
      return new HistoryListItemBinding((RelativeLayout) rootView, detectTime, distanceTo, icon,
          poiType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
