/*
 * Wraps the textview_item layout, whose root is itself a TextView, so the binding holds only that
 * root and exposes it through getRoot. inflate inflates the layout and passes the root to bind,
 * which checks it for null and casts it.
 */
package com.talvofen.speedcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvofen.speedcam.R;

public final class TextviewItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private TextviewItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TextviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.textview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextviewItemBinding bind(@NonNull View rootView) {
    // The annotation does not stop a null at run time, and casting null succeeds, so without this
    // check a null argument would produce a binding whose root is null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new TextviewItemBinding((TextView) rootView);
  }
}
