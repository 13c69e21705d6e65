/*
 * Binds the views of the initial screen's layout into typed, final fields. The inflate methods
 * always inflate R.layout.activity_initial unattached, optionally add it to the given parent, and
 * then hand the root to bind. bind looks up eight child views by id in a fixed order and stops at
 * the first one that is absent, throwing with that id's resource name. When all eight are present,
 * it casts the root to RelativeLayout and builds the holder.
 */
package com.talvofen.speedcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvofen.speedcam.R;

public final class ActivityInitialBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout block1;

  @NonNull
  public final Button btSkip;

  @NonNull
  public final TextView btUpdateTts;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final FrameLayout nativeAdvAds;

  @NonNull
  public final TextView noGpsEnabled;

  @NonNull
  public final TextView noInternetConnection;

  @NonNull
  public final TextView title;

  private ActivityInitialBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout block1,
      @NonNull Button btSkip, @NonNull TextView btUpdateTts, @NonNull ImageView logo,
      @NonNull FrameLayout nativeAdvAds, @NonNull TextView noGpsEnabled,
      @NonNull TextView noInternetConnection, @NonNull TextView title) {
    this.rootView = rootView;
    this.block1 = block1;
    this.btSkip = btSkip;
    this.btUpdateTts = btUpdateTts;
    this.logo = logo;
    this.nativeAdvAds = nativeAdvAds;
    this.noGpsEnabled = noGpsEnabled;
    this.noInternetConnection = noInternetConnection;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInitialBinding inflate(@NonNull LayoutInflater inflater) {
    // Because there is no parent, the root's layout attributes are not resolved against any
    // container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInitialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that the returned view is the inflated root rather than
    // the parent; any attaching is done explicitly just below.
    View root = inflater.inflate(R.layout.activity_initial, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInitialBinding bind(@NonNull View rootView) {
    // Tracks the id currently being looked up, so that the code after the labeled block can name
    // the view that was not found.
    int id;
    // Each failed lookup breaks out of this block and skips the constructor. The return statement
    // is reached only when all eight lookups succeed.
    missingId: {
      id = R.id.block1;
      LinearLayout block1 = ViewBindings.findChildViewById(rootView, id);
      if (block1 == null) {
        break missingId;
      }

      id = R.id.bt_skip;
      Button btSkip = ViewBindings.findChildViewById(rootView, id);
      if (btSkip == null) {
        break missingId;
      }

      id = R.id.bt_update_tts;
      TextView btUpdateTts = ViewBindings.findChildViewById(rootView, id);
      if (btUpdateTts == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.nativeAdvAds;
      FrameLayout nativeAdvAds = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdvAds == null) {
        break missingId;
      }

      id = R.id.no_gps_enabled;
      TextView noGpsEnabled = ViewBindings.findChildViewById(rootView, id);
      if (noGpsEnabled == null) {
        break missingId;
      }

      id = R.id.no_internet_connection;
      TextView noInternetConnection = ViewBindings.findChildViewById(rootView, id);
      if (noInternetConnection == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // This cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new ActivityInitialBinding((RelativeLayout) rootView, block1, btSkip, btUpdateTts,
          logo, nativeAdvAds, noGpsEnabled, noInternetConnection, title);
    }
    // Yields the full name, e.g. "com.talvofen.speedcam:id/bt_skip", for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, means callers never receive a partly bound holder.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
