package com.talvofen.speedcam.export;

import java.util.List;

/**
 * The countries whose POI databases the server offers.
 */
public class CountryList {

    public List<Country> countries;

    public static class Country {
        public final String countryCode;
        public final String countryName;
        /** POIs the server holds for the country. */
        public int poiCount;
        /** When the server's data of the country last changed, in milliseconds. */
        public long lastUpdateTime;

        public Country(String countryCode, String countryName) {
            this.countryCode = countryCode;
            this.countryName = countryName;
        }
    }
}
