/*
 * Binds a dialog layout with a LinearLayout root holding an EditText and a Material
 * TextInputLayout. inflate builds the tree from the layout resource and calls bind. bind looks up
 * et_promo and then name_et_textinputlayout, and returns a binding only if both exist; otherwise
 * it throws with the name of the first missing id.
 */
package com.talvofen.speedcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.talvofen.speedcam.R;

public final class PromoCodeDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etPromo;

  @NonNull
  public final TextInputLayout nameEtTextinputlayout;

  private PromoCodeDialogBinding(@NonNull LinearLayout rootView, @NonNull EditText etPromo,
      @NonNull TextInputLayout nameEtTextinputlayout) {
    this.rootView = rootView;
    this.etPromo = etPromo;
    this.nameEtTextinputlayout = nameEtTextinputlayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromoCodeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromoCodeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout parameters, with attachToRoot false. When attachToParent
    // is true the view is added by the following addView, which throws NullPointerException on a
    // null parent.
    View root = inflater.inflate(R.layout.promo_code_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromoCodeDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.et_promo;
      EditText etPromo = ViewBindings.findChildViewById(rootView, id);
      if (etPromo == null) {
        break missingId;
      }

      // Checked second, so when both ids are missing the exception names et_promo, not this one.
      id = R.id.name_et_textinputlayout;
      TextInputLayout nameEtTextinputlayout = ViewBindings.findChildViewById(rootView, id);
      if (nameEtTextinputlayout == null) {
        break missingId;
      }

      return new PromoCodeDialogBinding((LinearLayout) rootView, etPromo, nameEtTextinputlayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
