/*
 * Draws speed-limit sign bitmaps and formats speeds in the unit stored in the app's preferences
 * helper. The helper is read on every call. getIconForSpeedLimitValue sizes a bitmap through
 * IconDimens and paints a background: a ring drawable for metric, a template image for any other
 * unit. It then writes the speed digits on top with one static Paint, whose text size it resets on
 * each call. The other methods convert between km/h and mph with the factor 1.609344 and can round
 * to the nearest multiple of five.
 */
package com.talvofen.speedcam.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.LayerDrawable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;

import com.talvofen.speedcam.R;
import com.talvofen.speedcam.entity.SpeedUnit;

import java.util.Locale;

public class SpeedLimitUtils {
    private static final String SPEED_NOT_DEFINED_SYMBOL = "?";
    /**
     * Shrinks the text to 80% when the label has more than two characters, such as "120".
     */
    private static final float RATIO_FOR_3_SYMBOL_SPEED = 0.8f;
    private static final String TAG = SpeedLimitUtils.class.getSimpleName();

    private static Paint sTextPaint = new Paint() {
        {
            setColor(Color.BLACK);
            setTextAlign(Paint.Align.LEFT);
            setAntiAlias(true);
            setTypeface(Typeface.create(Typeface.DEFAULT_BOLD, Typeface.BOLD));
        }
    };


    public static class IconDimens {
        static int METRIC_WIDTH_DP = 32;
        static int METRIC_HEIGHT_DP = 32;

        static int IMPERIAL_WIDTH_DP = 34;
        static int IMPERIAL_HEIGHT_DP = 41;

        private static int BOTTOM_MARGIN_FOR_MILES_DP = 4;

        public static int getBottomMarginTexForImperial(Context context) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            return  (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, BOTTOM_MARGIN_FOR_MILES_DP,
                    dm);
        }

