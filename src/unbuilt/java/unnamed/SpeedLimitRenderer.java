/*
 * Formats speeds and draws speed-limit signs according to the user's unit preference from
 * UserPreferences. Speeds are taken as km/h unless inMiles says they are already mph, and the
 * conversion factor is 1.609344. renderSpeedSign draws a ring drawable for metric or a template
 * bitmap otherwise, then centres the number on it. TEXT_PAINT is one static paint whose text size
 * each render sets before drawing.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.LayerDrawable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;

import com.talvofen.speedcam.R;

import java.util.Locale;

public abstract class SpeedLimitRenderer {
    public static final LabelPaint TEXT_PAINT;

    static {
        LabelPaint paint = new LabelPaint(1);
        // -16777216 is 0xFF000000, opaque black.
        paint.setColor(-16777216);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setAntiAlias(true);
        // Style 1 is Typeface.BOLD.
        paint.setTypeface(Typeface.create(Typeface.DEFAULT_BOLD, 1));
        TEXT_PAINT = paint;
    }

    /**
     * When rounded is true, the value snaps to a multiple of 5 after any unit conversion. For
     * example, 100 km/h shown in mph is 62.14, printed as 62 unrounded or 60 rounded.
     * Locale.ENGLISH keeps the digits ASCII.
     */
    public static String formatSpeed(float speed, boolean appendUnit, boolean inMiles, boolean rounded, Context context) {
        SpeedUnit speedUnit = UserPreferences.getSpeedUnit(context);
        String str = "";
        if (appendUnit) {
            str = " " + context.getString(speedUnit.getLabelRes());
        }
        switch (speedUnit) {
            case METRIC:
                return String.format(Locale.ENGLISH, "%.0f", Float.valueOf(rounded ? roundToNearest5(speed) : speed)) + str;
            default:
                // km/h to mph
                if (!inMiles) {
                    speed /= 1.609344f;
                }
                return String.format(Locale.ENGLISH, "%.0f", Float.valueOf(rounded ? roundToNearest5(speed) : speed)) + str;
        }
    }

    /**
     * Math.round rounds halves up: 62.5 gives 12.5 fifths and becomes 65, while 67.4 becomes 65.
     */
    public static float roundToNearest5(float speed) {
        return (float) (Math.round(speed / 5.0f) * 5);
    }

    public static Bitmap renderSpeedSign(float speed, Context context, boolean inMiles) {
        SpeedUnit speedUnit = UserPreferences.getSpeedUnit(context);
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Converts sizes in dp to pixels (unit 1 is COMPLEX_UNIT_DIP): a 32 by 32 square for
        // metric, or 34 wide by 41 tall otherwise.
        int[] iArr = {(int) TypedValue.applyDimension(1, speedUnit == SpeedUnit.METRIC ? 32.0f : 34.0f, displayMetrics),
                (int) TypedValue.applyDimension(1, speedUnit == SpeedUnit.METRIC ? 32.0f : 41.0f, displayMetrics)};
        Rect rect = new Rect();
        rect.set(0, 0, iArr[0], iArr[1]);
        Bitmap createBitmap = Bitmap.createBitmap(iArr[0], iArr[1], Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        switch (speedUnit) {
            case METRIC: {
                LayerDrawable layerDrawable = (LayerDrawable) context.getResources().getDrawable(R.drawable.speed_limit_metric_ring);
                layerDrawable.setBounds(rect);
                layerDrawable.draw(canvas);
                break;
            }
            default:
                canvas.drawBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.speed_limit_us_template), 0.0f, 0.0f, (Paint) null);
                break;
        }
        LabelPaint paint = TEXT_PAINT;
        String str = "?";
        switch (speedUnit) {
            case METRIC: {
                // A speed of zero or below keeps the "?" placeholder.
                if (speed > 0.0f) {
                    str = String.format("%.0f", Float.valueOf(roundToNearest5(speed)));
                }
                // Three-character labels such as 120 are drawn at 80% of the normal size, which is
                // half the sign height.
                float scale = str.length() > 2 ? 0.8f : 1.0f;
                paint.setTextSize(iArr[1] * 0.5f * scale);
                float measureText = paint.measureText(str);
                Rect textBounds = new Rect();
                paint.getTextBounds(str, 0, str.length(), textBounds);
                // Centres the text horizontally by its measured width. The baseline sits half the
                // text height below the middle.
                float width = (rect.width() / 2) - (measureText / 2.0f);
                int centerY = rect.bottom / 2;
                canvas.drawText(str, width, textBounds.height() / 2 + centerY, paint);
                return createBitmap;
            }
            default: {
                if (speed > 0.0f) {
                    // Unless inMiles is set, km/h is converted to mph and rounded to 5. A value
                    // already in mph is printed without rounding.
                    str = String.format("%.0f", Float.valueOf(!inMiles ? roundToNearest5(speed / 1.609344f) : speed));
                }
                float scale = str.length() > 2 ? 0.8f : 1.0f;
                paint.setTextSize(iArr[1] * 0.45f * scale);
                float measureText = paint.measureText(str);
                // The baseline sits 4 dp above the bottom edge of the template.
                canvas.drawText(str, (rect.width() / 2) - (measureText / 2.0f), rect.bottom - (int) TypedValue.applyDimension(1, 4.0f, context.getResources().getDisplayMetrics()), paint);
                return createBitmap;
            }
        }
    }

    /**
     * For the imperial unit, speed is treated as mph and returned as km/h, rounded; for example,
     * 60 becomes 97. Other units pass through unchanged.
     */
    public static int toDisplaySpeed(int speed, Context context) {
        SpeedUnit speedUnit = UserPreferences.getSpeedUnit(context);
        Log.d("x31", "takeSpeedAsKmH speedUnit:" + speedUnit);
        switch (speedUnit) {
            case IMPERIAL:
                // mph to km/h
                speed = Math.round(((float) speed) * 1.609344f);
                break;
            default:
                break;
        }
        Strings.logValue(speed, "abstractSpeed : ", "x31");
        return speed;
    }
}
