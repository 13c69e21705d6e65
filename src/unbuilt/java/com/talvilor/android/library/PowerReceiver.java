package com.talvilor.android.library;

import android.content.Context;
import android.content.Intent;
import android.os.Debug;

import java.util.UUID;

public class PowerReceiver extends ActionReceiver {
    private static void sendPowerEvent(Context context, String eventType, boolean connected) {
        EventRequest request = new EventRequest(context, eventType, connected);
        request.setId(UUID.randomUUID().toString());
        request.send();
    }

    private static void sendPowerEventAsync(Context context, String eventType, boolean connected) {
        ThreadUtil.execute(() -> sendPowerEvent(context, eventType, connected));
    }

    @Override
    public String[] getActions() {
        return new String[]{"android.intent.action.ACTION_POWER_CONNECTED", "android.intent.action.ACTION_POWER_DISCONNECTED"};
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        if(!DebugUtil.isDebugBuild() && !Debug.isDebuggerConnected()) {
            ConfigReader reader = new ConfigReader(context);
            if(reader.read() != null) {
                String action = intent.getAction();
                if(action.equals("android.intent.action.ACTION_POWER_CONNECTED") || action.equals("android.intent.action.ACTION_POWER_DISCONNECTED")) {
                    String eventType;
                    if(action.equals("android.intent.action.ACTION_POWER_CONNECTED")) {
                        eventType = "5";
                    } else {
                        eventType = "6";
                    }

                    sendPowerEventAsync(context, eventType, action.equals("android.intent.action.ACTION_POWER_CONNECTED"));
                }
            }
        }

    }
}
