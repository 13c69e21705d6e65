package com.talvofen.speedcam.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.UUID;

/**
 * Stands for the server's POI comments (Landing's POI sheet). Table "poi_messages" holds each
 * comment as the app's PoiMessage JSON: its author is the sender's profile in "users", and the
 * comments of a POI come back newest first, at most {@code limit} of them when one is given.
 */
public class MessageEndpoints implements AppServer.Endpoints {

    @Override
    public void register(AppServer server) {
        server.handle("POST", "/v1/addMessage", call -> {
            JsonObject sent = call.json();
            JsonObject sender = server.find("users", "firebaseId", sent.get("senderFirebaseId").getAsString());
            if (sender == null) {
                call.reply(403, AppServer.error(403, "no such user"));
                return;
            }
            JsonObject user = new JsonObject();
            for (String field : new String[] {"firebaseId", "displayedName", "photoUrl"}) {
                user.add(field, sender.get(field));
            }
            JsonObject message = new JsonObject();
            message.addProperty("messageUID", UUID.randomUUID().toString());
            message.add("poiId", sent.get("poiId"));
            message.addProperty("isOnlinePoi", sent.has("isOnlinePOI") && sent.get("isOnlinePOI").getAsBoolean());
            message.add("user", user);
            message.add("message", sent.get("message"));
            message.addProperty("rating", 0);
            message.addProperty("createTS", System.currentTimeMillis());
            call.reply(200, server.insert("poi_messages", message));
        });
        server.handle("POST", "/v1/getMessagesForPOI", call -> {
            JsonObject sent = call.json();
            long poiId = sent.get("poiId").getAsLong();
            boolean online = sent.has("isOnlinePOI") && sent.get("isOnlinePOI").getAsBoolean();
            List<JsonObject> rows = server.select("poi_messages", m -> m.get("poiId").getAsLong() == poiId
                    && m.get("isOnlinePoi").getAsBoolean() == online);
            int limit = sent.has("limit") ? sent.get("limit").getAsInt() : rows.size();
            JsonArray answer = new JsonArray();
            for (int i = rows.size() - 1; i >= 0 && answer.size() < limit; i--) {
                answer.add(rows.get(i));
            }
            call.reply(answer);
        });
    }
}
