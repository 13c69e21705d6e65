package com.talvofen.speedcam.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.util.Log;
import android.util.Pair;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.talvofen.speedcam.R;
import com.talvofen.speedcam.entity.SpeedUnit;
import unnamed.Poi;
import unnamed.AlertType;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.gavaghan.geodesy.Ellipsoid;
import org.gavaghan.geodesy.GeodeticCalculator;
import org.gavaghan.geodesy.GlobalCoordinates;

/**
 * Different util methods for Map calculations
 */
public class MapUtils {

    private static String TAG = "MapUtils";

    public static final float METERS_IN_KM = 1000;
    public static final float MILES_TO_KM_RATIO = 1.609344f;
    /**
     * 1760 yards times 0.9144 m equals 1609.344 m, matching MILES_TO_KM_RATIO.
     */
    public static final float YARDS_IN_MILE = 1760;
    public static final float YARD_TO_METERS_RATIO = 0.9144f;

    // Often we use meters/sec instead of km/h so we need a multiplier to convert km/h to meters/sec
    private final static float KMH_TO_M_SEC_RATIO = 1 / 3.6f;

    private static final float MIN_ZOOM_LEVEL = 15;
    private static final float SPEED_FOR_MIN_ZOOM_LEVEL = 123;
    public static final float INITIAL_MAP_ZOOM_LEVEL = MIN_ZOOM_LEVEL;

    public static final int EARTH_RADIUS_KM = 6371;

    /**
     * Filled by initSensitivityMapCached and read by isDistanceToPoiAllowedForType.
     */
    private static Map<AlertType, Integer> sensitivityMapCached = new HashMap<>();

    /**
     * Base meters are multiplied by the user sensitivity in getFinalPoiDistanceMeters. A null type
     * throws NullPointerException from the switch.
     */
    public static int baseDetectionMetersForPoi(final AlertType type) {
        switch (type) {
            case STATIC_CAMERA:
            case TRIPOD_CAMERA:
            case POLICE_CHECKPOINT:
            case SPEED_CAMERA_AT_SECTION_OF_THE_ROAD:
                return 20;
            case TRAFFIC_LIGHT_CAMERA:
            case RED_LIGHT_CAMERA:
            case SPEED_BUMP:
                return 5;
            case DANGEROUS_DRIVING_DIRECTION:
            case BAD_ROAD:
            case SPEED_LIMIT:
                return 10;
            default:
                return 12;
        }
    }


    /**
     * Opens the market page of the paid app with package com.talvofen.speedcam.paid
     */
    public static void buyPaidApp(Activity activity) {
        Uri uri = Uri.parse("market://details?id=com.talvofen.speedcam.paid");
        AppUtils.startActivityWithErrorHanding(activity, new Intent(Intent.ACTION_VIEW, uri),
                AppUtils.StartActivityErrorCodes.PRO1);
    }

    /**
     * Returns 0..180 degrees between the bearing (0 points along growing x, i.e. latitude) and the
     * vector from (x1, y1) to (x2, y2). Coincident points give NaN.
     */
    private static double calculateAngle(double angle, double x1, double y1, double x2, double y2) {
        // Direction vector built from the bearing, compared with the vector from the first point to the second
        double m1 = Math.tan(Math.toRadians(angle));
        // The sign of cos keeps (m, n) pointing the way the bearing points, not the opposite way
        // along the same line.
        double m = Math.cos(Math.toRadians(angle)) > 0 ? +1 : -1;
        double n = Math.cos(Math.toRadians(angle)) > 0 ? +m1 : -m1;
        // Rounding can push the cosine just outside [-1, 1], where acos returns NaN, so it is
        // clamped first.
        double angle2 = adjustCosValue((m * (x2 - x1) + n * (y2 - y1))
                / (Math.sqrt(Math.pow(m, 2) + Math.pow(n, 2)) * Math.sqrt(Math.pow((x2 - x1), 2) + Math.pow((y2 - y1), 2))));
        return Math.toDegrees(Math.acos(angle2));
    }

