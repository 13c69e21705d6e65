/*
 * Binds the poi_message_layout layout: a ConstraintLayout root with six required children. These
 * are a CircleImageView avatar, text views named dateUpdate, message and userName, and image views
 * mLike and mDislike. inflate builds the tree and defers to bind, which looks the six children up
 * in a fixed order. bind either returns a binding with all of them set or throws, naming the first
 * one absent.
 */
package com.talvofen.speedcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvofen.speedcam.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class PoiMessageLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final TextView dateUpdate;

  @NonNull
  public final ImageView mDislike;

  @NonNull
  public final ImageView mLike;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView userName;

  private PoiMessageLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView avatar, @NonNull TextView dateUpdate, @NonNull ImageView mDislike,
      @NonNull ImageView mLike, @NonNull TextView message, @NonNull TextView userName) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.dateUpdate = dateUpdate;
    this.mDislike = mDislike;
    this.mLike = mLike;
    this.message = message;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PoiMessageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoiMessageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root itself, which bind casts;
    // with attachToParent true the parent must be non-null.
    View root = inflater.inflate(R.layout.poi_message_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoiMessageLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order decides the error: with both avatar and m_like absent, the break happens at
    // avatar and only that id is reported.
    missingId: {
      id = R.id.avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.dateUpdate;
      TextView dateUpdate = ViewBindings.findChildViewById(rootView, id);
      if (dateUpdate == null) {
        break missingId;
      }

      id = R.id.m_dislike;
      ImageView mDislike = ViewBindings.findChildViewById(rootView, id);
      if (mDislike == null) {
        break missingId;
      }

      id = R.id.m_like;
      ImageView mLike = ViewBindings.findChildViewById(rootView, id);
      if (mLike == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; it is reached only once all six lookups
      // returned a view.
      return new PoiMessageLayoutBinding((ConstraintLayout) rootView, avatar, dateUpdate, mDislike,
          mLike, message, userName);
    }
    // getResourceName maps the int id stored before the break to its readable name, and the
    // NullPointerException ends bind without a binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
