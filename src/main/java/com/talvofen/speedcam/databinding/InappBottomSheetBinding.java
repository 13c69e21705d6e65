/*
 * Binds a LinearLayout sheet that holds three donate buttons and a manage-subscription button, all
 * of them required. inflate loads the layout and delegates to bind. bind looks the buttons up in
 * order and builds the binding only when all four exist.
 */
package com.talvofen.speedcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvofen.speedcam.R;

public final class InappBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton donateBt1;

  @NonNull
  public final AppCompatButton donateBt2;

  @NonNull
  public final AppCompatButton donateBt3;

  @NonNull
  public final AppCompatButton manageSubscription;

  private InappBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton donateBt1, @NonNull AppCompatButton donateBt2,
      @NonNull AppCompatButton donateBt3, @NonNull AppCompatButton manageSubscription) {
    this.rootView = rootView;
    this.donateBt1 = donateBt1;
    this.donateBt2 = donateBt2;
    this.donateBt3 = donateBt3;
    this.manageSubscription = manageSubscription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InappBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InappBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the parent's layout parameters on the root.
    // Attaching is done separately, so bind receives the inflated root rather than the parent that
    // an attaching inflate would return.
    View root = inflater.inflate(R.layout.inapp_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InappBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // This is a labeled block: any missing button breaks out with id set to that button, which
    // skips construction.
    missingId: {
      id = R.id.donateBt1;
      AppCompatButton donateBt1 = ViewBindings.findChildViewById(rootView, id);
      if (donateBt1 == null) {
        break missingId;
      }

      id = R.id.donateBt2;
      AppCompatButton donateBt2 = ViewBindings.findChildViewById(rootView, id);
      if (donateBt2 == null) {
        break missingId;
      }

      id = R.id.donateBt3;
      AppCompatButton donateBt3 = ViewBindings.findChildViewById(rootView, id);
      if (donateBt3 == null) {
        break missingId;
      }

      id = R.id.manage_subscription;
      AppCompatButton manageSubscription = ViewBindings.findChildViewById(rootView, id);
      if (manageSubscription == null) {
        break missingId;
      }

      // The root is cast last, once all four buttons have been found.
      return new InappBottomSheetBinding((LinearLayout) rootView, donateBt1, donateBt2, donateBt3,
          manageSubscription);
    }
    // getResourceName gives the full package:type/name form. For example, a missing
    // manage_subscription yields a message ending in id/manage_subscription.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
