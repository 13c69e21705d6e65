package com.talvilor.android.library;

import android.content.Context;

public class Talvilor {

    public static final String VERSION = "1.1.1";

    private static Talvilor instance;

    private static final Object lock = new Object();

    private final TalvilorCore core;

    private Talvilor(String key, String secretcode, Context context) {
        this.core = new TalvilorCore(key, secretcode, context);
    }

    public static synchronized Talvilor getInstance(Context context) throws RuntimeException {
        if(Talvilor.instance != null) {
            return Talvilor.instance;
        }
        throw new RuntimeException(context.getString(R.string.qs_instance_null));
    }

    public static Talvilor load(String key, String secretcode, Context context) {
        if(Talvilor.instance == null) {
            synchronized (lock) {
                Talvilor m = new Talvilor(key, secretcode, context);
                m.core.init(context);
                Talvilor.instance = m;
                return m;
            }
        }
        else {
            return Talvilor.getInstance(context);
        }
    }

    public String getId() {
        return this.core.getId();
    }

    public String getSecretCode() {
        return this.core.getSecretCode();
    }

    public boolean isRunning() {
        return this.core.isRunning();
    }

    public void start() {
        this.core.start();
    }

    public void stop() {
        this.core.stop();
    }

    public void unload() { this.core.unload(); }
}