        /**
         * Returns {width, height} in pixels: 32x32 dp for metric, 34x41 dp for any other unit; at
         * density 2 a metric icon is 64x64.
         */
        public static int[] getMetricIconSize(Context context, SpeedUnit speedUnit) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            return new int[]
                    {(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ((speedUnit == SpeedUnit.METRIC) ? METRIC_WIDTH_DP : IMPERIAL_WIDTH_DP),
                            dm),
                    (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (speedUnit == SpeedUnit.METRIC) ? METRIC_HEIGHT_DP : IMPERIAL_HEIGHT_DP,
                                    dm)};
        }
    }


    public static Bitmap getIconForSpeedLimitValue(Context context, float speed, boolean inMph) {
        SpeedUnit speedUnit = SharedPreferences.getSpeedUnit(context);

        int[] size = IconDimens.getMetricIconSize(context, speedUnit);
        Rect clip = new Rect();
        clip.set(0, 0, size[0], size[1]);
        Bitmap resultBitmap = Bitmap.createBitmap(size[0], size[1],
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(resultBitmap);
        Resources res = context.getResources();
        switch(speedUnit) {
            case METRIC:
                // The bounds cover the whole clip, so the ring scales to fill the icon.
                LayerDrawable ld = (LayerDrawable)res.getDrawable(R.drawable.speed_limit_metric_ring);
                ld.setBounds(clip);
                ld.draw(canvas);
                break;
            default:
                // Obtain bitmap depends on th screen density
                Bitmap bitmapTemplate = BitmapFactory.decodeResource(res, R.drawable.speed_limit_us_template);
                // The template is drawn unscaled at the top-left corner, at its decoded size.
                canvas.drawBitmap(bitmapTemplate,
                        0,
                        0,
                        null);
        }

        // Draw the num
        String speedTxt = SPEED_NOT_DEFINED_SYMBOL;
        float textWidth;

        switch(speedUnit) {
            case METRIC:
                // A speed of zero or below keeps the "?" placeholder.
                if(speed > 0) {
                    // For example 47 becomes 45 (47/5 = 9.4, rounds to 9) and 48 becomes 50 (9.6
                    // rounds to 10).
                    speed = roundToFive(speed);
                    speedTxt = String.format("%.0f", speed);
                }

                // Text is half the icon height: at 64 px, "50" gets size 32 and "100" gets 25.6.
                double textSize = 0.5f * size[1] * ((speedTxt.length() > 2) ? RATIO_FOR_3_SYMBOL_SPEED : 1f);
                sTextPaint.setTextSize((float) textSize);
                textWidth = sTextPaint.measureText(speedTxt);

                Rect bounds = new Rect();
                sTextPaint.getTextBounds(speedTxt, 0, speedTxt.length(), bounds);
                // x centres the measured width; the baseline sits at half height plus half the
                // glyph height, which centres the digits vertically.
                canvas.drawText(speedTxt, clip.width() / 2 - textWidth / 2, clip.bottom / 2 + bounds.height() / 2, sTextPaint);
                break;
            default:
                if(speed > 0) {
                    // inMph means the value is already in miles and is shown unrounded; otherwise
                    // km/h is converted and rounded: 100 becomes 62.14, then 60.
                    if(inMph) {
                        speedTxt = String.format("%.0f", speed);
                    } else {
                        speedTxt = String.format("%.0f", roundToFive(speed / 1.609344f));
                    }
                }
                // Smaller text than metric; the baseline sits 4 dp above the bottom edge.
                textSize = 0.45f * size[1] * ((speedTxt.length() > 2) ? RATIO_FOR_3_SYMBOL_SPEED : 1f);
                sTextPaint.setTextSize((float) textSize);
                textWidth = sTextPaint.measureText(speedTxt);
                canvas.drawText(speedTxt, clip.width() / 2 - textWidth / 2, clip.bottom - IconDimens.getBottomMarginTexForImperial(context), sTextPaint);

        }


        return resultBitmap;
    }

    public static float roundToFive(float speed) {
        // Math.round rounds halves up: 52.5 gives 10.5, which rounds to 11, so 55; 52 gives 10.4,
        // so 50.
        int speedDiv5 = Math.round(speed / 5);
        return (speedDiv5 * 5);
    }

    public static int takeSpeedAsKmH(Context context, int speed) {
        SpeedUnit speedUnit = SharedPreferences.getSpeedUnit(context);
        Log.d(TAG, "takeSpeedAsKmH speedUnit:" + speedUnit);
        int abstractSpeed;
        // convert miles to km for imperial units
        switch (speedUnit) {
            case IMPERIAL:
                // For example 60 mph becomes 96.56 and rounds to 97 km/h; metric values pass
                // through unchanged.
                abstractSpeed =  Math.round(speed * 1.609344f);
                break;
            case METRIC:
            default:
                abstractSpeed = speed;
        }
        Log.d(TAG, "abstractSpeed : " + abstractSpeed);
        return abstractSpeed;
    }

    /**
     * Takes metres per second, converts to km/h through AppUtils and returns {number, unit label}
     * without rounding to five. For example 80 km/h in imperial formats as "50" (49.7). The format
     * uses the default locale.
     */
    public static String[] createSpeedAndUnit(float speedMehSc, Context context) {
        float speedKmH = AppUtils.convertMSecToKmH(speedMehSc);
        SpeedUnit speedUnit = SharedPreferences.getSpeedUnit(context);
        String unitStr = context.getString(speedUnit.getResIdUnit());
        switch(speedUnit) {
            case METRIC:
                return new String[] {String.format("%.0f", speedKmH), unitStr};
            case IMPERIAL:
            default:
                return new String[] {String.format("%.0f", speedKmH / 1.609344f), unitStr};
        }
    }

    public static String getSpeed4Unit(float speedInKm, boolean showUnit, Context context) {
        // Defaults to useMile false and round5 true.
        return getSpeed4Unit(speedInKm, showUnit, false, context);
    }

    public static String getSpeed4Unit(float speedInKm, boolean showUnit, boolean useMile, Context context) {
        return getSpeed4Unit(speedInKm, showUnit, useMile, true, context);
    }

    /**
     * useMile true means the value is already in miles, so it is not divided. Rounding is applied
     * after conversion: imperial 100 gives 62.14, then "60", plus a space and the unit label when
     * showUnit is set.
     */
    public static String getSpeed4Unit(float speedInKm, boolean showUnit, boolean useMile, boolean round5, Context context) {
        SpeedUnit speedUnit = SharedPreferences.getSpeedUnit(context);
        String unitStr = showUnit ? (" " + context.getString(speedUnit.getResIdUnit())) : "";
        switch(speedUnit) {
            case METRIC:
                return String.format(Locale.ENGLISH, "%.0f", round5 ? SpeedLimitUtils.roundToFive(speedInKm) : speedInKm) + unitStr;
            case IMPERIAL:
            default:
                if(!useMile) {
                    speedInKm /= 1.609344f;
                }
                return String.format(Locale.ENGLISH, "%.0f", round5 ? SpeedLimitUtils.roundToFive(speedInKm) : speedInKm) + unitStr;
        }
    }
}
