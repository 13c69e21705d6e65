/*
 * Binds the coin_spend_item layout, a CardView with a cost text, a cost title and a purchase
 * button, through inflate or bind. bind needs all three children and throws naming the first one
 * missing.
 */
package com.talvofen.speedcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvofen.speedcam.R;

public final class CoinSpendItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView tvCost;

  @NonNull
  public final TextView tvCostTitle;

  /**
   * Typed as AppCompatButton, so button methods are available without a cast.
   */
  @NonNull
  public final AppCompatButton tvPurchaseBt;

  private CoinSpendItemBinding(@NonNull CardView rootView, @NonNull TextView tvCost,
      @NonNull TextView tvCostTitle, @NonNull AppCompatButton tvPurchaseBt) {
    this.rootView = rootView;
    this.tvCost = tvCost;
    this.tvCostTitle = tvCostTitle;
    this.tvPurchaseBt = tvPurchaseBt;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CoinSpendItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoinSpendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.coin_spend_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoinSpendItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_cost;
      // Order is cost, then title, then the button; the first absent one is the one reported.
      TextView tvCost = ViewBindings.findChildViewById(rootView, id);
      if (tvCost == null) {
        break missingId;
      }

      id = R.id.tv_cost_title;
      TextView tvCostTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCostTitle == null) {
        break missingId;
      }

      id = R.id.tv_purchase_bt;
      AppCompatButton tvPurchaseBt = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseBt == null) {
        break missingId;
      }

      // The root cast comes last, so missing children are reported before a wrong root type would
      // be.
      return new CoinSpendItemBinding((CardView) rootView, tvCost, tvCostTitle, tvPurchaseBt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
