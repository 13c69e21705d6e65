/*
 * Binds the auth_settings_card layout, a CardView holding a country block, a rating button, a
 * country Spinner and a save progress bar. Creation goes through inflate or straight through bind,
 * which finds each child by id and throws naming the first one absent. The card itself is exposed
 * twice, as the root and as cardSettings.
 */
package com.talvofen.speedcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvofen.speedcam.R;

public final class AuthSettingsCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout blockCountries;

  @NonNull
  public final AppCompatButton btRatingInCountry;

  /**
   * Same object as rootView; bind fills it by casting the root, not by a child lookup.
   */
  @NonNull
  public final CardView cardSettings;

  @NonNull
  public final Spinner countryList;

  @NonNull
  public final ContentLoadingProgressBar saveCountriesProgress;

  private AuthSettingsCardBinding(@NonNull CardView rootView,
      @NonNull LinearLayout blockCountries, @NonNull AppCompatButton btRatingInCountry,
      @NonNull CardView cardSettings, @NonNull Spinner countryList,
      @NonNull ContentLoadingProgressBar saveCountriesProgress) {
    this.rootView = rootView;
    this.blockCountries = blockCountries;
    this.btRatingInCountry = btRatingInCountry;
    this.cardSettings = cardSettings;
    this.countryList = countryList;
    this.saveCountriesProgress = saveCountriesProgress;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthSettingsCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the card unattached and without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthSettingsCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView rather than by the inflater, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.auth_settings_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthSettingsCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.block_countries;
      LinearLayout blockCountries = ViewBindings.findChildViewById(rootView, id);
      if (blockCountries == null) {
        break missingId;
      }

      id = R.id.bt_rating_in_country;
      AppCompatButton btRatingInCountry = ViewBindings.findChildViewById(rootView, id);
      if (btRatingInCountry == null) {
        break missingId;
      }

      // No lookup or null check here because the root is the card; a non-CardView root throws
      // ClassCastException at this point, before the spinner and progress bar are checked.
      CardView cardSettings = (CardView) rootView;

      id = R.id.countryList;
      Spinner countryList = ViewBindings.findChildViewById(rootView, id);
      if (countryList == null) {
        break missingId;
      }

      id = R.id.save_countries_progress;
      ContentLoadingProgressBar saveCountriesProgress = ViewBindings.findChildViewById(rootView, id);
      if (saveCountriesProgress == null) {
        break missingId;
      }

      return new AuthSettingsCardBinding((CardView) rootView, blockCountries, btRatingInCountry,
          cardSettings, countryList, saveCountriesProgress);
    }
    // Uses the id from the last assignment, which is the one whose lookup returned null, so the
    // message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
