package com.talvilor.android.library;

import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Debug;

import java.util.ArrayList;
import java.util.UUID;

public class NetworkReceiver extends ActionReceiver {
    private SettingsStore settings;
    private NetworkMonitor networkMonitor;
    private EventScheduler scheduler;
    private EventLogger logger;
    private long lastEventTime;

    private void flushQueue() {
        scheduler.flush();
    }

    private void handleNetworkChange(Context context, int networkType) {
        try {
            if(networkMonitor.isWifiEnabled() || networkMonitor.isMobileEnabled()) {
                if(scheduler == null) {
                    scheduler = new EventScheduler(context);
                }

                if(logger == null) {
                    logger = new EventLogger(context);
                }

                if(networkType == 1) {
                    ThreadUtil.execute(() -> flushQueue());
                } else {
                    ThreadUtil.execute(() -> stopLogging());
                }
            }

            if(NetUtil.isEnabled(settings.getNetworkEventSetting())) {
                sendNetworkEventAsync(context);
            }
        } catch (Throwable ignored) {
        }

    }

    private void stopLogging() {
        logger.stop(null);
    }

    private static void sendNetworkEvent(Context context) {
        EventRequest eventRequest = new EventRequest(context, "2", true);
        eventRequest.setId(UUID.randomUUID().toString());
        eventRequest.send();
    }

    private static void sendNetworkEventAsync(Context context) {
        try {
            ThreadUtil.execute(() -> sendNetworkEvent(context));
        } catch (Throwable ignored) {
        }

    }

    @Override
    final boolean shouldRegister(Context context) {
        return Build.VERSION.SDK_INT > 23?true:super.shouldRegister(context);
    }

    @Override
    final String[] getActions() {
        ArrayList actions = new ArrayList(2);
        if(Build.VERSION.SDK_INT > 23) {
            actions.add("android.net.conn.CONNECTIVITY_CHANGE");
        }

        if(Build.VERSION.SDK_INT > 25) {
            actions.add("android.net.wifi.STATE_CHANGE");
        }

        return (String[])actions.toArray(new String[0]);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);

        try {
            if(!DebugUtil.isDebugBuild() && !Debug.isDebuggerConnected()) {
                ConfigReader reader = new ConfigReader(context);
                if(reader.read() != null) {
                    if(this.isInitialStickyBroadcast()) {
                        return;
                    }

                    if(this.settings == null) {
                        this.settings = SettingsStore.getInstance(context);
                    }

                    if(networkMonitor == null) {
                        networkMonitor = new NetworkMonitor(context);
                    }

                    String action = intent.getAction();
                    if(action != null && ("android.net.conn.CONNECTIVITY_CHANGE".equals(action) || "android.net.wifi.STATE_CHANGE".equals(action))) {
                        NetworkInfo networkInfo = (NetworkInfo)intent.getParcelableExtra("networkInfo");
                        if(networkInfo == null) {
                            return;
                        }

                        // only wifi (1) and mobile (0) connections are handled
                        int type = networkInfo.getType();
                        boolean supportedType = false;
                        if(type == 1 || networkInfo.getType() == 0) {
                            supportedType = true;
                        }

                        if(networkInfo.getState() == NetworkInfo.State.CONNECTED && supportedType) {
                            long now = System.currentTimeMillis();
                            if(this.lastEventTime + 3000L < now) {
                                this.lastEventTime = now;
                                this.handleNetworkChange(context, networkInfo.getType());
                            }
                        }
                    }
                }
            }
        } catch (Throwable ignored) {
        }

    }
}
