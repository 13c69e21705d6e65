package com.talvofen.speedcam.server;

import com.google.gson.JsonObject;

import java.util.UUID;

/**
 * Stands for the server's secure-token call: each request gets a new random token, valid for a
 * day, kept in table "tokens" with the device and app version that asked.
 */
public class TokenEndpoints implements AppServer.Endpoints {

    private static final long DAY_MS = 24 * 3600 * 1000L;

    @Override
    public void register(AppServer server) {
        server.handle("POST", "/token", call -> {
            JsonObject request = call.json();
            JsonObject token = new JsonObject();
            token.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
            token.addProperty("expired", System.currentTimeMillis() + DAY_MS);
            JsonObject row = token.deepCopy();
            row.add("deviceId", request.get("deviceId"));
            row.add("appVer", request.get("appVer"));
            server.insert("tokens", row);
            call.reply(200, token);
        });
    }
}
