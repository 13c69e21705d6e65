/*
 * Builds and queries lists of CountryList.Country entries from the ISO country codes known to
 * java.util.Locale, with names in the default locale. getLocalizedCountries builds a sorted list
 * headed by a placeholder entry whose code is null. findIndexOfCountryInList maps a code back to a
 * position in such a list; in a list built that way, its fallback index 0 is that placeholder.
 * getDefaultCountryOnDevice reads a code from telephony data, and the last two helpers turn codes
 * into display names.
 */
package com.talvofen.speedcam.util;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.talvofen.speedcam.R;
import com.talvofen.speedcam.comparator.CountriesComparator;
import com.talvofen.speedcam.export.CountryList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CountriesUtils {
	public static final String TAG = "CountriesUtils";

	/**
	 * The match ignores case, so "de" finds an entry stored as "DE". Entries with a null code,
	 * such as the placeholder, are skipped and the first match wins. No match, a null code, or a
	 * null or empty list all give 0.
	 */
	public static int findIndexOfCountryInList(String countryCode, List<CountryList.Country> countries) {
		if (countries == null || countries.isEmpty())
			return 0;

		for (int i = 0; i < countries.size(); i++) {
			if (countries.get(i).countryCode != null &&
					countries.get(i).countryCode.equalsIgnoreCase(countryCode)) {
				Log.d(TAG, "findIndexOfCountryInList for countryCode : " + countryCode + " is :" + i);
				return i;
			}
		}

		// default
		return 0;
	}

	/**
	 * The SIM country is preferred, and the network country is used only when the SIM value is
	 * blank; both are upper-cased with Locale.ROOT. Any Throwable, such as a missing service or a
	 * null code, is printed and yields null.
	 */
	public static String getDefaultCountryOnDevice(Context aContext) {
		try {
			TelephonyManager manager = (TelephonyManager) aContext.getSystemService(Context.TELEPHONY_SERVICE);
			String countryCodeSim = manager.getSimCountryIso().toUpperCase(Locale.ROOT);
			Log.d(TAG, "countryCodeSim : " + countryCodeSim);

			if (TextUtils.isEmpty(countryCodeSim.trim())) {
				String countryCodeNetwork = manager.getNetworkCountryIso().toUpperCase(Locale.ROOT);
				Log.d(TAG, "countryCodeNetwork:" + countryCodeNetwork);
				return countryCodeNetwork.trim();
			}

			return countryCodeSim;
		} catch (Throwable ex) {
			ex.printStackTrace();
		}

		// impossible to determine
		return null;
	}

	/**
	 * Returns the localized ISO countries list (without "aq"), sorted,
	 * with the "define country" option first.
	 */
	public static List<CountryList.Country> getLocalizedCountries(Context context) {
		List<CountryList.Country> countries = new ArrayList<>();

		String[] isoCountries = Locale.getISOCountries();

		if (isoCountries == null) {
			Log.d(TAG, "locales == null. Exit");
			return countries;
		}

		String countryCode = null;
		// countryCode stays null, so the leading entry carries a null code and the resource string
		// as its label.
		String countryDisplayName = context.getString(R.string.define_profile_country);

		for (String countryAbbr : isoCountries) {
			Locale l = new Locale("", countryAbbr);
			// Kept codes are stored lower-case, while the display name comes from the default
			// locale.
			if (!countryAbbr.toLowerCase(Locale.ROOT).equals("aq"))
				countries.add(new CountryList.Country(countryAbbr.toLowerCase(Locale.ROOT), l.getDisplayCountry()));
		}

		Collections.sort(countries, new CountriesComparator());

		// Inserting after the sort keeps the comparator from moving the placeholder away from
		// index 0.
		countries.add(0,  new CountryList.Country(countryCode, countryDisplayName));

		return countries;
	}

	/**
	 * A null or empty code returns null. Any other code is turned into a country name for the
	 * default locale.
	 */
	public static String getLocalizedCountryNameForCode(String countryCode) {
		Log.d(TAG, "getLocalizedCountryNameForCode");

		if (android.text.TextUtils.isEmpty(countryCode)) {
			Log.d(TAG, "getLocalizedCountryNameForCode countryCode is NULL");
			return null;
		}

		Locale l = new Locale("", countryCode);
		return l.getDisplayCountry();
	}

	/**
	 * Keys are the codes exactly as Locale.getISOCountries returns them, without the lower-casing
	 * or the "aq" exclusion that getLocalizedCountries applies.
	 */
	public static Map<String, String> prepareLocalizedCounryNames() {
		Log.d(TAG, "prepareLocalizedCounryNames");

		Map<String, String> countries = new HashMap<>();

		String[] locales = Locale.getISOCountries();

		Log.d(TAG, "locales size: " + locales);
		if (locales == null) {
			Log.d(TAG, "locales == null. Exit");
			return countries;
		}

		for (String locale : locales) {
			countries.put(locale, new Locale("", locale).getDisplayCountry());
		}

		Log.d(TAG, "prepareLocalizedCounryNames result.size: " + countries.size());

		return countries;
	}
}
