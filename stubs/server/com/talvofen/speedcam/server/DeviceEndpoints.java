package com.talvofen.speedcam.server;

import com.google.gson.JsonObject;

/**
 * Stands for the server's device registration. Table "devices" keeps one row per device id, as the
 * app last sent it (ads id, push token, offset); a new registration of the same id replaces it.
 */
public class DeviceEndpoints implements AppServer.Endpoints {

    @Override
    public void register(AppServer server) {
        server.handle("POST", "/deviceInfo", call -> {
            JsonObject device = call.json();
            String deviceId = device.get("deviceId").getAsString();
            JsonObject known = server.find("devices", "deviceId", deviceId);
            if (known != null) {
                server.remove("devices", known);
            }
            server.insert("devices", device);
            call.reply(200, null);
        });
    }
}
