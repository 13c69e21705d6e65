/*
 * Binds a layout made of one TextView, which is exposed both as the root and as titleList; the two
 * fields hold the same object.
 */
package com.talvofen.speedcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvofen.speedcam.R;

public final class HeaderUpdatesBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView titleList;

  private HeaderUpdatesBinding(@NonNull TextView rootView, @NonNull TextView titleList) {
    this.rootView = rootView;
    this.titleList = titleList;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderUpdatesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderUpdatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout parameters. Passing attachToParent true with a null parent
    // fails in addView.
    View root = inflater.inflate(R.layout.header_updates, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderUpdatesBinding bind(@NonNull View rootView) {
    // There are no child views to look up, so the only checks are this null test and the cast
    // below. The cast throws ClassCastException if the root is not a TextView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView titleList = (TextView) rootView;

    return new HeaderUpdatesBinding((TextView) rootView, titleList);
  }
}
