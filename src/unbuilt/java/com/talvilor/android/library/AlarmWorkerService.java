package com.talvilor.android.library;

import android.content.Context;
import android.os.Bundle;
import android.os.PowerManager;

public class AlarmWorkerService extends BaseWorker {
    private final int alarmId;

    AlarmWorkerService(Context context, Bundle bundle, AlarmServiceWorkerListener listener, int alarmId) {
        super(context, bundle, listener);
        this.alarmId = alarmId;
    }

    @Override
    public void run() {
        String tag = String.valueOf(this.alarmId);
        PowerManager powerManager = (PowerManager)this.getContext().getSystemService("power");
        byte[] format = new byte[0];
        tag = String.format(new String(format), tag);
        PowerManager.WakeLock wakeLock = powerManager.newWakeLock(1, tag);

        try {
            wakeLock.acquire(5000L);
            super.run();
        } finally {
            if(wakeLock.isHeld()) {
                wakeLock.release();
            }

        }

    }
}
