/*
 * Routes system and app broadcasts to the LandingActivity it was built with, picking one branch by
 * the kind fixed in the constructor. Each branch reads the intent's action or extras and then
 * calls back into the activity: reloading POIs, re-initialising the adapter after an agreement
 * answer, showing parking, handling an update, or reacting to Bluetooth links. Every branch except
 * the Bluetooth one does nothing once the activity is finishing, so broadcasts that arrive during
 * teardown are dropped.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.talvofen.speedcam.LandingActivity;
import com.talvofen.speedcam.R;

/**
 * One receiver class serves several broadcasts, chosen by kind. 0 is updates, 1 is agreement
 * results, 2 is POI deletion, 4 is parking and departure, and any other value is Bluetooth events.
 */
public final class LandingActivityReceiver
extends BroadcastReceiver {
    public final LandingActivity activity;
    /**
     * Set once in the constructor and never changed, so a given instance always takes the same
     * branch in onReceive.
     */
    public final int kind;

    public LandingActivityReceiver(LandingActivity landingActivity, int n) {
        super();
        this.kind = n;
        this.activity = landingActivity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        LandingActivity landingActivity = this.activity;
        switch (this.kind) {
            case 2: {
                int n = LandingActivity.STATIC_INIT;
                Log.d("LandingActivity", "mServicseReceiver onReceive");
                if (!landingActivity.isFinishing() && "ACTION_ON_POI_DELETED".equals(intent.getAction())) {
                    Log.d("LandingActivity", "onReceive ACTION_ON_POI_DELETED");
                    // Removing a local POI only logs. Any other removal shows the
                    // delete_poi_report_sent toast, and the online flag read next is only logged.
                    // In both cases the POI list is reloaded below.
                    if (intent.getExtras().containsKey("EXTRA_LOCAL_ID")) {
                        Log.d("LandingActivity", "onReceive ACTION_ON_POI_DELETED for Local POi");
                    } else {
                        boolean bl = intent.getBooleanExtra("extra_is_online_poi", false);
                        Log.d("LandingActivity", "onReceive ACTION_ON_POI_DELETED for non local POI isOnlinePoiDeleted :" + bl);
                        Toast.makeText(landingActivity, R.string.delete_poi_report_sent, 0).show();
                    }
                    landingActivity.reloadPois(true, true);
                }
                return;
            }
            case 1: {
                int n = LandingActivity.STATIC_INIT;
                Log.d("LandingActivity", "mFenronorReceiver onReceive");
                if (!landingActivity.isFinishing()) {
                    // Accepted and declined run the same three steps: re-initialising the adapter
                    // when it is present, then onAgreementHandled, then refreshState. Any other
                    // action is ignored.
                    if ("com.talvofen.speedcam.FENRONOR_AGREEMENT_ACCEPTED".equals(intent.getAction())) {
                        Log.d("LandingActivity", "onReceive INTERNAL_AGREEMENT_ACCEPTED");
                        if (landingActivity.adapter != null) {
                            landingActivity.adapter.reInit();
                        }
                        landingActivity.onAgreementHandled();
                        landingActivity.refreshState();
                    } else if ("com.talvofen.speedcam.FENRONOR_AGREEMENT_DECLINED".equals(intent.getAction())) {
                        Log.d("LandingActivity", "onReceive INTERNAL_AGREEMENT_DECLINED");
                        if (landingActivity.adapter != null) {
                            landingActivity.adapter.reInit();
                        }
                        landingActivity.onAgreementHandled();
                        landingActivity.refreshState();
                    }
                }
                return;
            }
            case 4: {
                // The parking SDK's event was stored (or cleared on departure): the map shows it.
                if (!landingActivity.isFinishing()) {
                    landingActivity.showParking();
                }
                return;
            }
            case 0: {
                // Updates are passed on only while the activity is not finishing.
                if (landingActivity.isFinishing()) return;
                int n = LandingActivity.STATIC_INIT;
                landingActivity.onUpdateReceived();
                return;
            }
            default:
        }
        int n = LandingActivity.STATIC_INIT;
        Log.w("LandingActivity", "Intent received");
        String action = intent.getAction();
        // Only ACL connect, ACL disconnect and adapter state changes are handled, and only when
        // the intent carries a device extra; an intent of these kinds without one does nothing.
        if ("android.bluetooth.device.action.ACL_CONNECTED".equals(action) || "android.bluetooth.device.action.ACL_DISCONNECTED".equals(action) || "android.bluetooth.adapter.action.STATE_CHANGED".equals(action)) {
            Log.d("LandingActivity", "action:" + action);
            if ((BluetoothDevice)intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE") != null) {
                Log.d("LandingActivity", "mAudioManager.isBluetoothA2dpOn():" + landingActivity.audioManager.isBluetoothA2dpOn());
                if ("android.bluetooth.device.action.ACL_CONNECTED".equals(action)) {
                    // A new connection runs bluetoothConnectedRunnable one second later on the
                    // activity's handler rather than at once. A disconnect or state change
                    // refreshes the adapter immediately.
                    landingActivity.handler.postDelayed(landingActivity.bluetoothConnectedRunnable, 1000L);
                } else {
                    landingActivity.adapter.notifyDataSetChanged();
                }
            }
        }
    }
}
