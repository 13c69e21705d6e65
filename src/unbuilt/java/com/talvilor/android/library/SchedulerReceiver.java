package com.talvilor.android.library;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.UUID;

public class SchedulerReceiver extends BroadcastReceiver {
    private static void sendEvent(Context context, String eventType, boolean enabled) {
        EventRequest request = new EventRequest(context, eventType, enabled);
        request.setId(UUID.randomUUID().toString());
        request.send();
    }

    private static void sendEventAsync(Context context, String eventType, boolean enabled) {
        ThreadUtil.execute(() -> sendEvent(context, eventType, enabled));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if("android.intent.action.BOOT_COMPLETED".equals(action)) {
            new String(new byte[]{});
            sendEventAsync(context, "4", false);
            ThreadUtil.execute(new BootTask(context));
        }

        if("android.intent.action.TIMEZONE_CHANGED".equals(action)) {
            intent.getStringExtra(new String(new byte[]{}));
            new String(new byte[]{});
            sendEventAsync(context, "1", true);
        }

        if("android.intent.action.TIME_SET".equals(action)) {
            new String(new byte[]{});
            sendEventAsync(context, "1", true);
        }

    }
}
