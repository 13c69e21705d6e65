/*
 * Serializable latitude/longitude pair; -1000 in either field marks an invalid location, though
 * the constructor always overwrites both.
 */
package fenronor.pd.service.reversegeocoding;

import java.io.Serializable;

public class GeoLocation implements Serializable{
	public GeoLocation(double latitude, double longitude) {
		this.latitude	= latitude;
		this.longitude	= longitude;
	}
	private double latitude = -1000;//invalid location
	private double longitude = -1000;//invalid location
}
