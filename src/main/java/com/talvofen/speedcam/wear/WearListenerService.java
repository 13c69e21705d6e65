package com.talvofen.speedcam.wear;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.WearableListenerService;
import com.talvofen.speedcam.SplashActivity;
import com.talvofen.speedcam.common.wear.WearProtocol;
import com.talvofen.speedcam.common.wear.entities.RatePOI;
import com.talvofen.speedcam.service.ServerRatingPoiService;
import com.talvofen.speedcam.service.SpeedCamDetectorService;

import unnamed.MultiServiceConnection;
import unnamed.NavigationModeBinder;
import unnamed.Rating;

/**
 * The phone side of the watch link: takes the watch's commands and answers with the radar status.
 */
public final class WearListenerService extends WearableListenerService {

    private static final String TAG = "WearListenerService";

    @Override
    public void onMessageReceived(MessageEvent messageEvent) {
        Log.d(TAG, "onMessageReceived " + messageEvent.getPath());
        switch (messageEvent.getPath()) {
            case WearProtocol.MESSAGE_LAUNCH_APP_ON_HANDHELD:
                startActivity(new Intent(this, SplashActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return;
            case WearProtocol.MESSAGE_START_ON_HANDHELD:
                startRadarService(1);
                sendRadarStatusToWearAsync();
                return;
            case WearProtocol.MESSAGE_STOP_ON_HANDHELD:
                startRadarService(2);
                sendRadarStatusToWearAsync();
                return;
            case WearProtocol.MESSAGE_GET_RADAR_STATUS:
                sendRadarStatusToWearAsync();
                return;
            case WearProtocol.MESSAGE_EXIT_APP_ON_HANDHELD:
                stopService(new Intent(this, SpeedCamDetectorService.class));
                return;
            case WearProtocol.MESSAGE_RATE_POI:
                RatePOI rate = WearProtocol.Packager.INSTANCE.deserializeToObject(messageEvent.getData(), RatePOI.class);
                ServerRatingPoiService.startRating(this, rate.getId(),
                        rate.getRateValue() > 0 ? Rating.LIKE : Rating.DISLIKE, rate.isOnline());
                return;
            case WearProtocol.MESSAGE_HAZARD_CLEAR_DETECTION:
                bindService(new Intent(this, SpeedCamDetectorService.class), new DismissAlertConnection(this), 0);
                return;
            default:
        }
    }

    private void startRadarService(int launchType) {
        startService(new Intent(this, SpeedCamDetectorService.class).putExtra("launchtype", launchType));
    }

    /**
     * The status is read from the bound radar service and sent on to the watch.
     */
    private void sendRadarStatusToWearAsync() {
        Log.d("WearCommunicator", "sendRadarStatusToWearAsync");
        bindService(new Intent(this, SpeedCamDetectorService.class), new MultiServiceConnection(this, 5),
                Context.BIND_AUTO_CREATE);
    }

    /**
     * Dismisses the radar's alert block once, when the watch has closed its hazard card.
     */
    private static final class DismissAlertConnection implements ServiceConnection {
        private final Context context;

        DismissAlertConnection(Context context) {
            this.context = context;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            if (binder instanceof NavigationModeBinder) {
                ((NavigationModeBinder) binder).service.dismissAlertBlock();
            }
            context.unbindService(this);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    }
}
