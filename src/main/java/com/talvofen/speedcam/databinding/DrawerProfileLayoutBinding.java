/*
 * Wraps an inflated drawer_profile_layout: a RelativeLayout root holding a CircleImageView, a
 * nested RelativeLayout, two LinearLayouts, a TextView and three AppCompatTextViews. inflate
 * builds the tree and hands it to bind. bind resolves eight children by ID, takes the root itself
 * as profileRoot, and only then calls the private constructor. Every instance therefore carries
 * non-null references in all nine public fields. Any absent child stops binding with a
 * NullPointerException naming its ID.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvofen.speedcam.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class DrawerProfileLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final RelativeLayout block1;

  @NonNull
  public final LinearLayout coinsBlock;

  /**
   * Refers to the root view itself, the same object that getRoot returns.
   */
  @NonNull
  public final RelativeLayout profileRoot;

  @NonNull
  public final LinearLayout ratingBlock;

  @NonNull
  public final TextView totalCoins;

  @NonNull
  public final AppCompatTextView userName;

  @NonNull
  public final AppCompatTextView userRating;

  @NonNull
  public final AppCompatTextView userRatingTitle;

  private DrawerProfileLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView avatar, @NonNull RelativeLayout block1,
      @NonNull LinearLayout coinsBlock, @NonNull RelativeLayout profileRoot,
      @NonNull LinearLayout ratingBlock, @NonNull TextView totalCoins,
      @NonNull AppCompatTextView userName, @NonNull AppCompatTextView userRating,
      @NonNull AppCompatTextView userRatingTitle) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.block1 = block1;
    this.coinsBlock = coinsBlock;
    this.profileRoot = profileRoot;
    this.ratingBlock = ratingBlock;
    this.totalCoins = totalCoins;
    this.userName = userName;
    this.userRating = userRating;
    this.userRatingTitle = userRatingTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerProfileLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created without container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerProfileLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.drawer_profile_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerProfileLayoutBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the exception.
    int id;
    // Lookups follow field-name order. If both avatar and user_name were absent, the break at
    // avatar leaves id equal to R.id.avatar and the later checks never run.
    missingId: {
      id = R.id.avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.block1;
      RelativeLayout block1 = ViewBindings.findChildViewById(rootView, id);
      if (block1 == null) {
        break missingId;
      }

      id = R.id.coins_block;
      LinearLayout coinsBlock = ViewBindings.findChildViewById(rootView, id);
      if (coinsBlock == null) {
        break missingId;
      }

      // Placed between lookups to keep field order, and it sets no id. A root that is not a
      // RelativeLayout throws ClassCastException here, after avatar, block1 and coins_block have
      // already been found.
      RelativeLayout profileRoot = (RelativeLayout) rootView;

      id = R.id.rating_block;
      LinearLayout ratingBlock = ViewBindings.findChildViewById(rootView, id);
      if (ratingBlock == null) {
        break missingId;
      }

      id = R.id.total_coins;
      TextView totalCoins = ViewBindings.findChildViewById(rootView, id);
      if (totalCoins == null) {
        break missingId;
      }

      id = R.id.user_name;
      AppCompatTextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.user_rating;
      AppCompatTextView userRating = ViewBindings.findChildViewById(rootView, id);
      if (userRating == null) {
        break missingId;
      }

      id = R.id.user_rating_title;
      AppCompatTextView userRatingTitle = ViewBindings.findChildViewById(rootView, id);
      if (userRatingTitle == null) {
        break missingId;
      }

      // This cast and the one for profileRoot act on the same object, so rootView and profileRoot
      // are identical.
      return new DrawerProfileLayoutBinding((RelativeLayout) rootView, avatar, block1, coinsBlock,
          profileRoot, ratingBlock, totalCoins, userName, userRating, userRatingTitle);
    }
    // Only reached through a break, so id always names a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
