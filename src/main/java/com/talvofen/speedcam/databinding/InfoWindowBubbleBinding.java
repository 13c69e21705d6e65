/*
 * Binds an info bubble whose RelativeLayout root holds a navigate button, a coordinates text, an
 * exit view, a text shown when navigation is unavailable, and an address spinner. inflate produces
 * the root and passes it to bind. bind resolves the five children in a fixed order and throws if
 * any of them is absent.
 */
package com.talvofen.speedcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvofen.speedcam.R;

public final class InfoWindowBubbleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btNavigate;

  @NonNull
  public final TextView coordinatesValue;

  @NonNull
  public final View exit;

  @NonNull
  public final TextView navigationIsNotAvailable;

  @NonNull
  public final Spinner spAddresses;

  private InfoWindowBubbleBinding(@NonNull RelativeLayout rootView, @NonNull Button btNavigate,
      @NonNull TextView coordinatesValue, @NonNull View exit,
      @NonNull TextView navigationIsNotAvailable, @NonNull Spinner spAddresses) {
    this.rootView = rootView;
    this.btNavigate = btNavigate;
    this.coordinatesValue = coordinatesValue;
    this.exit = exit;
    this.navigationIsNotAvailable = navigationIsNotAvailable;
    this.spAddresses = spAddresses;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoWindowBubbleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoWindowBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout parameters only; attachToParent true demands a non-null parent
    // for addView.
    View root = inflater.inflate(R.layout.info_window_bubble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoWindowBubbleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bt_navigate;
      // findChildViewById returns whatever type the variable declares. If the view with this id
      // has another class, a ClassCastException follows at this assignment rather than the
      // missing-view path.
      Button btNavigate = ViewBindings.findChildViewById(rootView, id);
      if (btNavigate == null) {
        break missingId;
      }

      id = R.id.coordinates_value;
      TextView coordinatesValue = ViewBindings.findChildViewById(rootView, id);
      if (coordinatesValue == null) {
        break missingId;
      }

      id = R.id.exit;
      // exit is declared as a plain View, so this lookup fails only when no view carries the exit
      // id, whatever its class.
      View exit = ViewBindings.findChildViewById(rootView, id);
      if (exit == null) {
        break missingId;
      }

      id = R.id.navigation_is_not_available;
      TextView navigationIsNotAvailable = ViewBindings.findChildViewById(rootView, id);
      if (navigationIsNotAvailable == null) {
        break missingId;
      }

      id = R.id.sp_addresses;
      Spinner spAddresses = ViewBindings.findChildViewById(rootView, id);
      if (spAddresses == null) {
        break missingId;
      }

      return new InfoWindowBubbleBinding((RelativeLayout) rootView, btNavigate, coordinatesValue,
          exit, navigationIsNotAvailable, spAddresses);
    }
    // Example: if bt_navigate and coordinates_value are found but exit is not, id equals R.id.exit
    // here and the message names exit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
