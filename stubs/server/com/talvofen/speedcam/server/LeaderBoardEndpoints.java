package com.talvofen.speedcam.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;

/**
 * Stands for the server's leaderboard: the users of table "users" ranked by rating, best first.
 * TOP is the whole table, MY_COUNTRY_TOP the users of the asked country, MY_TOP the rows around
 * the asking user (header user_id); "from" and "portion" cut the ranking, as LBRequest asks.
 */
public class LeaderBoardEndpoints implements AppServer.Endpoints {

    @Override
    public void register(AppServer server) {
        server.handle("POST", "/v2/leaderBoard", call -> {
            JsonObject request = call.json();
            String type = request.get("lbType").getAsString();
            String country = request.has("countryCode") ? request.get("countryCode").getAsString() : null;
            int from = request.get("from").getAsInt();
            int portion = request.get("portion").getAsInt();
            List<JsonObject> ranked = server.select("users", user -> !"MY_COUNTRY_TOP".equals(type)
                    || (user.has("countryCode") && user.get("countryCode").getAsString().equalsIgnoreCase(country)));
            ranked.sort(Comparator.comparingInt((JsonObject user) -> user.has("rating") ? user.get("rating").getAsInt() : 0).reversed());
            if ("MY_TOP".equals(type)) {
                int mine = ranked.indexOf(server.find("users", "firebaseId", call.header("user_id")));
                if (mine < 0) {
                    call.reply(403, AppServer.error(403, "no such user"));
                    return;
                }
                from = Math.max(0, mine - portion / 2);
            }
            JsonArray list = new JsonArray();
            for (int i = from; i < Math.min(ranked.size(), from + portion); i++) {
                list.add(ranked.get(i));
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("lbType", type);
            answer.add("list", list);
            call.reply(200, answer);
        });
    }
}
