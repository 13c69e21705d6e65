/*
 * Observer that renders a user profile into an AuthActivity each time the observed value changes;
 * only switching_field 0 does anything, and any other value makes onChanged a no-op. The handler
 * runs three stages in order on the same activity. First it stores the value in currentUser and
 * shows or hides the profile views. Then it fills the country spinner, which reads currentUser and
 * so depends on the first stage. Last it invalidates the options menu and copies the name text
 * into the action bar title. A null value resets the screen to the signed-out state, and the
 * visibility arguments 0 and 8 are View.VISIBLE and View.GONE.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.talvofen.speedcam.AuthActivity;
import com.talvofen.speedcam.R;
import com.talvofen.speedcam.adapter.CountriesAdapter;
import com.talvofen.speedcam.comparator.CountriesComparator;
import com.talvofen.speedcam.export.CountryList;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

/**
 * Fills the profile screen (switching_field 0, target an AuthActivity) with the user's profile.
 */
public final class AuthUserObserver implements Observer {
    public final int switching_field;
    public final Object target;

    public AuthUserObserver(final Object target, final int switching_field) {
        this.switching_field = switching_field;
        this.target = target;
    }

    @Override
    public final void onChanged(final Object o) {
        switch (this.switching_field) {
            case 0:
                // The casts assume the constructor got an AuthActivity and the observed value is a
                // UserProfile or null; any other type throws ClassCastException.
                final UserProfile user = (UserProfile)o;
                final int initialMode = AuthActivity.initialMode;
                final AuthActivity authActivity = (AuthActivity)this.target;
                Log.d("Auth", "fillUserInfo user is ".concat((user == null) ? " NULL " : "OK"));
                // Stored before the country stage below, which reads currentUser rather than the
                // local user.
                authActivity.currentUser = user;
                authActivity.ratingBlock.setVisibility((user == null) ? 8 : 0);
                authActivity.coinsCard.setVisibility((user == null) ? 8 : 0);
                if (user != null) {
                    Log.d("Auth", "fillUserInfo user.countryCode is " + user.getCountryCode());
                    // Coin views are only touched when coins is present, so with null coins the
                    // text and spend button keep their earlier state. The spend button shows only
                    // for a positive total, so 0 coins hides it.
                    if (user.coins != null) {
                        authActivity.totalCoinsText.setText(String.valueOf(user.coins.totalCoins));
                        authActivity.spendCoinsButton.setVisibility((user.coins.totalCoins > 0) ? 0 : 8);
                        authActivity.spendCoinsButton.setOnClickListener(new AuthClickListener(authActivity, 5));
                    }
                    // A missing rating or one below -1 hides both permission check boxes and shows
                    // the denied text. Rating -1 still passes here, though the color below treats
                    // it as negative.
                    if (user.rating == null || user.rating < -1) {
                        authActivity.allowDeleteCheckBox.setVisibility(8);
                        authActivity.allowEditCheckBox.setVisibility(8);
                        authActivity.permissionDeniedText.setVisibility(0);
                    }
                    else {
                        // Null Boolean flags count as false.
                        authActivity.allowDeleteCheckBox.setVisibility((user.canDeletePois != null && user.canDeletePois) ? 0 : 8);
                        authActivity.allowEditCheckBox.setVisibility((user.canEditPois != null && user.canEditPois) ? 0 : 8);
                        authActivity.permissionDeniedText.setVisibility(8);
                    }
                    authActivity.userRatingText.setText((user.rating == null) ? "" : String.valueOf(user.rating));
                    // Color buckets by rating are null or negative, 0 to 10, 11 to 30, 31 to 100,
                    // 101 to 300, and above 300. For example, rating 25 fails the check against 10
                    // and passes the one against 30, so it gets rating_10_30.
                    authActivity.userRatingText.setTextColor(ContextCompat.getColor(authActivity, (user.rating == null || user.rating < 0) ? R.color.rating_negative : ((user.rating <= 10) ? R.color.rating_0_10 : ((user.rating <= 30) ? R.color.rating_10_30 : ((user.rating <= 100) ? R.color.rating_30_100 : ((user.rating <= 300) ? R.color.rating_100_300 : R.color.rating_highest))))));
                    final Drawable drawable = ContextCompat.getDrawable(authActivity, R.drawable.ic_edit_48dp);
                    // The trailing edit icon goes with the click listener set below; the null
                    // branch removes both.
                    authActivity.userNameText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                    // A null or empty name shows an edit prompt string instead.
                    if (TextUtils.isEmpty(user.displayedName)) {
                        authActivity.userNameText.setText(R.string.edit_your_name);
                    }
                    else {
                        authActivity.userNameText.setText(user.displayedName);
                    }
                    authActivity.userNameText.setOnClickListener(new CancelClickListener(authActivity, user, 0));
                    authActivity.userEmailText.setText(user.email);
                    authActivity.authCard.setVisibility(8);
                    final boolean cannotDelete = user.canDeletePois == null || !user.canDeletePois;
                    final boolean cannotEdit = user.canEditPois == null || !user.canEditPois;
                    // The permissions card shows only for a user who is not disabled and holds at
                    // least one of delete or edit rights; e.g. canDeletePois true with canEditPois
                    // null shows it.
                    authActivity.permissionsCard.setVisibility((!user.disabled && !(cannotDelete && cannotEdit)) ? 0 : 8);
                    authActivity.settingsCard.setVisibility(user.disabled ? 8 : 0);
                    authActivity.syncCard.setVisibility(user.disabled ? 8 : 0);
                    // Picasso shows the unknown_user placeholder while photoUrl loads.
                    Picasso.get().load(user.photoUrl).placeholder(R.drawable.unknown_user).into(authActivity.avatarImage);
                    authActivity.userIdDisabledCard.setVisibility(user.disabled ? 0 : 8);
                }
                else {
                    // Signed-out state: the listener and icon are removed so the name is no longer
                    // tappable, texts are blanked, the sign-in card is shown and the user-only
                    // cards are hidden.
                    authActivity.userNameText.setOnClickListener(null);
                    authActivity.userNameText.setCompoundDrawables(null, null, null, null);
                    authActivity.userNameText.setText(R.string.unknown_user);
                    authActivity.userEmailText.setText("");
                    authActivity.userRatingText.setText("");
                    authActivity.avatarImage.setImageResource(R.drawable.unknown_user);
                    authActivity.settingsCard.setVisibility(8);
                    authActivity.syncCard.setVisibility(8);
                    authActivity.authCard.setVisibility(0);
                    authActivity.permissionsCard.setVisibility(8);
                    authActivity.userIdDisabledCard.setVisibility(8);
                    // premiumStatus may be null, so it is dismissed only when present.
                    if (authActivity.premiumStatus != null) {
                        authActivity.premiumStatus.dismiss();
                    }
                }
                Log.d("Auth", "fillUserCountry");
                // The country block needs both a current user and a bound spinner; otherwise the
                // block and the per-country rating button are hidden.
                if (authActivity.currentUser != null && authActivity.countrySpinner != null) {
                    authActivity.blockCountriesView.setVisibility(0);
                    final Context applicationContext = authActivity.getApplicationContext();
                    // A new adapter is created on every change and kept in authListener, which the
                    // spinner receives below.
                    final CountriesAdapter authListener = new CountriesAdapter(applicationContext);
                    authActivity.authListener = authListener;
                    final Context applicationContext2 = authActivity.getApplicationContext();
                    final ArrayList list = new ArrayList();
                    // Builds one entry per ISO country code except aq, with the code lower-cased
                    // and the name in the default locale, then sorts with CountriesComparator. A
                    // null array leaves the list empty, with no placeholder.
                    final String[] isoCountries = Locale.getISOCountries();
                    if (isoCountries == null) {
                        Log.d("CountriesUtils", "locales == null. Exit");
                    }
                    else {
                        for (int i = 0; i < isoCountries.length; ++i) {
                            final String s = isoCountries[i];
                            final Locale locale = new Locale("", s);
                            if (!s.toLowerCase(Locale.ROOT).equals("aq")) {
                                list.add(new CountryList.Country(s.toLowerCase(Locale.ROOT), locale.getDisplayCountry()));
                            }
                        }
                        Collections.sort(list, new CountriesComparator());
                        // The placeholder has a null code and is inserted after sorting so it
                        // stays at index 0, which the lookup below uses as its fallback.
                        list.add(0, new CountryList.Country(null, applicationContext2.getString(R.string.define_profile_country)));
                    }
                    final CountriesAdapter authListener2 = authActivity.authListener;
                    // The adapter contents are replaced with clear, addAll and notify before the
                    // adapter is attached.
                    authListener2.clear();
                    authListener2.addAll(list);
                    authListener2.notifyDataSetChanged();
                    authActivity.countrySpinner.setAdapter(authActivity.authListener);
                    Log.d("Auth", "fillUserCountry mCurrentUser.getCountryCode() is : " + authActivity.currentUser.getCountryCode());
                    // With a saved country, its code is also put in pendingUserId, the spinner
                    // moves to its entry and the rating button shows. Without one, the spinner is
                    // left as set and the button hides.
                    if (!TextUtils.isEmpty(authActivity.currentUser.getCountryCode())) {
                        final String countryCode = authActivity.currentUser.getCountryCode();
                        authActivity.pendingUserId = countryCode;
                        int position;
                        final int defaultPosition = position = 0;
                        if (!list.isEmpty()) {
                            int j = 0;
                            // Linear, case-insensitive search that skips the null-coded
                            // placeholder, so a saved code "FR" matches the entry "fr". When
                            // nothing matches, position stays 0, which is the placeholder.
                            while (true) {
                                position = defaultPosition;
                                if (j >= list.size()) {
                                    break;
                                }
                                if (((CountryList.Country)list.get(j)).countryCode != null && ((CountryList.Country)list.get(j)).countryCode.equalsIgnoreCase(countryCode)) {
                                    Log.d("CountriesUtils", "findIndexOfCountryInList for countryCode : " + countryCode + " is :" + j);
                                    position = j;
                                    break;
                                }
                                ++j;
                            }
                        }
                        authActivity.countrySpinner.setSelection(position);
                        authActivity.ratingInCountryButton.setVisibility(0);
                    }
                    else {
                        authActivity.ratingInCountryButton.setVisibility(8);
                    }
                    // The listener gets the same list, so spinner positions map onto these
                    // entries.
                    authActivity.countrySpinner.setOnItemSelectedListener(new CountrySpinnerListener(authActivity, list));
                }
                else {
                    Log.d("Auth", "fillUserCountry case 2");
                    authActivity.blockCountriesView.setVisibility(8);
                    authActivity.ratingInCountryButton.setVisibility(8);
                }
                // Asks for the options menu to be rebuilt now that the profile state has changed.
                authActivity.supportInvalidateOptionsMenu();
                Log.d("Auth", "manageToolbarContent");
                // The title reuses the name view's text, so it shows the display name, the edit
                // prompt or the unknown-user string, depending on the branch taken above.
                final CharSequence text = authActivity.userNameText.getText();
                if (authActivity.getSupportActionBar() != null) {
                    authActivity.getSupportActionBar().setTitle(text);
                }
                break;
        }
    }
}
