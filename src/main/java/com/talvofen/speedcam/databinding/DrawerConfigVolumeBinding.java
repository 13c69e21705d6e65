/*
 * Wraps an inflated drawer_config_volume layout whose LinearLayout root holds eight required
 * descendants, among them a SeekBar, a SwitchCompat and several text and image views. The two
 * inflate overloads build the tree and delegate to bind, so every path to an instance goes through
 * the same lookups. bind resolves the children one after another by ID. It either returns a fully
 * populated wrapper or throws a NullPointerException naming the ID it could not find. All fields
 * are final and set once in the private constructor.
 */
package com.talvofen.speedcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvofen.speedcam.R;

public final class DrawerConfigVolumeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btTitle;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView img2;

  @NonNull
  public final LinearLayout llBt;

  @NonNull
  public final SeekBar sbVolumeLevel;

  @NonNull
  public final TextView subcriptionVoice;

  @NonNull
  public final TextView title;

  @NonNull
  public final SwitchCompat togglebutton;

  private DrawerConfigVolumeBinding(@NonNull LinearLayout rootView, @NonNull TextView btTitle,
      @NonNull ImageView img1, @NonNull ImageView img2, @NonNull LinearLayout llBt,
      @NonNull SeekBar sbVolumeLevel, @NonNull TextView subcriptionVoice, @NonNull TextView title,
      @NonNull SwitchCompat togglebutton) {
    this.rootView = rootView;
    this.btTitle = btTitle;
    this.img1 = img1;
    this.img2 = img2;
    this.llBt = llBt;
    this.sbVolumeLevel = sbVolumeLevel;
    this.subcriptionVoice = subcriptionVoice;
    this.title = title;
    this.togglebutton = togglebutton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerConfigVolumeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container until something later adds
    // it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerConfigVolumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so the returned binding always wraps the inflated root,
    // even when attachToParent is true.
    View root = inflater.inflate(R.layout.drawer_config_volume, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerConfigVolumeBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the exception.
    int id;
    // Each failed lookup leaves this labeled block with id still holding the ID just tried.
    // Lookups run in field-name order, so when several views are absent the message names the
    // earliest one. For example, if img1 and title are both missing, the break happens at img1.
    missingId: {
      id = R.id.bt_title;
      TextView btTitle = ViewBindings.findChildViewById(rootView, id);
      if (btTitle == null) {
        break missingId;
      }

      id = R.id.img1;
      ImageView img1 = ViewBindings.findChildViewById(rootView, id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img2;
      ImageView img2 = ViewBindings.findChildViewById(rootView, id);
      if (img2 == null) {
        break missingId;
      }

      id = R.id.ll_bt;
      LinearLayout llBt = ViewBindings.findChildViewById(rootView, id);
      if (llBt == null) {
        break missingId;
      }

      id = R.id.sb_volume_level;
      SeekBar sbVolumeLevel = ViewBindings.findChildViewById(rootView, id);
      if (sbVolumeLevel == null) {
        break missingId;
      }

      id = R.id.subcription_voice;
      TextView subcriptionVoice = ViewBindings.findChildViewById(rootView, id);
      if (subcriptionVoice == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.togglebutton;
      SwitchCompat togglebutton = ViewBindings.findChildViewById(rootView, id);
      if (togglebutton == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null. The cast requires the root to be a
      // LinearLayout.
      return new DrawerConfigVolumeBinding((LinearLayout) rootView, btTitle, img1, img2, llBt,
          sbVolumeLevel, subcriptionVoice, title, togglebutton);
    }
    // getResourceName turns the numeric ID back into its package:type/entry form, for example a
    // name ending in id/img2, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
