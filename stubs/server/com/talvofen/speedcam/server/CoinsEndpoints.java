package com.talvofen.speedcam.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Stands for the server's coins: the signed-in user (header user_id) spends the coins of the
 * profile in table "users" on an inventory, which table "inventories" keeps; and the server's
 * copy of the profile, where the coins are counted. The prices and durations are the app's
 * (coins.model.InventoryType).
 */
public class CoinsEndpoints implements AppServer.Endpoints {

    private static final long HOUR = 60 * 60 * 1000L;

    /** Price in coins, and how long the inventory lasts (0: for good). */
    private static final Map<String, long[]> INVENTORIES = Map.of(
            "ENABLE_VOICE_NOTIFICATION", new long[]{20, 24 * HOUR},
            "DISABLE_ADS_24", new long[]{10, 24 * HOUR},
            "DISABLE_ADS_WEEK", new long[]{50, 7 * 24 * HOUR},
            "INCREASE_MY_RATING_1", new long[]{30, 0});

    @Override
    public void register(AppServer server) {
        server.handle("POST", "/v1/inventories/purchase", call -> {
            JsonObject user = server.find("users", "firebaseId", call.header("user_id"));
            String type = call.json().get("type").getAsString();
            long[] inventory = INVENTORIES.get(type);
            if (user == null) {
                call.reply(403, purchaseError(1, 403, "Sign in to spend coins"));
                return;
            }
            if (inventory == null) {
                call.reply(400, purchaseError(2, 400, "No such inventory: " + type));
                return;
            }
            JsonObject coins = user.has("coins") ? user.getAsJsonObject("coins") : null;
            int total = coins == null ? 0 : coins.get("totalCoins").getAsInt();
            if (total < inventory[0]) {
                call.reply(402, purchaseError(3, 402, "Not enough coins"));
                return;
            }
            coins.addProperty("totalCoins", total - inventory[0]);
            JsonObject bought = new JsonObject();
            bought.addProperty("type", type);
            if (inventory[1] > 0) {
                bought.addProperty("endDate", System.currentTimeMillis() + inventory[1]);
            } else {
                user.addProperty("rating", user.get("rating").getAsInt() + 1);
            }
            JsonObject row = bought.deepCopy();
            row.addProperty("firebaseId", user.get("firebaseId").getAsString());
            server.insert("inventories", row);
            call.reply(200, bought);
        });
        server.handle("GET", "/v1/inventories", call -> {
            JsonArray data = new JsonArray();
            for (JsonObject row : server.select("inventories",
                    row -> row.get("firebaseId").getAsString().equals(call.header("user_id")))) {
                JsonObject inventory = row.deepCopy();
                inventory.remove("firebaseId");
                data.add(inventory);
            }
            JsonObject answer = new JsonObject();
            answer.add("data", data);
            call.reply(200, answer);
        });
        server.handle("POST", "/v1/userProfile", call -> {
            JsonObject user = server.find("users", "firebaseId", call.json().get("firebaseId").getAsString());
            if (user == null) {
                call.reply(403, AppServer.error(403, "no such user"));
                return;
            }
            call.reply(200, user);
        });
    }

    private static JsonObject purchaseError(int errorCode, int code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("errorCode", errorCode);
        error.addProperty("code", code);
        error.addProperty("message", message);
        return error;
    }
}
