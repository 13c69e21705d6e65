/*
 * Binds a layout without exposing any child views, so the binding holds only the root view that
 * inflate or bind supplies.
 */
package com.talvofen.speedcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvofen.speedcam.R;

public final class MapFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private MapFragmentLayoutBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MapFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout parameters only; attaching is separate and needs a non-null parent.
    View root = inflater.inflate(R.layout.map_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapFragmentLayoutBinding bind(@NonNull View rootView) {
    // With no child lookups, this null test is the only check, and any View type is accepted as
    // the root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MapFragmentLayoutBinding(rootView);
  }
}
