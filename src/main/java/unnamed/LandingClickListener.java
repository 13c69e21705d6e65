/*
 * Handles taps on the landing screen for several groups of controls, with the int given at
 * construction choosing which group an instance serves. Type 0 serves map controls: it animates
 * the tapped view, dispatches on the view id to filters, map type toggle, zoom or recentring, and
 * then usually calls onMapControlClicked. Type 1 forwards to onAddToDbClicked, type 2 sends a like
 * or dislike rating for the current hazard alert, and any other type only closes the rating alert.
 * Every piece of state it reads or changes lives on the LandingActivity it holds.
 */
package unnamed;

import android.location.Location;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.talvofen.speedcam.LandingActivity;
import com.talvofen.speedcam.R;
import com.talvofen.speedcam.entity.Hazard;
import com.talvofen.speedcam.service.ServerRatingPoiService;
import com.talvofen.speedcam.view.RadarView;

public final class LandingClickListener implements View.OnClickListener {
    /**
     * Selects the branch of onClick: 0 for map controls, 1 for add-to-database, 2 for the rating
     * buttons, anything else closes the rating alert.
     */
    public final int type;
    public final LandingActivity activity;

    public LandingClickListener(LandingActivity landingActivity, int type) {
        this.type = type;
        this.activity = landingActivity;
    }

