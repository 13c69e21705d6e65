package com.talvofen.speedcam.server;

import com.google.gson.JsonObject;

import java.util.Map;
import java.util.UUID;

/**
 * Stands for FendaDex's semaphore, which hands out Libpeer's permits: GET {base}/permit with the
 * SDK key and the device id. A known key (table "fendadex_keys", {"key"}) gets a permit while
 * fewer than {@link #CAPACITY} devices hold one, with the addresses of Libpeer's API and node;
 * when full it answers with a delay to ask again; an unknown key or a bad device id is denied.
 * Table "fendadex_permits" keeps each device granted; the setting fendadex.keys (comma-separated)
 * lists the keys issued at start. Points the SDK's setting
 * fendadex.semaphore.url at {server}/fendadex.
 */
public class FendaDexEndpoints implements AppServer.Endpoints {

    public static final String SETTING = "fendadex.semaphore.url";
    public static final int CAPACITY = 100;

    @Override
    public void register(AppServer server) {
        System.setProperty(SETTING, server.url() + "/fendadex");
        for (String issued : System.getProperty("fendadex.keys", "").split(",")) {
            if (!issued.isEmpty()) {
                JsonObject row = new JsonObject();
                row.addProperty("key", issued);
                server.insert("fendadex_keys", row);
            }
        }
        server.handle("GET", "/fendadex/permit", call -> {
            Map<String, String> query = call.query();
            String key = query.get("sdk_key_public");
            String device = query.get("peer_device_uuid");
            JsonObject answer = new JsonObject();
            answer.addProperty("api", "");
            answer.addProperty("node", "");
            if (key == null || server.find("fendadex_keys", "key", key) == null || !isUuid(device)) {
                answer.addProperty("connect", false);
                call.reply(200, answer);
                return;
            }
            JsonObject permit = server.find("fendadex_permits", "device", device);
            if (permit == null && server.table("fendadex_permits").size() >= CAPACITY) {
                answer.addProperty("connect", false);
                answer.addProperty("delay", 60);
                call.reply(200, answer);
                return;
            }
            if (permit == null) {
                permit = new JsonObject();
                permit.addProperty("device", device);
                permit.addProperty("key", key);
                permit.addProperty("version", query.get("version"));
                server.insert("fendadex_permits", permit);
            }
            answer.addProperty("connect", true);
            answer.addProperty("api", server.url() + "/fendadex/api");
            answer.addProperty("node", "rtmp://127.0.0.1/fendadex/node/" + device);
            call.reply(200, answer);
        });
    }

    private static boolean isUuid(String text) {
        try {
            UUID.fromString(text);
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
