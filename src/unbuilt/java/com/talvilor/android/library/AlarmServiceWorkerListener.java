package com.talvilor.android.library;

import java.lang.ref.WeakReference;

public class AlarmServiceWorkerListener implements WorkFinishedListener {
    private final WeakReference serviceRef;
    private final int alarmId;

    AlarmServiceWorkerListener(SystemAlarmService service, int alarmId) {
        this.serviceRef = new WeakReference(service);
        this.alarmId = alarmId;
    }

    @Override
    public void onWorkFinished() {
        try {
            ((SystemAlarmService)this.serviceRef.get()).onWorkerFinished(this.alarmId);
        } catch (Throwable ignored) {
        }

    }
}
