/*
 * Binds a leaderboard row: a CardView root holding an avatar, a displayed name, a position number
 * with its container, and a rating with its title. inflate creates the card and passes it to bind.
 * bind finds seven children in fixed order, then exposes the root again as row1, so row1 and
 * getRoot return the same object. The avatar field is typed as the CircleImageView library class,
 * so the view with id avatar must be of that class.
 */
package com.talvofen.speedcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvofen.speedcam.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class LeaderboardRowBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final ConstraintLayout cardViewContent;

  @NonNull
  public final TextView displayedName;

  @NonNull
  public final TextView numberOfPos;

  @NonNull
  public final RelativeLayout numberOfPosContainer;

  @NonNull
  public final TextView rating;

  @NonNull
  public final TextView ratingTitle;

  @NonNull
  public final CardView row1;

  private LeaderboardRowBinding(@NonNull CardView rootView, @NonNull CircleImageView avatar,
      @NonNull ConstraintLayout cardViewContent, @NonNull TextView displayedName,
      @NonNull TextView numberOfPos, @NonNull RelativeLayout numberOfPosContainer,
      @NonNull TextView rating, @NonNull TextView ratingTitle, @NonNull CardView row1) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.cardViewContent = cardViewContent;
    this.displayedName = displayedName;
    this.numberOfPos = numberOfPos;
    this.numberOfPosContainer = numberOfPosContainer;
    this.rating = rating;
    this.ratingTitle = ratingTitle;
    this.row1 = row1;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LeaderboardRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeaderboardRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching applies the parent's layout parameters.
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.leaderboard_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeaderboardRowBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup stores its id before searching, so a break leaves id naming the missing view.
    missingId: {
      id = R.id.avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.card_view_content;
      // findChildViewById yields null rather than throwing when this id is absent, and that null
      // drives the break below.
      ConstraintLayout cardViewContent = ViewBindings.findChildViewById(rootView, id);
      if (cardViewContent == null) {
        break missingId;
      }

      id = R.id.displayedName;
      TextView displayedName = ViewBindings.findChildViewById(rootView, id);
      if (displayedName == null) {
        break missingId;
      }

      id = R.id.numberOfPos;
      TextView numberOfPos = ViewBindings.findChildViewById(rootView, id);
      if (numberOfPos == null) {
        break missingId;
      }

      // numberOfPos and numberOfPosContainer are separate lookups, with the text first and then
      // its container. If both are missing, the message therefore names numberOfPos.
      id = R.id.numberOfPosContainer;
      RelativeLayout numberOfPosContainer = ViewBindings.findChildViewById(rootView, id);
      if (numberOfPosContainer == null) {
        break missingId;
      }

      id = R.id.rating;
      TextView rating = ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }

      id = R.id.rating_title;
      TextView ratingTitle = ViewBindings.findChildViewById(rootView, id);
      if (ratingTitle == null) {
        break missingId;
      }

      // row1 is the root itself; the cast throws ClassCastException if the root is not a CardView.
      CardView row1 = (CardView) rootView;

      return new LeaderboardRowBinding((CardView) rootView, avatar, cardViewContent, displayedName,
          numberOfPos, numberOfPosContainer, rating, ratingTitle, row1);
    }
    // Example: if avatar through rating are found but rating_title is absent, id equals
    // R.id.rating_title and the thrown message ends in id/rating_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