    /**
     * Allowed angle between POIs, decreasing linearly with the distance between them.
     *
     * @param distance distance in meters
     * @return allowed angle in degrees
     */
    public static double getAllowedAngleForDistance(float distance) {
        // Linear in distance, e.g. 0 m gives 40.7, 1000 m gives 19.3 and 1900 m gives 0. Beyond
        // 1900 m it is negative, so no angle sum can pass.
        double angle = (28500.0F - 15.0F * distance) / 700.0F;

        Log.d(TAG, "getAllowedAngleForDistance: distance: + " + distance + ", angle:" + angle);
        return angle;
    }

    @Deprecated
    public static float getDistanceBetween2(double lat1, double lon1, double lat2, double lon2) {
        float[] result = new float[1];
        Location.distanceBetween(lat1, lon1, lat2, lon2, result);
        return result[0];
    }

    /**
     * @param lat1
     * @param lon1
     * @param lat2
     * @param lon2
     * @return distance in meters
     */
    public static float getDistanceBetweenMeters(double lat1, double lon1, double lat2, double lon2) {
        // Identical points can round the cosine above 1, which would make acos return NaN, so they
        // return 0 directly.
        if (lat1 == lat2 && lon1 == lon2) {
            return 0;
        } else {
            double theta = lon1 - lon2;
            // Spherical law of cosines. Degrees times 60 times 1.1515 gives statute miles, then
            // miles times 1.609344 times 1000 gives meters.
            double dist = Math.sin(Math.toRadians(lat1)) * Math.sin(Math.toRadians(lat2))
                    + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                    * Math.cos(Math.toRadians(theta));
            dist = Math.acos(dist);
            dist = Math.toDegrees(dist);
            dist = dist * 60 * 1.1515;
            dist = dist * 1.609344 * 1000.0;
            return (float) (dist);
        }
    }

    /**
     * Formats a distance with metric or imperial units depending on the user setting
     *
     * @param meters - distance in meters
     * @return
     */
    public static String getDistanceWithUnits(float meters, Context context, boolean isShortUnits) {
        // Negative distances are shown as 0.
        meters = Math.max(0, meters);
        String userTextSpeed;
        SpeedUnit speedUnit = SharedPreferences.getSpeedUnit(context);
        switch (speedUnit) {
            case METRIC:
                // Below 1000 m it shows whole meters, otherwise one decimal of km, e.g. 1500 gives
                // "1.5". Locale.US keeps '.' as the separator.
                if (meters < METERS_IN_KM) {
                    userTextSpeed = String.format(Locale.US, "%.0f", meters) + " " + context.getString(isShortUnits ? R.string.unit_meters_short : R.string.meters);
                } else {
                    userTextSpeed = String.format(Locale.US, "%.1f", meters / METERS_IN_KM) + " " + context.getString(isShortUnits ? R.string.unit_kilometers_short : R.string.kilometers_short);
                }
                break;
            default:
                // Imperial, e.g. 1000 m is 1093.6 yards, shown as "1094". The switch to miles
                // comes at 1760 yards, which is 1609.34 m.
                float yards = meters / YARD_TO_METERS_RATIO;
                if (yards < YARDS_IN_MILE) {
                    userTextSpeed = String.format(Locale.US, "%.0f", yards) + " " + context.getString(isShortUnits ? R.string.unit_yards_short : R.string.unit_yards);
                } else {
                    float miles = yards / YARDS_IN_MILE;
                    userTextSpeed = String.format(Locale.US, "%.1f", miles) + " " + context.getString(isShortUnits ? R.string.unit_miles_short : R.string.miles_short);
                }
                break;
        }
        return userTextSpeed;
    }

