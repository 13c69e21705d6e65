package com.talvofen.speedcam.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Stands for the server's POI calls: POIs added, rated, edited and deleted by the app, and the
 * online POIs around a place. Table "pois" holds the server's POIs and "online_pois" its online
 * ones, as the app's Poi / OnlinePoi JSON (mId the server's id); "ratings", "online_ratings",
 * "edits" and "deletes" keep each request as it came. At start the server holds a few online POIs
 * that other users reported, in Munich (CountryEndpoints' POIs lie elsewhere).
 */
public class PoiEndpoints implements AppServer.Endpoints {

    /** How far around the asked place online POIs are given, in km. */
    static final double ONLINE_RADIUS_KM = 50;

    /** Online POIs at start: lat, lon, type, speed limit, direction type, direction. */
    private static final double[][] ONLINE_SEED = {
            {48.137154, 11.576124, 2, 50, 2, 90}, {48.145000, 11.581000, 4, 60, 1, 0}};

    @Override
    public void register(AppServer server) {
        for (double[] p : ONLINE_SEED) {
            JsonObject poi = seed(server, p);
            poi.addProperty("countryCode", "de");
            poi.addProperty("creatingTS", System.currentTimeMillis());
            server.insert("online_pois", poi);
        }
        server.handle("POST", "/v2/addPoi", call -> {
            JsonObject poi = call.json();
            poi.addProperty("localPendingId", poi.has("mId") ? poi.get("mId").getAsLong() : 0);
            poi.addProperty("mId", server.newId());
            server.insert("pois", poi);
            call.reply(200, null);
        });
        server.handle("POST", "/v2/ratingPoi", call -> {
            JsonObject rating = server.insert("ratings", call.json());
            addRating(server.find("pois", "mId", rating.get("poi_id").getAsLong()), rating.get("rating").getAsInt());
            call.reply(200, null);
        });
        server.handle("POST", "/v3/addOnlinePoi", call -> {
            JsonObject poi = call.json();
            if (!poi.has("mId") || poi.get("mId").getAsLong() <= 0) {
                poi.addProperty("mId", server.newId());
            }
            poi.addProperty("creatingTS", System.currentTimeMillis());
            server.insert("online_pois", poi);
            call.reply(200, null);
        });
        server.handle("POST", "/v2/rateOnlinePoi", call -> {
            JsonObject rating = server.insert("online_ratings", call.json());
            long id = rating.get("onlinePoiId").getAsLong();
            // the app rates each POI of a camera type here, a country database's too (ids are one range)
            JsonObject online = server.find("online_pois", "mId", id);
            addRating(online != null ? online : server.find("pois", "mId", id), rating.get("rating").getAsInt());
            call.reply(200, null);
        });
        server.handle("GET", "/getOnlinePois", call -> {
            String[] latlon = call.query().get("latlon").split(";");
            double lat = Double.parseDouble(latlon[0]);
            double lon = Double.parseDouble(latlon[1]);
            JsonArray around = new JsonArray();
            for (JsonObject poi : server.select("online_pois", p ->
                    distanceKm(lat, lon, p.get("mLat").getAsDouble(), p.get("mLon").getAsDouble()) <= ONLINE_RADIUS_KM)) {
                around.add(poi);
            }
            call.reply(around);
        });
        server.handle("POST", "/editPoi", call -> {
            JsonObject edit = server.insert("edits", call.json());
            long id = edit.get("poi_id").getAsLong();
            String convert = edit.get("convertType").getAsString();
            JsonObject poi = server.find(convert.startsWith("ONLINE") ? "online_pois" : "pois", "mId", id);
            if (poi == null) {
                call.reply(404, AppServer.error(404, "no POI " + id));
                return;
            }
            poi.addProperty("mType", edit.get("type").getAsInt());
            poi.addProperty("mLat", edit.get("lat").getAsDouble());
            poi.addProperty("mLon", edit.get("lon").getAsDouble());
            poi.addProperty("mSpeedLimit", edit.get("speedLimit").getAsInt());
            poi.addProperty("mDirType", edit.get("dirType").getAsInt());
            poi.addProperty("mDirection", edit.get("direction").getAsInt());
            if (convert.endsWith("TO_ONLINE") != convert.startsWith("ONLINE")) {
                // the edit turns a normal POI into an online one or back
                server.remove(convert.startsWith("ONLINE") ? "online_pois" : "pois", poi);
                server.insert(convert.endsWith("TO_ONLINE") ? "online_pois" : "pois", poi);
            }
            call.reply(200, edit);
        });
        server.handle("DELETE", "/deletePoi", call -> {
            JsonObject delete = server.insert("deletes", call.json());
            long id = delete.get("poiId").getAsLong();
            String table = delete.get("isOnlinePoi").getAsBoolean() ? "online_pois" : "pois";
            JsonObject poi = server.find(table, "mId", id);
            if (poi == null) {
                call.reply(404, AppServer.error(404, "no POI " + id));
                return;
            }
            server.remove(table, poi);
            call.reply(200, delete);
        });
    }

    /** A new POI of the server: p holds lat, lon, type, speed limit, direction type, direction. */
    static JsonObject seed(AppServer server, double[] p) {
        JsonObject poi = new JsonObject();
        poi.addProperty("mId", server.newId());
        poi.addProperty("mLat", p[0]);
        poi.addProperty("mLon", p[1]);
        poi.addProperty("mType", (int) p[2]);
        poi.addProperty("mSpeedLimit", (int) p[3]);
        poi.addProperty("mDirType", (int) p[4]);
        poi.addProperty("mDirection", (int) p[5]);
        return poi;
    }

    private static void addRating(JsonObject poi, int rating) {
        if (poi != null) {
            poi.addProperty("rating", (poi.has("rating") ? poi.get("rating").getAsInt() : 0) + rating);
        }
    }

    static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
