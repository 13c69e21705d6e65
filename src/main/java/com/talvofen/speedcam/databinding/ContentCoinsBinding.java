/*
 * Binds the content_coins layout, a ScrollView root with a coin-items LinearLayout, a total
 * header, a progress bar and title, total and subtitle texts. Both inflate methods end in bind,
 * which finds each child by id below the root and throws naming the first absent one; only when
 * all six are found is the ScrollView cast and the instance built.
 */
package com.talvofen.speedcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvofen.speedcam.R;

public final class ContentCoinsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * LinearLayout found under coins_items_container; its children are not part of this binding.
   */
  @NonNull
  public final LinearLayout coinsItemsContainer;

  @NonNull
  public final LinearLayout llTotalHeader;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView totalCoins;

  @NonNull
  public final TextView totalCoinsSubtitle;

  @NonNull
  public final TextView tvTitle;

  private ContentCoinsBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout coinsItemsContainer, @NonNull LinearLayout llTotalHeader,
      @NonNull ProgressBar progress, @NonNull TextView totalCoins,
      @NonNull TextView totalCoinsSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.coinsItemsContainer = coinsItemsContainer;
    this.llTotalHeader = llTotalHeader;
    this.progress = progress;
    this.totalCoins = totalCoins;
    this.totalCoinsSubtitle = totalCoinsSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentCoinsBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the scroll view detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentCoinsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.content_coins, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentCoinsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups go below the root, so these views may sit at any depth inside the ScrollView's
      // content.
      id = R.id.coins_items_container;
      LinearLayout coinsItemsContainer = ViewBindings.findChildViewById(rootView, id);
      if (coinsItemsContainer == null) {
        break missingId;
      }

      id = R.id.ll_total_header;
      LinearLayout llTotalHeader = ViewBindings.findChildViewById(rootView, id);
      if (llTotalHeader == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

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

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires a ScrollView root; any other type fails with ClassCastException after
      // all lookups pass.
      return new ContentCoinsBinding((ScrollView) rootView, coinsItemsContainer, llTotalHeader,
          progress, totalCoins, totalCoinsSubtitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message names the first missing view in field order, since each break follows its own
    // assignment.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
