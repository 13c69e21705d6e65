/*
 * Shows a details panel for a tapped map marker on the landing screen: its coordinates, a navigate
 * button and, when Google Maps is reported installed, a spinner of geocoded addresses that can
 * move the marker. showNavigateInfoWindow fills the activity's details container, then starts an
 * AsyncTask that geocodes the marker position in the background. onPostExecute puts a null entry
 * first, formats labels through getAddressesAsString and wires spinner selection back to the
 * coordinate text and the marker. The address list and the label list share indexes, and the
 * selection listener relies on that.
 */
package com.talvofen.speedcam.util;

import android.content.Context;
import android.location.Address;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.talvofen.speedcam.LandingActivity;
import com.talvofen.speedcam.R;
import com.talvofen.speedcam.navigation.NavigationManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LandingUtils {

	static String getTag() {
		return TAG;
	}

	private static final String TAG = LandingUtils.class.getSimpleName();
	
	/**
	 * Takes raw lists. A null element becomes the choose_location label rather than failing.
	 */
	static List getAddressLabels(Context context, List addresses) {
        return getAddressesAsString(context, addresses);
	}

	/**
	 * Format is "line0, locality, country". The first address line is included only when
	 * getMaxAddressLineIndex is 0 or above, so an address with no lines shows no street line.
	 * For example, two lines plus Berlin, Germany gives "line0, Berlin, Germany".
	 */
	private static List<String> getAddressesAsString(Context context, List<Address> pAddresses) {
		List<String> addresses = new ArrayList<>();
		for(Address address: pAddresses) {
			// A null entry gets the choose_location text, so the null placed at index 0 in
			// onPostExecute shows as a prompt in the spinner.
			if(address == null) {
				addresses.add(context.getResources().getString(R.string.choose_location));
			} else {
				StringBuffer strAddress = new StringBuffer();
				strAddress.append( (address.getMaxAddressLineIndex() >= 0) ? (address.getAddressLine(0) + ", ") : "");

				strAddress.append( (address.getLocality() != null) ? address.getLocality() + ", " : "");
				strAddress.append(address.getCountryName());
				addresses.add(strAddress.toString());
			}

		}
		return addresses;
	}

	public static void showNavigateInfoWindow(LandingActivity activity, final Marker marker) {
		Log.d(TAG, "showNavigateInfoWindow");

		// Returns before touching any views when the activity is finishing.
		if (activity.isFinishing()) return ;

        ViewGroup containerView = activity.getPoiDetailsContainer();
        // The container is cleared first, because each inflate below adds a new panel to it;
        // without this, repeated taps would stack panels.
        containerView.removeAllViews();

        // inflate with a non-null root attaches the layout and returns the root, so view is the
        // container itself and the lookups below search it.
        final View view = activity.getLayoutInflater().inflate(R.layout.info_window_bubble, activity.getPoiDetailsContainer());
        final TextView coordinates = (TextView) view.findViewById(R.id.coordinates_value);

        // %.8f uses the default locale, so 52.52 becomes 52.52000000, with a comma as the
        // separator in some locales.
        String coordStr = String.format("%.8f", marker.getPosition().latitude) + "  " + String.format("%.8f", marker.getPosition().longitude);

        coordinates.setText(coordStr);

        final Spinner addressesSpinner = (Spinner) view.findViewById(R.id.sp_addresses);

        // Close view handler
        view.findViewById(R.id.exit).setOnClickListener((v) -> { activity.hideDetailsWindow(); });

        // Navigate button
        Button navigateButton = (Button) view.findViewById(R.id.bt_navigate);
        // The destination text "lat,lon" is read from the marker when the button is clicked, so a
        // marker moved by address selection navigates to its new place.
        navigateButton.setOnClickListener((v) -> {
			NavigationManager.INSTANCE.callNavigationDialog(
					activity,
					marker.getPosition().latitude + "," + marker.getPosition().longitude);
		});
		// One flag hides the navigate button, shows the not-available note and, further down,
		// decides whether geocoding runs at all.
		final boolean isGoogleMapsInstalled = NavigationManager.INSTANCE.isGoogleMapsInstalled(activity);
        navigateButton.setVisibility(isGoogleMapsInstalled ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.navigation_is_not_available).setVisibility(isGoogleMapsInstalled ? View.GONE : View.VISIBLE);

		// A false result means no animation was applied, so the panel is made visible directly;
		// otherwise onAnimationStart does it.
		if(!activity.myAnimationManager().applyAnimation(view, LandingActivity.MyAnimationManager.Type.FADE_OUT, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // make it visible
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        })) {
            // animation not set, set visible
            view.setVisibility(View.VISIBLE);
        }

        if (!isGoogleMapsInstalled) {
        	// It make sense to retrieve addresses only when google maps are installed
        	return;
		}

		// Geocoding runs on a background thread, and onPostExecute applies the results on the main
		// thread.
		new AsyncTask<LatLng,Void,List<Address>>() {

			@Override
			protected List<Address> doInBackground(LatLng... params) {
				Log.d(LandingUtils.getTag(), "doInBackground");
				// get addresses for initial GPS coordinate in background
				try {
					// An IOException is logged and turned into null, which onPostExecute treats as
					// nothing to show.
					return AppUtils.getAddressesUsingGeocoder(activity.getApplicationContext(), params[0].latitude, params[0].longitude, 3);
				} catch (IOException e) {
					Log.e(LandingUtils.getTag(), "error using geocoder", e);
					return null;
				}
			}

			@Override
			protected void onPostExecute(final List<Address> addresses) {
				Log.d(LandingUtils.getTag(), "onPostExecute");

				// isFinishing is checked again because the activity may have closed while
				// geocoding ran.
				if (addresses != null && !activity.isFinishing()) {
					Log.d(LandingUtils.getTag(), "onPostExecute case 2");
					// null, to pass default address to map in case of selection any address
					addresses.add(0, null);

					addressesSpinner.setVisibility(View.VISIBLE);

					if (addressesSpinner != null) {
						// Labels are built after the null is inserted, so label i describes
						// addresses.get(i). With two results the spinner shows the prompt, then
						// the two addresses.
						List labels = LandingUtils.getAddressLabels(activity, addresses);

						ArrayAdapter<String> adapter = new ArrayAdapter<>(
								activity, R.layout.address_spinner, labels);
						addressesSpinner.setAdapter(adapter);
						// Set layout to use when the list of choices appear
						adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

						addressesSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
							@Override
							public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
								Log.d(LandingUtils.getTag(), "onItemSelected");

								// Position 0 is the null prompt, so selecting it, as a Spinner
								// does when its adapter is first set, changes nothing. Any other
								// position updates the coordinate text and moves the marker.
								Address address = addresses.get(position);
								if (address != null) {
									coordinates.setText(
											String.format("%.8f", address.getLatitude()) + "  " +
													String.format("%.8f", address.getLongitude()));
									if (marker != null) {
										marker.setPosition(new LatLng(address.getLatitude(), address.getLongitude()));
									}
								}
							}

							@Override
							public void onNothingSelected(AdapterView<?> parent) {

							}
						});
					} else {
						Log.d(LandingUtils.getTag(), "onPostExecute case 2.1");
					}
				}
			}
		}.execute(marker.getPosition());
	}
}
