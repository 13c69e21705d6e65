package fenronor.pd.service.reversegeocoding;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GeoAddress implements Serializable {
	public String placeName;//can be e.g. a home or a company, can be also null if not relevant
	public String buildingName;//existing Building/Plaza with a name
	public String houseNumber;//e.g. 50 in Patamot st.
	public String countryName;//e.g. Israel, null if unknown
	public String stateName;//e.g. VIC
	public String countyName;// e.g. "Capital Region"
	public String cityName;//e.g. Jerusalem, null if unknown
	public String postalCode;//25067, null if unknown
	
	private String streetName;//e.g. Patamot st., can be null
	private String subLocality;//usually "North" or "South"
	private String neighborhood;//e.g. Baka or Old-Katamon
	private String zipSuffix;
	private String intersection;//e.g. if location's at the end of "Hahavravut St., Jerusalem" then it'll be "Hahavravut St.", can be null
	private String landmark;//can be anything, or null
	private GeoLocation location;
	
	public GeoAddress() {}
	
	public GeoAddress(String countryName, String stateName, String countyName, String cityName, String subLocality, 
			String neighborhood, String postalCode, String streetName, String houseNumber, String buildingName, 
			String placeName, String landmark, String intersection, String zipSuffix, GeoLocation location	) {
		this.countryName = countryName;
		this.stateName = stateName;
		this.countyName = countyName;
		this.cityName = cityName;
		this.subLocality = subLocality;
		this.neighborhood = neighborhood;
		this.postalCode = postalCode;
		this.streetName = streetName;
		this.houseNumber = houseNumber;
		this.buildingName = buildingName;
		this.placeName = placeName;
		this.landmark = landmark;
		this.intersection = intersection;
		this.zipSuffix = zipSuffix;
		this.location = location;
	}
	
	private static int decodeShift = 88;
	private static int guard = 1;
	@Override
	public String toString() {		
		// The loop runs twice. The first pass goes to default and builds the one-character
		// separator. The second pass takes case 6 and returns.
		char[] charArray1 = "\0".toCharArray();
		char[] charArray2 = new char[1];
		int tempInt = 0;
		while(true) {
			// tempInt is 0 on entry, so default always runs before case 6.
			switch (tempInt > 0 ? 6 : 19) {
				case 6:
					{
						if ((guard + 39) % 2 != 0) {}
						char[] charArray0 = new char[1];
						System.arraycopy(charArray2, 0, charArray0, 0, 1);
						System.arraycopy(charArray0, 0, charArray2, 0, 1);
						System.arraycopy(charArray0, 1, charArray2, 0, 0);
						// Only the seven region fields are joined, from country down to postal
						// code. Street, house, building, place, landmark and location never
						// appear.
						List<String> parts = new ArrayList<String>();
						for (String part : new String[]{countryName, stateName, countyName, cityName, subLocality, neighborhood, postalCode}) {
							if (part != null) {
								parts.add(part);
							}
						}
						return TextUtils.join(new String(charArray2).intern(), parts);
					}

				default:
					// builds the separator from the encoded character
					charArray2[0] = (char)(charArray1[0] + 120);
					// decodeShift is a mutable static. Changing it changes the separator for every
					// instance.
					charArray2[0] -= decodeShift;
					tempInt++;
					continue;
			}
		}
	}
}
