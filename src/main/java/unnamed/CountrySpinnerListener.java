/*
 * Reacts to a country chosen in a spinner. It saves the chosen code on the activity's current user
 * and starts a sync, or it only hides the progress view. The activity's pendingUserId field holds
 * the last code saved, so the same code is not saved twice. Spinner positions index the countries
 * list directly, so the list must be in the spinner's order.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.talvofen.speedcam.AuthActivity;
import com.talvofen.speedcam.export.CountryList;

import java.util.ArrayList;

public final class CountrySpinnerListener implements AdapterView.OnItemSelectedListener {
    public final AuthActivity activity;
    public final ArrayList countries;

    public CountrySpinnerListener(AuthActivity authActivity, ArrayList arrayList) {
        this.activity = authActivity;
        this.countries = arrayList;
    }

    @Override
    public final void onItemSelected(AdapterView adapterView, View view, int i, long j) {
        Log.d("Auth", "fillUserCountry onItemSelected id:" + j + ", pos: " + i);
        ArrayList arrayList = this.countries;
        // The position is used as the list index, so position 0 reads the first Country even
        // though that entry is never saved.
        String str = ((CountryList.Country) arrayList.get(i)).countryCode;
        Log.d("Auth", "fillUserCountry getSelectedItem: " + str);
        AuthActivity authActivity = this.activity;
        // Position 0, an empty code, or the code already in pendingUserId only hides the progress
        // view; for example, selecting "DE" while pendingUserId is "DE" triggers no save.
        if (i <= 0 || TextUtils.isEmpty(str) || str.equals(authActivity.pendingUserId)) {
            Log.d("Auth", "fillUserCountry case 2");
            authActivity.saveCountriesProgress.setVisibility(View.GONE);
        } else {
            // Recorded before saving, so a repeated callback with the same code takes the first
            // branch.
            authActivity.pendingUserId = str;
            Log.d("Auth", "fillUserCountry saving data... countryCodeSelected: " + str);
            authActivity.saveCountriesProgress.setVisibility(View.VISIBLE);
            authActivity.ratingInCountryButton.setVisibility(View.GONE);
            authActivity.currentUser.setCountryCode(str);
            UserPreferences.saveUserProfile(authActivity.getApplicationContext(), authActivity.currentUser);
            authActivity.handleSyncUserData(2);
        }
        // Runs after either branch, so an empty code always hides the rating button as well.
        if (TextUtils.isEmpty(str)) {
            authActivity.ratingInCountryButton.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onNothingSelected(AdapterView adapterView) {
    }
}