    /**
     * One listener class serves many buttons, so inside types 0 and 2 the view id decides the
     * action.
     */
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        LandingActivity landingActivity = this.activity;
        switch (this.type) {
            case 0:
                Log.d("LandingActivity", "mMapsButtonListener mModeOfMap: " + landingActivity.mapMode);
                Log.d("LandingActivity", "mMapsButtonListener onClick view.id:" + view.getId());
                // The click animation plays for every map control id, including ids that match no
                // case, before any null checks run.
                view.startAnimation(landingActivity.clickAnimation);
                // Cases that return early skip onMapControlClicked: the filters button, and map
                // type or my-location taps when no map exists. An id with no case falls through to
                // onMapControlClicked.
                switch (view.getId()) {
                    case R.id.iv_filters:
                        landingActivity.showFiltersDialog();
                        return;
                    case R.id.map_mode:
                        GoogleMap navigationMap = landingActivity.map;
                        if (navigationMap == null) {
                            return;
                        }
                        // toggles between the normal and satellite map types
                        // Any current type other than satellite becomes satellite, and satellite becomes
                        // normal. A map that starts in some third type joins the cycle after one click.
                        int mapType = navigationMap.getMapType() != GoogleMap.MAP_TYPE_SATELLITE ? GoogleMap.MAP_TYPE_SATELLITE : GoogleMap.MAP_TYPE_NORMAL;
                        navigationMap.setMapType(mapType);
                        // Refreshes the button so it shows the map type just set.
                        landingActivity.updateMapModeButton();
                        break;
                    case R.id.map_zoom_in:
                        // The map mode drives the map and the radar mode drives the RadarView.
                        // Any other mode zooms nothing but still reaches onMapControlClicked.
                        if (landingActivity.mapMode != LandingActivity.MAP_MODE_MAP) {
                            if (landingActivity.mapMode == LandingActivity.MAP_MODE_RADAR) {
                                RadarView radarView = landingActivity.radarView;
                                if (radarView != null) {
                                    radarView.zoomIn();
                                    break;
                                }
                            }
                        } else {
                            GoogleMap navigationMap2 = landingActivity.map;
                            if (navigationMap2 != null) {
                                // Zoom steps by one level from the current camera, e.g. zoom 14.0
                                // becomes 15.0; moveCamera jumps there without animation.
                                float zoom = navigationMap2.getCameraPosition().zoom + 1.0f;
                                navigationMap2.moveCamera(CameraUpdateFactory.zoomTo(zoom));
                                break;
                            }
                        }
                        break;
                    case R.id.map_zoom_out:
                        // Mirrors zoom in with the opposite direction: in map mode 15.0 becomes
                        // 14.0, in radar mode the RadarView zooms out.
                        if (landingActivity.mapMode != LandingActivity.MAP_MODE_MAP) {
                            if (landingActivity.mapMode == LandingActivity.MAP_MODE_RADAR) {
                                RadarView radarView2 = landingActivity.radarView;
                                if (radarView2 != null) {
                                    radarView2.zoomOut();
                                    break;
                                }
                            }
                        } else {
                            GoogleMap navigationMap3 = landingActivity.map;
                            if (navigationMap3 != null) {
                                float zoom = navigationMap3.getCameraPosition().zoom - 1.0f;
                                navigationMap3.moveCamera(CameraUpdateFactory.zoomTo(zoom));
                                break;
                            }
                        }
                        break;
                    case R.id.my_location:
                        // Without a map the tap is ignored entirely, so onMapControlClicked is not
                        // called for it.
                        if (landingActivity.map != null) {
                            if (landingActivity.hasLocationPermission()) {
                                Log.d("LandingActivity", "onClick R.id.my_location: case  PERMISSION_GRANTED");
                                // With permission but no stored fix yet, the camera does not move
                                // and control still reaches onMapControlClicked.
                                Location location = landingActivity.lastLocation;
                                if (location != null) {
                                    // Recentres on the last fix at zoom 15 with the activity's
                                    // current tilt and a bearing of 0, so north faces up.
                                    landingActivity.map.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(location.getLatitude(), landingActivity.lastLocation.getLongitude()), 15.0f, landingActivity.cameraTilt, 0.0f)));
                                    break;
                                }
                            } else {
                                Log.d("LandingActivity", "onClick R.id.my_location: case  PERMISSION_DENIED");
                                Log.d("LandingActivity", "askForPermissionsRationaleWrapper");
                                // Without permission a rationale dialog is shown; OK hands off to
                                // a PermissionDialogClickListener holding the activity, Cancel
                                // just dismisses.
                                new AlertDialog.Builder(landingActivity)
                                        .setMessage(R.string.location_permission_rationale)
                                        .setPositiveButton(R.string.button_ok, new PermissionDialogClickListener(21, 0, landingActivity))
                                        .setNegativeButton(R.string.cancel, null)
                                        .show();
                                break;
                            }
                        } else {
                            return;
                        }
                        break;
                }
                // Reached after zoom, map type and my-location handling, and for ids that match no
                // case.
                landingActivity.onMapControlClicked();
                return;
            case 1:
                Log.d("LandingActivity", "mAddToDbListener onCkick");
                landingActivity.onAddToDbClicked();
                return;
            case 2:
                Log.d("LandingActivity", "mRatingAlertOnClickListener");
                int id = view.getId();
                // Any id other than the two rating buttons does nothing.
                if (id != R.id.alert_rating_down_bt) {
                    if (id == R.id.alert_rating_up_bt) {
                        Rating rating = Rating.LIKE;
                        Hazard hazardPair = landingActivity.currentPoiAlert;
                        // A rating is only sent while an alert is showing, and closeRatingAlert
                        // runs before the request is started.
                        if (hazardPair != null) {
                            long poiId = hazardPair.poi.mId;
                            boolean isOnlinePoi = hazardPair.isOnlinePoi;
                            landingActivity.closeRatingAlert(true);
                            // Ids of zero or below are not sent to the server, though the alert
                            // still closes.
                            if (poiId > 0) {
                                ServerRatingPoiService.startRating(landingActivity.getApplicationContext(), poiId, rating, isOnlinePoi);
                            }
                        }
                        MutableLiveData liveData = UserPreferences.userProfile;
                        // Unlike the dislike path, the like path records in default shared
                        // preferences that the user has rated, even when no alert was showing.
                        PreferenceManager.getDefaultSharedPreferences(landingActivity).edit().putBoolean("key_user_rated_poi_ones", true).apply();
                        return;
                    }
                    return;
                }
                // The dislike path sends the same request with DISLIKE but never sets the rated
                // flag.
                Rating rating2 = Rating.DISLIKE;
                Hazard hazardPair2 = landingActivity.currentPoiAlert;
                if (hazardPair2 != null) {
                    long poiId = hazardPair2.poi.mId;
                    boolean isOnlinePoi = hazardPair2.isOnlinePoi;
                    landingActivity.closeRatingAlert(true);
                    if (poiId > 0) {
                        ServerRatingPoiService.startRating(landingActivity.getApplicationContext(), poiId, rating2, isOnlinePoi);
                        return;
                    }
                    return;
                }
                return;
            default:
                // Any type other than 0, 1 or 2 acts as a close button for the rating alert.
                landingActivity.closeRatingAlert(true);
                return;
        }
    }
}
