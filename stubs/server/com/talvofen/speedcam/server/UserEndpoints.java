package com.talvofen.speedcam.server;

import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Stands for the server's user sign-in and profile sync: POST creates the user, PUT updates it.
 * Table "users" holds the profiles, as the app's UserProfile JSON, keyed by firebaseId (a new user
 * starts with rating 0 and 0 coins); a field
 * the app leaves out keeps the server's value, and the answer is the whole stored profile. The
 * rights to edit and delete POIs are the server's, from the user's rating.
 */
public class UserEndpoints implements AppServer.Endpoints {

    /** The rating from which a user may edit and delete POIs (the app's AuthUtils.MIN_RATING_FOR_ALLOW_MAKE_ACTIONS). */
    static final int MIN_RATING_FOR_ACTIONS = -1;

    @Override
    public void register(AppServer server) {
        AppServer.Handler signIn = call -> {
            JsonObject sent = call.json();
            if (!sent.has("firebaseId")) {
                call.reply(400, AppServer.error(400, "no firebaseId"));
                return;
            }
            JsonObject user = server.find("users", "firebaseId", sent.get("firebaseId").getAsString());
            if (user == null) {
                if ("PUT".equals(call.exchange.getRequestMethod())) {
                    call.reply(403, AppServer.error(403, "no such user"));
                    return;
                }
                user = server.insert("users", new JsonObject());
                user.addProperty("rating", 0);
                user.addProperty("disabled", false);
                JsonObject coins = new JsonObject();
                coins.addProperty("totalCoins", 0);
                user.add("coins", coins);
            }
            for (Map.Entry<String, com.google.gson.JsonElement> field : sent.entrySet()) {
                if (!field.getValue().isJsonNull()) {
                    user.add(field.getKey(), field.getValue());
                }
            }
            boolean allowed = user.get("rating").getAsInt() >= MIN_RATING_FOR_ACTIONS;
            user.addProperty("canEditPois", allowed);
            user.addProperty("canDeletePois", allowed);
            call.reply(200, user);
        };
        server.handle("POST", "/v2/signIn", signIn);
        server.handle("PUT", "/v2/signIn", signIn);
    }
}
