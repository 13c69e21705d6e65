/*
 * Key strings naming the data entries of a message: type, rating, country code and processed-POI
 * count.
 */
package com.talvofen.speedcam.export.fcm;

public interface FCMDataFields {
	/// field types
	String PARAM_TYPE = "data_type";
	String PARAM_RATING = "p_rating";
	String PARAM_COUNTRY_CODE = "country_code_iso_2_letters";
	String PARAM_PROCESSED_POIS_CNT = "processed_pois_cnt";
}
