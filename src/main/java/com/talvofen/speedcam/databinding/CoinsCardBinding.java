/*
 * Binds the coins_card layout: a CardView with an ads-coins text, spend and watch-ad buttons, and
 * total and subtitle texts. Both inflate methods end in bind, which finds each child by id and
 * throws naming the first absent one. The card is exposed both as the root and as cardCoins.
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

public final class CoinsCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView adsCoins;

  @NonNull
  public final AppCompatButton btSpendCoins;

  @NonNull
  public final AppCompatButton btWatchAd;

  /**
   * Same object as rootView; filled by a cast in bind, not a lookup.
   */
  @NonNull
  public final CardView cardCoins;

  @NonNull
  public final TextView totalCoins;

  @NonNull
  public final TextView totalCoinsSubtitle;

  private CoinsCardBinding(@NonNull CardView rootView, @NonNull TextView adsCoins,
      @NonNull AppCompatButton btSpendCoins, @NonNull AppCompatButton btWatchAd,
      @NonNull CardView cardCoins, @NonNull TextView totalCoins,
      @NonNull TextView totalCoinsSubtitle) {
    this.rootView = rootView;
    this.adsCoins = adsCoins;
    this.btSpendCoins = btSpendCoins;
    this.btWatchAd = btWatchAd;
    this.cardCoins = cardCoins;
    this.totalCoins = totalCoins;
    this.totalCoinsSubtitle = totalCoinsSubtitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CoinsCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoinsCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.coins_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoinsCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ads_coins;
      TextView adsCoins = ViewBindings.findChildViewById(rootView, id);
      if (adsCoins == null) {
        break missingId;
      }

      // If both buttons are absent the message names bt_spend_coins, since it is checked before
      // bt_watch_ad.
      id = R.id.bt_spend_coins;
      AppCompatButton btSpendCoins = ViewBindings.findChildViewById(rootView, id);
      if (btSpendCoins == null) {
        break missingId;
      }

      id = R.id.bt_watch_ad;
      AppCompatButton btWatchAd = ViewBindings.findChildViewById(rootView, id);
      if (btWatchAd == null) {
        break missingId;
      }

      // No null check: the root is the card, so a non-CardView root throws ClassCastException
      // here, before the two total texts are looked up.
      CardView cardCoins = (CardView) rootView;

      id = R.id.total_coins;
      TextView totalCoins = ViewBindings.findChildViewById(rootView, id);
      if (totalCoins == null) {
        break missingId;
      }

      id = R.id.total_coins_subtitle;
      TextView totalCoinsSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (totalCoinsSubtitle == null) {
        break missingId;
      }

      return new CoinsCardBinding((CardView) rootView, adsCoins, btSpendCoins, btWatchAd, cardCoins,
          totalCoins, totalCoinsSubtitle);
    }
    // Resolves the id left by the failed lookup into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
