/*
 * Handles parking and departure broadcasts for a find-my-car feature and does nothing unless the
 * partner agreement is accepted. A parking or parking-update action reads location and trip
 * figures from the extras and stores them with the receive time as a ParkingEvent. It then posts a
 * notification that opens LandingActivity and sends an in-app broadcast. A depart action clears
 * the stored event and sends its own in-app broadcast; both steps are skipped when find-my-car is
 * off. The parking notification is cancelled in either case, because showing and hiding share one
 * notification id.
 */
package com.talvofen.speedcam.partners.fenronor;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.util.Log;

import com.talvofen.speedcam.LandingActivity;
import com.talvofen.speedcam.R;
import com.talvofen.speedcam.partners.fenronor.PartnersUtils.PartnersPreferences;
import com.talvofen.speedcam.partners.fenronor.events.ParkingEvent;

public class FenronorLocationReceiver extends BroadcastReceiver {
    private static final String TAG = FenronorLocationReceiver.class.getSimpleName();
    /**
     * Serves both as the notification id and as the PendingIntent request code, and hiding cancels
     * by it, so a depart removes the notification a parking event posted.
     */
    private static final int PARKING_EVENT_NOTIF_ID = 85;
    private static final String PARKING_CHANNEL_ID = "parking_event";

    /**
     * Compared against the incoming action; the update and parking actions go through the same
     * branch.
     */
    private String PARKING_UPDATE_ACTION = "fenronor.pd.service.intent.PARKING_UPDATE";
    private String PARKING_ACTION = "fenronor.pd.service.intent.PARKING_EVENT";
    private String DEPART_ACTION = "fenronor.pd.service.intent.DEPART_EVENT";


    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d(TAG, "onReceive" );

        // Returns before any extras are read, so with no accepted agreement nothing is stored,
        // shown or broadcast.
        if(!PartnersPreferences.isAgreementAccepted(context)){
            Log.d(TAG, "onReceive FENRONOR_PARTNERSHIP_ALLOWED is false. Exit. " );
            return;
        }

        final Bundle bundle = intent.getExtras();

        if(PARKING_UPDATE_ACTION.equals(intent.getAction()) ||
                PARKING_ACTION.equals(intent.getAction())){
            Log.d(TAG, "onReceive PARKING_ACTION" );

            //Latitude and Longitude of parking
            double lat = bundle.getDouble("Lat");
            // Bundle getters return 0 for a missing key, so an absent "Lat", "Long" or any other
            // figure is stored as zero.
            double lon = bundle.getDouble("Long");
            //Accuracy of the parking location
            float acc = bundle.getFloat("Accuracy");

            //Parking duration
            long parking_duration = bundle.getLong("Duration");
            //Drive distance
            long driveDistance = bundle.getLong("DriveDistance");

            String msg = " PARKING_ACTION " + lat + ";" + lon + ", acc:" + acc + ", duration: " + parking_duration + ", driveDist : " + driveDistance;


            Log.d(TAG, "PARKING_ACTION " + msg);
            if(PartnersPreferences.isFindMyCarEnabled(context)) {
                Log.d(TAG, "PARKING_ACTION isFindMyCarEnabled TRUE");

                // Replaces any earlier stored event; the timestamp is the moment of receipt, not a
                // value from the extras.
                PartnersPreferences.setParkingEvent(context,
                        new ParkingEvent(
                                lat,
                                lon,
                                acc,
                                parking_duration,
                                driveDistance,
                                System.currentTimeMillis())
                );

                // Shown only after the event is stored, so opening the app from it finds the new
                // location saved.
                showNotification4Parking(context,
                        context.getString(R.string.app_name),
                        context.getString(R.string.parking_event_notif), PARKING_EVENT_NOTIF_ID);


                // LocalBroadcastManager delivers only inside this app process; it is sent after
                // saving so listeners that reload the preferences see the new event.
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("com.talvofen.speedcam.PARKING_EVENT"));
            }else{
                Log.d(TAG, "isFindMyCarEnabled FALSE" );
            }

        }else if (DEPART_ACTION.equals(intent.getAction())){
            Log.d(TAG, "onReceive DEPART_ACTION" );

            if(PartnersPreferences.isFindMyCarEnabled(context)) {
                Log.d(TAG, "DEPART_ACTION isFindMyCarEnabled TRUE");
                // Storing null is how the saved parking event is cleared.
                PartnersPreferences.setParkingEvent(context, null);
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("com.talvofen.speedcam.DEPART_EVENT"));
            }else{
                Log.d(TAG, "DEPART_ACTION isFindMyCarEnabled FALSE" );
            }
            // Runs even when find-my-car is off, so a notification left from an earlier parking
            // event is still removed.
            hideNotification4Parking(context, PARKING_EVENT_NOTIF_ID);
        }




    }

    private void hideNotification4Parking(Context context, int notifId) {
        NotificationManager bigNotificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        bigNotificationManager.cancel(notifId);
    }

    private void showNotification4Parking(Context context, String title, String content, int notifId) {

        Intent openIntent = new Intent(context, LandingActivity.class);
        // CLEAR_TOP brings an already running LandingActivity forward instead of stacking another
        // copy above it.
        openIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The notification id is reused as the request code. FLAG_ONE_SHOT lets the pending intent
        // fire only once. From Android 12 a pending intent must say whether it is mutable.
        PendingIntent contentIntent = PendingIntent.getActivity(context, notifId, openIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        Uri defaultSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);


        NotificationCompat.Builder mNotifyBuilder = new NotificationCompat.Builder(context, PARKING_CHANNEL_ID).
                setContentTitle(title).
                setAutoCancel(true).
                setSound(defaultSound).
                setContentIntent(contentIntent).
                setContentText(content);

        // From Lollipop a white small icon with a tint colour is used; older versions get a
        // separate small icon.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mNotifyBuilder.
                    setColor(ContextCompat.getColor(context, R.color.colorPrimary_light)).
                    setSmallIcon(R.drawable.ic_local_parking_white_24dp);
        } else {
            mNotifyBuilder.
                    setSmallIcon(R.drawable.ic_parking_small);
        }

        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android O a notification needs its channel to exist before notify; creating one
            // that already exists does not make a duplicate.
            notificationManager.createNotificationChannel(new NotificationChannel(PARKING_CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        notificationManager.notify(notifId, mNotifyBuilder.build());
    }
}
