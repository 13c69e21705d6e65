/*
 * Receives messages from a connected node, picks a handler by the message path, decodes the byte
 * payload and republishes the result on the default EventBus. Speed and radar status are posted
 * sticky, so a subscriber that registers later still gets the latest value; hazard, distance,
 * rating and clear-detection events are ordinary posts. A malformed speed or radar payload still
 * posts a fallback value, while a hazard or distance payload that deserializes to null posts
 * nothing. The launch path opens the watch activity instead of posting an event.
 */
package com.talvofen.speedcam.wear;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.WearableListenerService;
import com.talvofen.speedcam.WearMainActivity;
import com.talvofen.speedcam.common.wear.WearProtocol;
import com.talvofen.speedcam.common.wear.entities.DistanceToPoi;
import com.talvofen.speedcam.common.wear.entities.POIDetected;
import com.talvofen.speedcam.event.EventBusHazard;
import com.talvofen.speedcam.event.EventBusHazardCanBeRated;
import com.talvofen.speedcam.event.EventBusHazardDistance;
import com.talvofen.speedcam.event.EventBusRadarStatus;
import com.talvofen.speedcam.event.EventBusSpeed;
import com.talvofen.speedcam.event.EventClearDetection;

import org.greenrobot.eventbus.EventBus;

import java.nio.ByteBuffer;

/**
 * Listens to messages from connected nodes and posts them as events.
 */
public final class DeviceListenerService extends WearableListenerService {
    /**
     * Kilometres per mile, used to turn km/h into mph when the metric flag is off.
     */
    private final float MILES_TO_KM_RATIO = 1.609344f;


    /**
     * Exposes the log tag through the static Companion instance.
     */
    public static final class ListenerCompanion {
        private ListenerCompanion() {
        }

        public final String getTAG() {
            return TAG;
        }
    }
    public static final ListenerCompanion Companion = new ListenerCompanion();

    private static String TAG = "DeviceListenerService";

    @Override
    public void onMessageReceived(final MessageEvent messageEvent) {
        Log.d(TAG, "onMessageReceived messageEvent " + messageEvent);

        String path = messageEvent.getPath();
        // Messages with a null path or an unmatched path are dropped without any event.
        if(path != null) {
            switch(path) {
                case "message_launch_app_on_wear":
                    WearMainActivity.Companion.start((Context) this, true);
                    return;

                case "message_on_hazard_detected": {
                    byte[] bytes = messageEvent.getData();
                    handleOnHazard(bytes);
                    return;
                }
                case "message_radar_status": {
                    byte[] bytes = messageEvent.getData();
                    handleRadarRemoteStatus(bytes);
                    return;
                }

                case "message_on_hazard_distance_changed": {
                    byte[] bytes = messageEvent.getData();
                    handleOnHazardDistanceChanged(bytes);
                    return;
                }

                case "message_new_speed":
                    handleNewSpeed(messageEvent.getData());
                    return;

                case "message_hazard_clear_detection":
                    handleClearHazardDetection();
                    return;

                case "message_hazard_can_be_rated":
                    handleOnHazardCanBeRated(messageEvent.getData());
                    return;

                default:
                    return;
            }
        }

    }

    private void handleClearHazardDetection() {
        Log.d(TAG, "handleClearHazardDetection");
        EventBus.getDefault().post(new EventClearDetection());
    }

    /**
     * Always returns null; the caller ignores the result.
     */
    private Float handleNewSpeed(byte[] data) {
        Log.d(TAG, "handleNewSpeed");

        // payload: speed in m/s (float) followed by the metric flag (int)
        if (data != null && data.length == 8) {
            // ByteBuffer reads big-endian by default, so the sender must write the float and then
            // the int in that byte order.
            ByteBuffer byteBuffer = ByteBuffer.wrap(data);
            float speed = byteBuffer.getFloat();

            int metric = byteBuffer.getInt();
            // Example: 10 m/s times 3.6 gives 36 km/h when metric is above zero; otherwise 36 /
            // 1.609344 gives about 22.37, so speedKm then holds mph.
            float speedKm = metric > 0 ? speed*3.6f : speed*3.6f/ MILES_TO_KM_RATIO;
            Log.d(TAG, "handleNewSpeed speed " + speedKm + " metric " + metric);
            EventBus.getDefault().postSticky(new EventBusSpeed(speedKm, metric > 0));

        } else {
            Log.d(TAG, "handleNewSpeed send default speed = 0");
            // Any payload that is not exactly 8 bytes, including null, resets subscribers to zero
            // speed in metric units.
            EventBus.getDefault().postSticky(new EventBusSpeed(0f,true));
        }
        return null;
    }

    private void handleOnHazard(final byte[] data) {
        POIDetected hazard = WearProtocol.Packager.INSTANCE.deserializeToObject(data,
                POIDetected.class);
        Log.d(TAG, "handleOnHazard hazard " + hazard);
        if (hazard != null) {
            // The detection time comes from this device's clock at receipt, not from the sender.
            hazard.setDectectionTime(System.currentTimeMillis());
            EventBus.getDefault().post(new EventBusHazard(hazard));
        }
    }

    private void handleOnHazardCanBeRated(final byte[] data) {
        Log.d(TAG, "handleOnHazardCanBeRated");


        // Only a single byte equal to 1 counts as true; null, empty, longer payloads or any other
        // value give false.
        boolean canRated = data != null && data.length==1 && data[0] == 1;
        Log.d(TAG, "handleOnHazardCanBeRated canRatedInt " + canRated);
        EventBus.getDefault().post(new EventBusHazardCanBeRated(canRated));
    }

    private void handleOnHazardDistanceChanged(final byte[] data) {
        DistanceToPoi hazard = WearProtocol.Packager.INSTANCE.deserializeToObject(data,
                DistanceToPoi.class);
        Log.d(TAG, "handleOnHazardDistanceChanged hazard " + hazard);
        if (hazard != null) {
            EventBus.getDefault().post(new EventBusHazardDistance(hazard));
        }
    }

    private void handleRadarRemoteStatus(byte[] data) {
        Log.d(TAG, "handleRadarRemoteStatus");

        boolean started = false;

        if (data != null && data.length == 1) {
            Log.d(TAG, "handleRadarRemoteStatus data consistency is OK");


            byte b = data[0];
            // Any byte other than 1 is treated as stopped.
            started = b == 1;

            Log.d(TAG, "handleRadarRemoteStatus b: " + b + " started " + started);

        } else {
            Log.d(TAG, "handleRadarRemoteStatus data consistency is BAD");
        }
        // Posted even when the payload is bad, in which case the sticky status becomes stopped.
        EventBus.getDefault().postSticky(new EventBusRadarStatus(started));
    }


}
