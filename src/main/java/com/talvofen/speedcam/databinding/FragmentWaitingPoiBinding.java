/*
 * Wraps an inflated fragment_waiting_poi layout: a LinearLayout root holding a TextView with ID
 * no_pois, a RecyclerView and a RelativeLayout container. Both inflate overloads route through
 * bind. bind looks up the three children in the order no_pois, recyclerView, top_container and
 * returns the wrapper only if every lookup succeeds. Otherwise it throws a NullPointerException
 * whose message carries the resource name of the failed ID.
 */
package com.talvofen.speedcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvofen.speedcam.R;

public final class FragmentWaitingPoiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView noPois;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout topContainer;

  private FragmentWaitingPoiBinding(@NonNull LinearLayout rootView, @NonNull TextView noPois,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout topContainer) {
    this.rootView = rootView;
    this.noPois = noPois;
    this.recyclerView = recyclerView;
    this.topContainer = topContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWaitingPoiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWaitingPoiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Adding to it is done separately, so the
    // returned binding wraps the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_waiting_poi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWaitingPoiBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.no_pois;
      TextView noPois = ViewBindings.findChildViewById(rootView, id);
      if (noPois == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.top_container;
      RelativeLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. The cast requires a LinearLayout root.
      return new FragmentWaitingPoiBinding((LinearLayout) rootView, noPois, recyclerView,
          topContainer);
    }
    // For a missing recyclerView, id is R.id.recyclerView at this point and the message ends with
    // id/recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
