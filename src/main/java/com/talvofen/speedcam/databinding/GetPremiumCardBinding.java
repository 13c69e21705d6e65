/*
 * Wraps the premium card layout so callers reach its views through typed fields. Either inflate
 * overload loads the layout and hands the root to bind. bind casts the root and then finds the
 * single button under it; it can also be called on a view that is already inflated. The root card
 * and cardGetPremium are the same view object.
 */
package com.talvofen.speedcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvofen.speedcam.R;

public final class GetPremiumCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardGetPremium;

  @NonNull
  public final AppCompatButton getPremiumBt;

  private GetPremiumCardBinding(@NonNull CardView rootView, @NonNull CardView cardGetPremium,
      @NonNull AppCompatButton getPremiumBt) {
    this.rootView = rootView;
    this.cardGetPremium = cardGetPremium;
    this.getPremiumBt = getPremiumBt;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static GetPremiumCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GetPremiumCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent supply layout parameters without attaching.
    // Attaching happens below only when requested, so attachToParent true needs a non-null parent
    // or addView throws.
    View root = inflater.inflate(R.layout.get_premium_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GetPremiumCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The card field is the root itself, so a root that is not a CardView fails here with
      // ClassCastException, before any lookup.
      CardView cardGetPremium = (CardView) rootView;

      id = R.id.get_premium_bt;
      AppCompatButton getPremiumBt = ViewBindings.findChildViewById(rootView, id);
      if (getPremiumBt == null) {
        break missingId;
      }

      return new GetPremiumCardBinding((CardView) rootView, cardGetPremium, getPremiumBt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
