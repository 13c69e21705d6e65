/*
 * Collects static helpers used across the app. They convert units and strings, pick icons and
 * string resources for alert types, and read which alert types are enabled in preferences. Others
 * reverse-geocode coordinates, build spoken alert text, and launch system or market screens. Alert
 * types arrive either as raw int values or as AlertType constants; the int overloads convert with
 * AlertType.fromValue and delegate. Activities are started through startActivityWithErrorHanding,
 * which calls startActivity and turns a missing handler into a dialog or a toast. The two geocoder
 * methods are static synchronized, so every geocoding call shares one class-wide lock.
 */
package com.talvofen.speedcam.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.net.Uri;
import android.speech.tts.TextToSpeech;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.talvofen.speedcam.R;
import com.talvofen.speedcam.entity.SpeedUnit;
import unnamed.Poi;
import unnamed.AlertType;
import com.talvofen.speedcam.listener.AppSettings;
import com.safedk.android.utils.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AppUtils {
    /**
     * Log tag, taken from the simple class name.
     */
    private static final String TAG = AppUtils.class.getSimpleName();

    /**
     * Raw type value that marks a speed-limit POI; getIconForPoi and isSpeedLimitType compare
     * against it.
     */
    public static final int SPEED_LIMIT_TYPE = 101;


    public static float convertDpToPixel(float dp, Context context){
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // The baseline is 160 dpi, so px = dp × densityDpi / 160; at 480 dpi, 8 dp becomes 8 × 3 =
        // 24 px.
        float px = dp * (metrics.densityDpi / 160f);
        return px;
    }

    public static Integer[] createIntArrayFromString(String arrayString) {
        // Expects the "[a, b, c]" form that List.toString produces: brackets are stripped and the
        // rest is split on comma-space, so "[3, 7]" gives {3, 7}. An empty "[]" leaves one empty
        // part, and separators without the space leave parts that Integer.valueOf rejects with
        // NumberFormatException.
        arrayString = arrayString.replace("[", "");
        arrayString = arrayString.replace("]", "");
        String[] parts = arrayString.split(", ");
        Integer[] res = new Integer[parts.length];
        for (int i=0; i<parts.length; i++) {
            res[i] = Integer.valueOf((parts[i]));
        }

        return res;
    }

    /**
     * focus on layout, otherwise input will be get focus
     * */
    public static void focusUnselected(View view) {
        // Making the view focusable in touch mode is what lets requestFocus succeed while the user
        // is touching the screen, pulling focus off any input field.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
    }

    /**
     * Formatting just date,time
     * */
    public static String formatDateTime(long dateTime) {
        // A new formatter is built per call; the pattern gives a two-digit day, abbreviated month
        // name, four-digit year and 24-hour time, in the default locale and the device time zone.
        return new SimpleDateFormat("dd MMM yyyy HH:mm",
                Locale.getDefault()).format(new Date(dateTime));
    }

    public static synchronized Address getAddressUsingGeocoder(Context context, double latitude, double longitude) throws IOException {
        // Asks for a single result and returns the first address that carries a country code. It
        // returns null when there is no geocoder backend, the list is empty, or no address has a
        // country code. The nested call re-enters the same class lock.
        List<Address> addresses = getAddressesUsingGeocoder(context, latitude, longitude, 1);
        if (addresses == null) {
            return null;
        }
        for (Address address : addresses) {
            if (address.getCountryCode() != null) {
                return address;
            }
        }
        return null;
    }

    public static synchronized List<Address> getAddressesUsingGeocoder(Context context, double latitude, double longitude, int maxResults) throws IOException {
        Geocoder geocoder = new Geocoder(context);
        // Without a geocoding backend the method returns null rather than an empty list, so
        // callers must check for null; network or service errors from getFromLocation reach the
        // caller as IOException.
        if (!Geocoder.isPresent()) {
            return null;
        }
        List<Address> addresses = geocoder.getFromLocation(latitude, longitude, maxResults);
        return addresses;
    }

    /**
     * Return only enabled from preferences and NON Online Poi Types
     * */
    public static Integer[] getAllowedNonOnlinePoiTypesFromSettings(Context context) {
        List<Integer> allowedPoiTypes = new ArrayList<>();
        for (AlertType poiType: AlertType.values()) {
            // The five camera types form the online set and are skipped, and OTHER_DANGEROUS is
            // skipped too, so it appears in neither this list nor the online one; each remaining
            // type is kept only if its preference is enabled.
            switch (poiType) {
                case OTHER_DANGEROUS:
                case STATIC_CAMERA:
                case SPEED_CAMERA_AT_SECTION_OF_THE_ROAD:
                case TRAFFIC_LIGHT_CAMERA:
                case RED_LIGHT_CAMERA:
                case MOBILE_AMBUSH_CAMERA:
                    break;
                default:
                    if (isSpeedCamTypeEnabledInPrefs(context, poiType.getTypeValue())) {
                        allowedPoiTypes.add(poiType.getTypeValue());
                    }
                    break;
            }
        }

        // Convert after list is filled
        return allowedPoiTypes.toArray(new Integer[0]);
    }

    /**
     * Return only enabled from preferences and Online Poi Types
     * */
    public static Integer[] getAllowedOnlinePoiTypesFromSettings(Context context) {
        List<Integer> allowedPoiTypes = new ArrayList<>();
        for (AlertType poiType: AlertType.values()) {
            // These are the same five camera types that isOnlinePoiType treats as online; each is
            // kept only when its preference is enabled, and the result follows AlertType
            // declaration order.
            switch (poiType) {
                case STATIC_CAMERA:
                case SPEED_CAMERA_AT_SECTION_OF_THE_ROAD:
                case TRAFFIC_LIGHT_CAMERA:
                case RED_LIGHT_CAMERA:
                case MOBILE_AMBUSH_CAMERA:
                    if (isSpeedCamTypeEnabledInPrefs(context, poiType.getTypeValue())) {
                        allowedPoiTypes.add(poiType.getTypeValue());
                    }
                    break;
                default:
                    break;
            }
        }

        // Convert after list is filled
        return allowedPoiTypes.toArray(new Integer[0]);
    }

    public static String getAppVersion( Context context) {
        try
        {
            // Flag 0 asks for no extra package data; any failure, including a missing package, is
            // printed and reported as "n/a".
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            return pInfo.versionName;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return "n/a";
        }
    }

    public static Bitmap getBitmapFromVectorDrawable(Context context, @DrawableRes int drawableId) {
        // Rasterizes the drawable at its intrinsic size in ARGB_8888; setting its bounds to the
        // full canvas makes it fill the bitmap exactly.
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);

        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);

        return bitmap;
    }

    public static String getCountryCodeUsingGeocoder(Context context, double latitude, double longitude) throws IOException {
        Log.d(TAG, "getCountryCodeUsingGeocoder");
        // Returns the country code of the first address that has one, or null; an IOException from
        // the geocoder propagates.
        Address address = getAddressUsingGeocoder(context, latitude, longitude);
        if (address != null) {
            String countryCode = address.getCountryCode();
            return countryCode;
        } else {
            return null;
        }
    }

    /**
     * Reads the POI edit layout's radio buttons in the order one-way, change-direction, two-sides,
     * and the first checked one wins; a null group or no selection gives UNDEFINED.
     */
    public static PoiUtils.DirectionType getDirTypeFromEditLayout(RadioGroup radioGroup) {
        if (radioGroup == null) {
            return PoiUtils.DirectionType.UNDEFINED;
        }
        RadioButton oneWayButton = radioGroup.findViewById(R.id.rb_one_way);
        if (oneWayButton != null && oneWayButton.isChecked()) {
            return PoiUtils.DirectionType.ALONG_DRIVING;
        }
        RadioButton changeDirectionButton = radioGroup.findViewById(R.id.rb_change_direction);
        if (changeDirectionButton != null && changeDirectionButton.isChecked()) {
            return PoiUtils.DirectionType.TOWARDS_DRIVING;
        }
        RadioButton twoSidesButton = radioGroup.findViewById(R.id.rb_two_sides);
        if (twoSidesButton != null && twoSidesButton.isChecked()) {
            return PoiUtils.DirectionType.BOTH_SIDES;
        }
        return PoiUtils.DirectionType.UNDEFINED;
    }

    /**
     * Same mapping for the other layout's button ids, checked in the order my-way, two-sides,
     * towards.
     */
    public static PoiUtils.DirectionType getDirTypeFromLayout(RadioGroup radioGroup) {
        if (radioGroup == null) {
            return PoiUtils.DirectionType.UNDEFINED;
        }
        RadioButton myWay = radioGroup.findViewById(R.id.my_way);
        if (myWay != null && myWay.isChecked()) {
            return PoiUtils.DirectionType.ALONG_DRIVING;
        }
        RadioButton twoSides = radioGroup.findViewById(R.id.two_sides);
        if (twoSides!= null && twoSides.isChecked()) {
            return PoiUtils.DirectionType.BOTH_SIDES;
        }
        RadioButton towards = radioGroup.findViewById(R.id.towards);
        if (towards!= null && towards.isChecked()) {
            return PoiUtils.DirectionType.TOWARDS_DRIVING;
        }
        return PoiUtils.DirectionType.UNDEFINED;
    }

    public static boolean getGPSStatus( Context context) {
        LocationManager locationManager = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE );
        List<String> gpsProviders = locationManager.getAllProviders();
        boolean gps = false;
        // isProviderEnabled is only queried when the device lists a GPS provider; devices without
        // one report false.
        if (gpsProviders.contains(LocationManager.GPS_PROVIDER)) {
            gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        }
        return gps;
    }

    public static Bitmap getIconForPoi(Context context, Poi poi, boolean useSpeedLimitAsSpeedcam, boolean bigIcon) {
        Bitmap bitmap;
        // When the flag is set, a speed-limit POI is drawn as a sign carrying its own limit value;
        // every other case decodes the type's static drawable, big or small.
        if (poi.mType == AppUtils.SPEED_LIMIT_TYPE &&  useSpeedLimitAsSpeedcam) {
            bitmap = SpeedLimitUtils.getIconForSpeedLimitValue(context, poi.mSpeedLimit, false);
        } else {
            bitmap = BitmapFactory.decodeResource(
                    context.getResources(),
                    getIconForPoiTypeValue(poi.mType, bigIcon));
        }
        return bitmap;
    }
    /**
     * Overload for callers holding raw fields instead of a Poi; it always uses the small icon.
     */
    public static Bitmap getIconForPoi(Context context, int speedLimit, int type, boolean useSpeedLimitAsSpeedcam) {
        Bitmap bitmap;
        if (type == AppUtils.SPEED_LIMIT_TYPE &&  useSpeedLimitAsSpeedcam) {
            bitmap = SpeedLimitUtils.getIconForSpeedLimitValue(context, speedLimit, false);
        } else {
            bitmap = BitmapFactory.decodeResource(
                    context.getResources(),
                    getIconForPoiTypeValue(type, false));
        }
        return bitmap;
    }

    public static int getIconForPoiTypeValue(int poiTypeValue, boolean bigIcon) {
        // Maps the raw value through AlertType.fromValue, then picks the resource.
        return getIconForPoiTypeValue(AlertType.fromValue(poiTypeValue), bigIcon);
    }
    public static int getIconForPoiTypeValue(AlertType poiTypeValue, boolean bigIcon) {
        // Each type has a big and a small drawable, and bigIcon selects between them.
        switch (poiTypeValue) {
            case STATIC_CAMERA:
                if (bigIcon) {
                    return R.drawable.static_camera_big;
                } else {
                    return R.drawable.static_camera;
                }
            case SPEED_CAMERA_AT_SECTION_OF_THE_ROAD:
                if (bigIcon) {
                    return R.drawable.static_camera_on_segment_big;
                } else {
                    return R.drawable.static_camera_on_segment;
                }
            case TRAFFIC_LIGHT_CAMERA:
                if (bigIcon) {
                    return R.drawable.red_light_speed_camera_big;
                } else {
                    return R.drawable.red_light_speed_camera;
                }
            case RED_LIGHT_CAMERA:
                if (bigIcon) {
                    return R.drawable.red_light_big;
                } else {
                    return R.drawable.red_light_small;
                }
            case MOBILE_AMBUSH_CAMERA:
                if (bigIcon) {
                    return R.drawable.mobile_ambush_big;
                } else {
                    return R.drawable.mobile_ambush;
                }
            case SPEED_BUMP:
                if (bigIcon) {
                    return R.drawable.speed_bump_big;
                } else {
                    return R.drawable.speed_bump;
                }
            case DANGEROUS_DRIVING_DIRECTION:
                if (bigIcon) {
                    return R.drawable.dangerous_direction_big;
                } else {
                    return R.drawable.dangerous_direction;
                }
            case DANGEROUS_CROSSING:
                if (bigIcon) {
                    return R.drawable.dangerous_intersection_big;
                } else {
                    return R.drawable.dangerous_intersection;
                }
            case BAD_ROAD:
                if (bigIcon) {
                    return R.drawable.bad_road_big;
                } else {
                    return R.drawable.bad_road;
                }
            case SPEED_LIMIT:
                if (bigIcon) {
                    return R.drawable.speed_limit_big;
                } else {
                    return R.drawable.speed_limit_small;
                }
            case PEDESTRIAN_CROSSING:
                if (bigIcon) {
                    return R.drawable.sign_pedestrian_cross_big;
                } else {
                    return R.drawable.sign_pedestrian_cross_small;
                }
            case RAILWAY_CROSSING:
                if (bigIcon) {
                    return R.drawable.sign_railway_big;
                } else {
                    return R.drawable.sign_railway_small;
                }
            case ACCIDENT:
                if (bigIcon) {
                    return R.drawable.accident_big;
                } else {
                    return R.drawable.accident;
                }
            case ROAD_REPAIR:
                if (bigIcon) {
                    return R.drawable.road_repair_big;
                } else {
                    return R.drawable.road_repair;
                }
            case POLICE_CHECKPOINT:
                if (bigIcon) {
                    return R.drawable.sign_police_checkpoint_big;
                } else {
                    return R.drawable.sign_police_checkpoint_small;
                }
            case TRIPOD_CAMERA:
                if (bigIcon) {
                    return R.drawable.sign_tripod_camera_big;
                } else {
                    return R.drawable.sign_tripod_camera_small;
                }
            // Any other type falls back to the warning icon
            case OTHER_DANGEROUS:
            default:
                if (bigIcon) {
                    return R.drawable.warning_big;
                } else {
                    return R.drawable.warning;
                }
        }
    }

    public static Intent getInstallVoiceDataIntent() {
        // Opens the text-to-speech voice-data install screen; setPackage restricts it to the
        // com.google.android.tts engine, and FLAG_ACTIVITY_NEW_TASK lets it start from a
        // non-activity context.
        Intent installVoiceDataIntent = new Intent(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
        installVoiceDataIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        installVoiceDataIntent.setPackage("com.google.android.tts");
        return installVoiceDataIntent;
    }

    /**
     * Calculate number of lines
     * */
    public static int getLinesCntInFile(InputStream fis) {
        // Counts lines as readLine returns them, so text without a trailing newline still counts
        // its last line, and an empty stream gives 0. On success the stream is closed, so it
        // cannot be read again. On an error the message is printed and the count reached so far is
        // returned.
        int count = 0;
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(fis));
            while (reader.readLine() != null) count++;
            fis.close();
            reader.close();
        } catch (Exception e) {
            System.err.println("Error: " + e.getMessage());
        }
        return count;
    }
    public static int getPoiTypeStringRes(int dangerousTypeValue) {
        // Uses the non-default string, the same as passing defOnly false.
        return getPoiTypeStringRes(AlertType.fromValue(dangerousTypeValue), false);
    }

    public static String getStringByTypeOfSettings(AppSettings.TypeOfSettings typeOfSettings, Context context) {
        // Setting types without a case here yield the empty string.
        String alertDescription = "";
        switch(typeOfSettings) {
            case ENABLE_ONLINE_MAP:
                alertDescription = context.getString(R.string.settings_show_hide_map);
                break;
            case SPEAK_OUT_WHEN_DANGER:
                alertDescription = context.getString(R.string.settings_spek_out_when_camera_detected);
                break;
            case USE_FLASHLIGHT_WHEN_DANGER:
                alertDescription = context.getString(R.string.settings_flashlight_when_camera_detected);
                break;
            case TRAFFIC_JAM:
                alertDescription = context.getString(R.string.settings_enable_traffic_jam);
                break;
            case ENABLE_FULL_SCREEN:
                alertDescription = context.getString(R.string.settings_enable_fullscreen);
                break;
            case ENABLE_OVERLAY_SCREEN:
                alertDescription = context.getString(R.string.settings_enable_overlay);
                break;
        }
        return alertDescription;
    }

    public static Intent getTTSSettingsIntent() {
        Intent installIntent = new Intent();
        // This action string opens the system text-to-speech settings screen;
        // FLAG_ACTIVITY_NEW_TASK allows starting it from outside an activity.
        installIntent.setAction("com.android.settings.TTS_SETTINGS");
        installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return installIntent;
    }

    public static void installGoogleTTSApplication(Activity activity) {
        // Opens the market listing for the TTS engine package; if no market app handles it,
        // startActivityWithErrorHanding shows a toast with the TTSINSTALL code.
        Uri uri = Uri.parse("market://details?id=" + "com.google.android.tts");
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        startActivityWithErrorHanding(activity, goToMarket, AppUtils.StartActivityErrorCodes.TTSINSTALL);
    }

    public static boolean isNumetric(String str) {
        try {
            // Anything Double.parseDouble accepts counts as numeric, including " 12 ", "1e3" and
            // "NaN"; a null string throws NullPointerException, which is not caught here.
            Double.parseDouble(str);
            return true;
        } catch(NumberFormatException e) {
            return false;
        }
    }

    public static boolean isOnlinePoiType(Poi poi) {
        if (poi == null) {
            return false;
        }
        // Converts the raw type, so the result follows isOnlinePoiType(AlertType).
        return isOnlinePoiType(AlertType.fromValue(poi.mType));
    }

    public static boolean isSpeedBump(int poiTypeValue) {
        return poiTypeValue == 102;
    }
    public static boolean isPoiHasLines(Poi poi) {
        if (poi == null) {
            return false;
        }
        return poi.mType == 200 ||
                poi.mType == 201;
    }

    public static boolean isSpeedCamType(int poiTypeValue) {
        return poiTypeValue == 1 ||
                poiTypeValue == 2 ||
                poiTypeValue == 4 ||
                poiTypeValue == 5 ||
                poiTypeValue == 203;
    }

    public static boolean isSpeedCamTypeEnabledInPrefs(Context context, int poiTypeValue) {
        // Maps the raw value with AlertType.fromValue, then reads that type's enabled flag from
        // the preferences.
        return SharedPreferences.isPoiTypeEnabled(context, AlertType.fromValue(poiTypeValue));
    }

    public static boolean isSpeedLimitType(int poiTypeValue) {
        return poiTypeValue == SPEED_LIMIT_TYPE;
    }

    public static boolean isOnlinePoiType(AlertType poiType) {
        // The online set is exactly these five camera types; every other type is treated as
        // offline.
        switch (poiType) {
            case SPEED_CAMERA_AT_SECTION_OF_THE_ROAD:
            case TRAFFIC_LIGHT_CAMERA:
            case RED_LIGHT_CAMERA:
            case MOBILE_AMBUSH_CAMERA:
            case STATIC_CAMERA:
                return true;
            default:
                return false;
        }
    }

    public static void openPromoAppLink(Activity activity) {
        // Opens the market listing for the promoted app; if no market app is present, a toast with
        // the PROMO1 code is shown.
        Uri uri = Uri.parse("market://details?id=" + "com.talvofen.sorryforcar");
        Intent marketIntent = new Intent(Intent.ACTION_VIEW, uri);
        startActivityWithErrorHanding(activity, marketIntent, AppUtils.StartActivityErrorCodes.PROMO1);
    }

    /**
     * Round to the nearest multiple of scale
     */
    public static int roundToScale(double d, int scale) {
        // Divides, rounds half up with Math.round, then multiplies back: roundToScale(347, 10)
        // gives 34.7 → 35 → 350, and 345 gives 34.5 → 35 → 350.
        return (int) (Math.round(d / scale) * scale);
    }

    public static float convertMSecToKmH(float speedM_S) {
        // One m/s equals 3.6 km/h, so 10 m/s gives 36 km/h.
        return speedM_S * 3.6f;
    }

    /**
     * Draws the bitmap scaled about its centre into a new bitmap of the original size; the two
     * factors apply to width and height.
     */
    public static Bitmap scaleImage(Bitmap bitmap, Pair<Float, Float> scalePercentage) {


        final float originalWidth = bitmap.getWidth();
        final float originalHeight = bitmap.getHeight();


        Log.d(TAG, "scaleImage originalWidth: " + originalWidth + " originalHeight: " + originalHeight);


        Bitmap mutableBitmap = Bitmap.createBitmap((int)originalWidth, (int)originalHeight, Bitmap.Config.ARGB_8888);
        // eraseColor(0) makes every pixel fully transparent, so areas outside a shrunken image
        // stay see-through.
        mutableBitmap.eraseColor(0);

        Canvas c = new Canvas(mutableBitmap);
        // These offsets centre the scaled image: a width of 100 at factor 0.5 gives (100 − 50) / 2
        // = 25 px of margin on each side. A factor above 1 gives a negative offset and crops the
        // edges.
        float xTranslation = ( originalWidth -  scalePercentage.first * originalWidth) / 2.0f;
        float yTranslation = ( originalHeight -  scalePercentage.second * originalHeight) / 2.0f;

        Log.d(TAG, "scaleImage xTranslation: " + xTranslation + " yTranslation : " + yTranslation);

        Matrix transformation = new Matrix();
        transformation.postTranslate(xTranslation, yTranslation);
        // preScale puts the scale ahead of the earlier translate, so points are scaled first and
        // then shifted by the centring offset.
        transformation.preScale(scalePercentage.first, scalePercentage.second);

        Paint paint = new Paint();
        // Filtering smooths the resampled pixels when the image is scaled.
        paint.setFilterBitmap(true);

        c.drawBitmap(bitmap, transformation, paint);

        return mutableBitmap;
    }

    /**
     * Tag passed to startActivityWithErrorHanding: TTS1 and TTS2 get an install dialog, and every
     * other code is shown by name in a toast.
     */
    public enum StartActivityErrorCodes {
        TTS1,
        TTS2,
        GPS1,
        GPS2,
        RATE1,
        EMAIL1,
        PRO1,
        TTSINSTALL,
        PROMO1,
        TTS_SETTINGS
    }

    public static void startActivityWithErrorHanding(Activity activity, Intent intent, final StartActivityErrorCodes errorCode) {
        try {
            // Nothing is started for a null or finishing activity, so no error is shown either.
            if (activity != null && !activity.isFinishing()) {
                startActivity(activity, intent);
            }
        } catch (ActivityNotFoundException e) {
            Log.d("ZZZ", "error tts e:" + e.getMessage());
            // Only ActivityNotFoundException is handled; any other exception from starting the
            // activity reaches the caller.
            switch (errorCode) {
                case TTS1:
                case TTS2:
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.Theme_AppCompat_Light_Dialog);
                    builder.setIcon(R.drawable.text_to_speech_app_icon)
                            .setTitle(R.string.app_name)
                            .setMessage(R.string.install_tts_app_prompt_text)
                            .setNegativeButton(R.string.no, (dialog, which) -> {
                                dialog.dismiss();
                            })
                            .setPositiveButton(R.string.yes, (dialog, which) -> {
                                // The dialog can outlive the activity, so the check is repeated
                                // before opening the market listing; a failure there takes the
                                // TTSINSTALL branch and only shows a toast.
                                if (!activity.isFinishing()) {
                                    AppUtils.installGoogleTTSApplication(activity);
                                }
                            }).create().show();
                    break;
                default:
                    Toast.makeText(activity, activity.getString(R.string.toast_activity_not_found, errorCode.toString()), Toast.LENGTH_LONG).show();
            }

        }
    }

    public static int getPoiTypeStringRes(int dangerousTypeValue, boolean defOnly) {
        // This int overload converts the value with AlertType.fromValue and delegates.
        return getPoiTypeStringRes(AlertType.fromValue(dangerousTypeValue), defOnly);
    }

    public static int getPoiTypeStringRes(AlertType poiType, boolean defOnly) {
        // defOnly picks the default_-prefixed variant of each resource; types without a case map
        // to the unknown-type string.
        switch (poiType) {
            case SPEED_CAMERA_AT_SECTION_OF_THE_ROAD:
                return defOnly ? R.string.default_speed_camera_at_section_of_the_road : R.string.speed_camera_at_section_of_the_road;
            case TRAFFIC_LIGHT_CAMERA:
                return defOnly ? R.string.default_traffic_light_camera : R.string.traffic_light_camera;
            case RED_LIGHT_CAMERA:
                return defOnly ? R.string.default_red_light_camera : R.string.red_light_camera;
            case MOBILE_AMBUSH_CAMERA:
                return defOnly ? R.string.default_mobile_ambush_camera : R.string.mobile_ambush_camera;
            case STATIC_CAMERA:
                return defOnly ? R.string.default_static_camera : R.string.static_camera;
            case SPEED_BUMP:
                return defOnly ? R.string.default_speed_bump : R.string.speed_bump;
            case DANGEROUS_DRIVING_DIRECTION:
                return defOnly ? R.string.default_dangerous_driving_direction : R.string.dangerous_driving_direction;
            case BAD_ROAD:
                return defOnly ? R.string.default_bad_road : R.string.bad_road;
            case DANGEROUS_CROSSING:
                return defOnly ? R.string.default_dangerous_crossing : R.string.dangerous_crossing;
            case SPEED_LIMIT:
                return defOnly ? R.string.default_speed_limit : R.string.speed_limit;
            case PEDESTRIAN_CROSSING:
                return defOnly ? R.string.default_pedestrian_crossing : R.string.poi_name_pedestrian_crossing;
            case RAILWAY_CROSSING:
                return defOnly ? R.string.default_railway_crossing : R.string.poi_name_railway_crossing;
            case ACCIDENT:
                return defOnly ? R.string.default_type_accident : R.string.type_accident;
            case ROAD_REPAIR:
                return defOnly ? R.string.default_type_road_repair : R.string.type_road_repair;
            case POLICE_CHECKPOINT:
                return defOnly ? R.string.default_police_checkpoint : R.string.poi_name_police_checkpoint;
            case TRIPOD_CAMERA:
                return defOnly ? R.string.default_tripod_camera : R.string.poi_name_tripod_speed_camera;
            default:
                return defOnly ? R.string.default_dangerous_type_unknown : R.string.dangerous_type_unknown;
        }
    }

    public static String performTTSText(Context context, Poi poi, float distance, boolean defOnly) {
        // A null context yields an empty string; poi must not be null, since its fields are read
        // directly.
        if (context == null) return "";

        // Builds sentences joined by ". ": the attention word, the type name, then the speed limit
        // and unit if positive, then the distance if positive. defOnly selects the default_
        // resources throughout.
        SpeedUnit speedUnit = SharedPreferences.getSpeedUnit(context);
        StringBuilder toSpeakTextBuilder = new StringBuilder();

        // Add main info
        toSpeakTextBuilder.append(context.getString(defOnly ? R.string.default_tts_attention: R.string.tts_attention));
        toSpeakTextBuilder.append(". " + context.getString(AppUtils.getPoiTypeStringRes(poi.mType, defOnly)));
        if (poi.mSpeedLimit > 0) {
            toSpeakTextBuilder.append(". " + SpeedLimitUtils.getSpeed4Unit(poi.mSpeedLimit, false, context));
            int resUnit;
            // Metric speaks km/h; any other unit speaks mph.
            if (speedUnit == SpeedUnit.METRIC) {
                resUnit = defOnly ? R.string.default_tts_unit_kmh : R.string.tts_unit_kmh;
            } else {
                resUnit = defOnly ? R.string.default_tts_unit_mph : R.string.tts_unit_mph;
            }
            toSpeakTextBuilder.append(" " + context.getString(resUnit));
        }

        // Add distance sentence
        if (distance > 0) {
            // In metric the meters are rounded to 10 m, so 347 m becomes 350. Otherwise meters are
            // converted to yards first: 347 / 0.9144 ≈ 379.5, which rounds to 380 yards.
            switch (speedUnit) {
                case METRIC:
                    // Append meters in 10m steps
                    toSpeakTextBuilder.append(".   "
                            + roundToScale(distance, 10)
                            + " " + context.getString(defOnly ? R.string.default_tts_unit_meters : R.string.meters));
                    break;
                default:
                    // Append yards in 10y steps (1y = 0.9144m)
                    toSpeakTextBuilder.append(".   "
                            + roundToScale(distance / 0.9144f, 10)
                            + " " + context.getString(defOnly ? R.string.default_tts_unit_yards : R.string.unit_yards));
                    break;

            }
        }
        return toSpeakTextBuilder.toString();
    }

    /**
     * Return true if activity can be handled
     * */
    public static boolean resolveActivity(Intent intent, Context context) {
        // True when the PackageManager finds an activity for the intent, which lets callers check
        // before starting an intent that may have no handler.
        return intent.resolveActivity(context.getPackageManager()) != null;
    }

    public static void checkVectorDrawablesCompat() {
    }

    /**
     * Starts the activity through the SafeDK logging wrapper; a null intent is ignored
     * */
    public static void startActivity(Activity activity, Intent intent) {
        // An ActivityNotFoundException from startActivity propagates to the caller;
        // startActivityWithErrorHanding catches it.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

}
