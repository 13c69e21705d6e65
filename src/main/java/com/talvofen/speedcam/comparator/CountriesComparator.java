package com.talvofen.speedcam.comparator;

import com.talvofen.speedcam.export.CountryList;

import java.text.Collator;
import java.util.Comparator;

/**
 * Orders countries by the name they show, as the device's language sorts them.
 */
public class CountriesComparator implements Comparator<CountryList.Country> {

    private final Collator collator = Collator.getInstance();

    @Override
    public int compare(CountryList.Country a, CountryList.Country b) {
        return collator.compare(String.valueOf(a.countryName), String.valueOf(b.countryName));
    }
}
