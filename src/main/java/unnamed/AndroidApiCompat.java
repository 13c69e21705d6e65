/*
 * Static helpers that each make one platform call. They cover clearing or setting color-space and
 * config fields on BitmapFactory.Options, looking up or building a notification channel under one
 * fixed id, fetching the sRGB color space, clipping a rectangle out of a canvas, and setting
 * autofill, sensitivity and justification flags on views.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorSpace;
import android.graphics.RectF;
import android.view.ViewStructure;
import android.widget.EditText;
import android.widget.TextView;

public abstract class AndroidApiCompat {
    public static void clearOutColorSpace(BitmapFactory.Options options) {
        options.outColorSpace = null;
    }

    public static void clearOutConfig(BitmapFactory.Options options) {
        options.outConfig = null;
    }

    /**
     * Uses the same channel id as createFallbackNotificationChannel, so it finds that channel only
     * after it has been registered with the manager.
     */
    public static NotificationChannel getFallbackNotificationChannel(NotificationManager notificationManager) {
        return notificationManager.getNotificationChannel("fcm_fallback_notification_channel");
    }

    public static NotificationChannel createFallbackNotificationChannel(String str) {
        // Importance 3 is NotificationManager.IMPORTANCE_DEFAULT; the new channel is only built
        // here, not registered.
        return new NotificationChannel("fcm_fallback_notification_channel", str, 3);
    }

    public static ColorSpace getSrgbColorSpace() {
        return ColorSpace.get(ColorSpace.Named.SRGB);
    }

    public static void clearPreferredColorSpace(BitmapFactory.Options options) {
        options.inPreferredColorSpace = null;
    }

    public static void setPreferredColorSpace(BitmapFactory.Options options, ColorSpace colorSpace) {
        options.inPreferredColorSpace = colorSpace;
    }

    public static void clipOutRect(Canvas canvas, RectF rectF) {
        canvas.clipOutRect(rectF);
    }

    public static void setDataSensitive(ViewStructure viewStructure) {
        viewStructure.setDataIsSensitive(true);
    }

    public static void excludeFromAutofill(EditText editText) {
        // 2 is View.IMPORTANT_FOR_AUTOFILL_NO.
        editText.setImportantForAutofill(2);
    }

    public static void setInterWordJustification(TextView textView) {
        // 1 is Layout.JUSTIFICATION_MODE_INTER_WORD.
        textView.setJustificationMode(1);
    }
}
