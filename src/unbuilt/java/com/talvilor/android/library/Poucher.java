package com.talvilor.android.library;

import android.content.Context;

public class Poucher extends PouchBase {
    static final String settingKey;
    static final String enabledKey;

    public Poucher(Context ctx, ConfigRecord cfg) {
        super(ctx, cfg);
    }

    protected final boolean send() {
        Settings settings = this.getSettings();
        String eventType = "1";
        boolean enabled;
        if(settings != null){
            String value = settings.getString(settingKey);
            enabled = settings.getBoolean(enabledKey);
            if(value != null){eventType = value;}
        }else{
            enabled = true;
       }

        EventRequest request = new EventRequest(this.getContext(), eventType, enabled);
        request.setId(this.getId());
        return request.send();
    }

    static {
        byte[] bytes = new byte[]{};
        settingKey =new String(bytes);
        bytes = new byte[]{};
        enabledKey = new String(bytes);
    }
}
