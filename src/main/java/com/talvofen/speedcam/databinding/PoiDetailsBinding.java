/*
 * Binds a layout that is inflated straight into a caller-supplied container and exposes its one
 * required child; unlike the other bindings, its root is that container rather than a view the
 * layout creates.
 */
package com.talvofen.speedcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvofen.speedcam.R;

public final class PoiDetailsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout poiDetailsContainer;

  private PoiDetailsBinding(@NonNull View rootView, @NonNull FrameLayout poiDetailsContainer) {
    this.rootView = rootView;
    this.poiDetailsContainer = poiDetailsContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PoiDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout is only ever inflated into an existing parent, so a null parent fails early with
    // an exception naming it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, inflate adds the layout's views to parent; bind
    // then searches parent, so getRoot returns the caller's container.
    inflater.inflate(R.layout.poi_details, parent);
    return bind(parent);
  }

  @NonNull
  public static PoiDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.poi_details_container;
      FrameLayout poiDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (poiDetailsContainer == null) {
        break missingId;
      }

      return new PoiDetailsBinding(rootView, poiDetailsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