    /**
     * Detection distance for a POI type scaled by the user sensitivity
     *
     * @param poiType
     * @param poiUserSensitivity
     * @return distance in meters
     */
    public static float getFinalPoiDistanceMeters(final AlertType poiType, int poiUserSensitivity) {
        // For example, sensitivity 50 with a static camera's 20 m base gives 1000 m.
        return poiUserSensitivity * baseDetectionMetersForPoi(poiType);
    }

    /**
     * Returns the newer of the GPS and network last fixes. Without the fine location permission,
     * or with neither fix, it returns null. On equal times the network fix wins.
     */
    public static Location getLastBestLocation(Context c) {
        long gpsTime = 0;
        long networkTime = 0;
        Location gpsLocation = null, networkLocation = null;
        int permissionLocationCheck = ContextCompat.checkSelfPermission(c, Manifest.permission.ACCESS_FINE_LOCATION);
        if (permissionLocationCheck != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        LocationManager mLocationManager = (LocationManager) c.getSystemService(Context.LOCATION_SERVICE);
        if (mLocationManager.getAllProviders().contains(LocationManager.GPS_PROVIDER)) {
            gpsLocation = mLocationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        }
        if (mLocationManager.getAllProviders().contains(LocationManager.NETWORK_PROVIDER)) {
            networkLocation = mLocationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }

        gpsTime = gpsLocation == null ? 0 : gpsLocation.getTime();
        networkTime = networkLocation == null ? 0 : networkLocation.getTime();

        // A missing fix counts as time 0, so any real fix of the other provider wins.
        if (gpsTime - networkTime > 0) {
            return gpsLocation;
        }
        return networkLocation;
    }

    /**
     * Moves the camera ahead of the given location along the bearing.<br/>
     * Translate distance and zoom depend on the speed, tilt depends on the zoom.
     *
     * @param lat              input latitude
     * @param lng              input longitude
     * @param bearingDegrees   input bearing in degrees
     * @param speedMetersSec   speed in meters/sec
     * @param longRangePreview use the longer translate distance
     * @return
     */
    static public CameraUpdate translatedCamera(double lat, double lng, float bearingDegrees, float speedMetersSec, boolean longRangePreview) {
        final Pair<Float, Float> translateDistanceAndZoom = getTranslateDistanceAndZoom(longRangePreview, speedMetersSec);
        float distance = translateDistanceAndZoom.first;
        float zoom = translateDistanceAndZoom.second;

        // Speeds below 50 km/h give zoom 17 and tilt 67.5, and 90 km/h or more give zoom 15 and
        // tilt 60.
        final float maximumTilt = getMaximumTilt(zoom);
        final GeodeticCalculator geoCalc = new GeodeticCalculator();
        final Ellipsoid reference = Ellipsoid.WGS84;
        final GlobalCoordinates source = new GlobalCoordinates(lat, lng);
        // Solves on the WGS84 ellipsoid for the point lying distance meters away along the bearing
        // from the source.
        final GlobalCoordinates dest = geoCalc.calculateEndingGlobalCoordinates(reference, source, bearingDegrees, distance);

        // return a move by moving above this point
        return CameraUpdateFactory.newCameraPosition(
                new CameraPosition(new LatLng(dest.getLatitude(), dest.getLongitude()),
                        zoom,
                        maximumTilt,
                        bearingDegrees));
    }

    private static Pair<Float, Float> getTranslateDistanceAndZoom(boolean longRangePreview, float speedMetersSec) {
        float translateDistance;
        float zoom;
        // 50 km/h is 13.9 m/s and 90 km/h is 25 m/s. Faster driving zooms out and looks further
        // ahead.
        if (speedMetersSec < 50 * KMH_TO_M_SEC_RATIO) {
            zoom = 17;
            translateDistance = longRangePreview ? 400 : 200;
        } else if (speedMetersSec < 90 * KMH_TO_M_SEC_RATIO) {
            zoom = 16;
            translateDistance = longRangePreview ? 700 : 350;
        } else {
            zoom = 15;
            translateDistance = longRangePreview ? 1100 : 600;
        }
        return Pair.create(translateDistance, zoom);
    }

    /**
     * It only reloads while the cache is empty, so changed sensitivity preferences need forceInit
     * to take effect.
     */
    public static void initSensitivityMapCached(Context context, boolean forceInit) {
        if (sensitivityMapCached.isEmpty() || forceInit) {
            AlertType[] poiTypes = AlertType.values();
            for (AlertType poiType : poiTypes) {
                final int poiDistanceSensitivity = SharedPreferences.getPoiDistanceSensitivity(context, poiType);
                sensitivityMapCached.put(poiType, poiDistanceSensitivity);
            }
        }
    }

    public static boolean isDistanceToPoiAllowedForType(float distance, AlertType pt) {
        Integer sensitivity = sensitivityMapCached.get(pt);
        // A type missing from the cache falls back to sensitivity 50.
        int distSensitivity = sensitivity == null ? 50 : sensitivity;
        float finalDist = MapUtils.getFinalPoiDistanceMeters(pt, distSensitivity);
        return distance <= finalDist;
    }

    /**
     * Sums the angles between each bearing and the line connecting the POIs.
     *
     * @param x1     - latitude for first POI
     * @param y1     - longitude for first POI
     * @param x2     - latitude for second POI
     * @param y2     - longitude for second POI
     * @param bear1  - bearing of first POI
     * @param bear2  - bearing of second POI
     * @param degree - allowed sum of angles in degrees
     * @return true if POIs look at each other
     */
    public static boolean isPOIsLookAtEachOther(double x1, double y1, double x2, double y2, double bear1, double bear2, double degree) {
        // d is measured from the first point toward the second and d2 back from the second toward
        // the first. Two POIs facing each other exactly give a sum of 0.
        double d = calculateAngle(bear1, x1, y1, x2, y2);
        double d2 = calculateAngle(bear2, x2, y2, x1, y1);
        return Math.abs(d) + Math.abs(d2) <= degree;
    }

    /**
     * Different logic calculation for every poi ROAD DIRECTION type.
     *
     * @param x1      first point latitude
     * @param y1      first point longitude
     * @param x2      second point latitude
     * @param y2      second point longitude
     * @param bear1   first point bearing
     * @param bear2   second point bearing
     * @param degree  allowed angle in degrees to tolerate
     * @param dirType type of ROAD DIRECTION
     * @return true if test points look each at other
     **/
    public static boolean isPOIsLookAtEachOtherForDirType(double x1, double y1, double x2, double y2, double bear1, double bear2, double degree, int dirType) {
        // Type 1 needs both bearings to face each other. Type 2 also accepts the second bearing
        // turned around. Any other type gives false.
        switch (dirType) {
            case 1:
                return isPOIsLookAtEachOther(x1, y1, x2, y2, bear1, bear2, degree);
            case 2:
                // For example, a bearing of 270 becomes 90.
                return isPOIsLookAtEachOther(x1, y1, x2, y2, bear1, bear2, degree) ||
                        // also accept the second bearing reversed
                        isPOIsLookAtEachOther(x1, y1, x2, y2, bear1, (bear2 + 180) % 360, degree);
        }
        return false;
    }

    /**
     * Opens the market page of this app to leave a rating
     */
    public static void leaveRating(Activity activity) {
        // Uses this app's own package name, so the link matches whichever build is running.
        Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
        AppUtils.startActivityWithErrorHanding(activity, new Intent(Intent.ACTION_VIEW, uri),
                AppUtils.StartActivityErrorCodes.RATE1);
    }

    public static boolean checkCriticalDistanceToPOI(Poi nearestPoi, DetectionUtils.CustomLocation customLocation, float criticalDistanceMeters) {
        // Compares the squared coordinate difference in degrees with the squared critical distance scaled to degrees
        final double criticalXY = Math.pow(criticalDistanceMeters / 1000.0, 2) * 0.000246176;
        final double diffX = nearestPoi.mLat - customLocation.lat;
        final double diffY = nearestPoi.mLon - customLocation.lon;

        final boolean res = Math.pow(diffX, 2) + Math.pow(diffY, 2) <= criticalXY;
        Log.d(TAG, "checkCriticalDistanceToPOI " + res + " criticalDistanceMeters " + criticalDistanceMeters);

        return res;

    }

    /**
     * Creates a Location with the coordinates of the POI
     *
     * @param poi
     * @return
     */
    public static Location createLocationFromPOI(Poi poi) {
        // The provider name is only a label carrying the coordinates.
        Location newLocation = new Location("newLocationName_" + poi.mLat + "_" + poi.mLon);
        newLocation.setLatitude(poi.mLat);
        newLocation.setLongitude(poi.mLon);
        return newLocation;
    }

    // Clamps the value to the acos domain [-1, 1]
    private static double adjustCosValue(double result) {
        if (result < -1) result = -1;
        else if (result > 1) result = 1;
        return result;
    }


    /**
     * Get zoom for map
     *
     * @param speedMetersSec speed in meters/sec
     * @return Zoom For Map for speed
     */
    public static float getMapZoomForSpeed(float speedMetersSec) {
        // Linear between the limits, e.g. 60 km/h gives 16.36 and 123 km/h gives 15.0. At or below
        // 5 km/h it returns MIN_ZOOM_LEVEL.
        float currentSpeedKmHour = speedMetersSec * 3.6f;
        if (currentSpeedKmHour <= 5)
            return MIN_ZOOM_LEVEL;
        else if (currentSpeedKmHour >= SPEED_FOR_MIN_ZOOM_LEVEL) {
            // min zoom level we must have
            return MIN_ZOOM_LEVEL;
        }

        // suppose linear dependency
        return (1235.0F - currentSpeedKmHour * 1.5F) / 70.0F;
    }

    /**
     * At zoom 15 or more there is no limit value (0). Below that the result is truncated, e.g.
     * zoom 10 gives 21 and zoom 14 gives 28.
     */
    public static int getPoiLimitFromZoom(float mapZoom) {
        if (mapZoom >= MIN_ZOOM_LEVEL) {
            return 0;
        }
        return (int) (mapZoom * 1.6806722689076 + 4.9579831932773);
    }

    /**
     * Maximum tilt for the zoom level: 30 below zoom 10, growing linearly to 45 at zoom 14
     * and to 67.5 at zoom 15.5, 67.5 above.
     *
     * @param zoomLevel - map zoom level
     * @return maximum tilt in degrees
     */
    public static float getMaximumTilt(float zoomLevel) {

        if (zoomLevel > 15.5f)
            return 67.5f;

        // For example, zoom 15 gives 60 and zoom 12 gives 37.5.
        if (zoomLevel >= 14.0f)
            return (zoomLevel - 14.0f) / (15.5f - 14.0f) * (67.5f - 45.0f) + 45.0f;

        if (zoomLevel >= 10.0f)
            return (zoomLevel - 10.0f) / (14.0f - 10.0f) * (45.0f - 30.0f) + 30.0f;


        return 30.0f;
    }

    /**
     * Send Email to developer
     *
     * @param activity - activity for error handling
     */
    public static void sendEmail(Activity activity, String emailSlot) {
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        // The message/rfc822 type limits the chooser to mail apps.
        emailIntent.setType("message/rfc822");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{
                "developer@example.com"
        });
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, emailSlot);
        Intent targeted = Intent.createChooser(emailIntent, activity.getString(R.string.send_email_to_developer));

        AppUtils.startActivityWithErrorHanding(activity, targeted, AppUtils.StartActivityErrorCodes.EMAIL1);
    }

}
