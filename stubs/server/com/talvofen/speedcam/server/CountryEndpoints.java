package com.talvofen.speedcam.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Stands for the server's country databases: the list of countries it offers
 * (GET /files/countries.data, the app's CountryList JSON) and each country's database
 * (GET /files/sc_v88_CODE.zip, the zip DownloadService installs: one entry Speedcam_CODE.txt, a
 * "#version#" header line, then a line a POI: id,lat,lon,type,speed limit,direction type,
 * direction,update time,rating). Table "countries" holds the countries (countryCode, countryName,
 * lastUpdateTime); a country's POIs are the rows of PoiEndpoints' table "pois" with its
 * countryCode. At start both hold a few countries and their POIs, as a server that has data; a
 * country the server does not hold has no database (404).
 */
public class CountryEndpoints implements AppServer.Endpoints {

    /** Where the databases lie, below the server's address. */
    public static final String FILES = "/files";

    /** code, name, then POIs as lat, lon, type, speed limit, direction type, direction. */
    private static final Object[][] SEED = {
            {"de", "Germany", new double[][]{
                    {52.520008, 13.404954, 1, 50, 1, 90}, {52.516275, 13.377704, 2, 50, 2, 180},
                    {52.530644, 13.383068, 4, 80, 1, 0}, {52.507610, 13.390439, 101, 30, 3, 270}}},
            {"fr", "France", new double[][]{
                    {48.856613, 2.352222, 1, 50, 1, 45}, {48.873792, 2.295028, 3, 50, 3, 0},
                    {48.846222, 2.346414, 102, 30, 3, 0}}},
            {"it", "Italy", new double[][]{
                    {41.902782, 12.496366, 1, 50, 1, 120}, {41.890251, 12.492373, 2, 50, 1, 300}}},
    };

    @Override
    public void register(AppServer server) {
        long now = System.currentTimeMillis();
        for (Object[] country : SEED) {
            String code = (String) country[0];
            JsonObject row = new JsonObject();
            row.addProperty("countryCode", code);
            row.addProperty("countryName", (String) country[1]);
            row.addProperty("lastUpdateTime", now);
            server.insert("countries", row);
            for (double[] p : (double[][]) country[2]) {
                JsonObject poi = PoiEndpoints.seed(server, p);
                poi.addProperty("countryCode", code);
                poi.addProperty("updateDateTime", now);
                server.insert("pois", poi);
            }
            server.handle("GET", FILES + "/sc_v88_" + code + ".zip", call -> {
                if (server.find("countries", "countryCode", code) == null) {
                    call.reply(404, AppServer.error(404, "no country " + code));
                    return;
                }
                byte[] zip = database(server, code);
                call.exchange.getResponseHeaders().set("Content-Type", "application/zip");
                call.exchange.sendResponseHeaders(200, zip.length);
                try (OutputStream out = call.exchange.getResponseBody()) {
                    out.write(zip);
                }
            });
        }
        server.handle("GET", FILES + "/countries.data", call -> {
            JsonArray countries = new JsonArray();
            for (JsonObject row : server.table("countries")) {
                JsonObject country = row.deepCopy();
                country.addProperty("poiCount", pois(server, row.get("countryCode").getAsString()).size());
                countries.add(country);
            }
            JsonObject list = new JsonObject();
            list.add("countries", countries);
            call.reply(200, list);
        });
    }

    private static List<JsonObject> pois(AppServer server, String code) {
        return server.select("pois", p -> p.has("countryCode") && !p.get("countryCode").isJsonNull()
                && code.equalsIgnoreCase(p.get("countryCode").getAsString()));
    }

    /** The country's database as DownloadService reads it. */
    static byte[] database(AppServer server, String code) throws IOException {
        JsonObject country = server.find("countries", "countryCode", code);
        StringBuilder text = new StringBuilder("#").append(country.get("lastUpdateTime").getAsLong()).append("#\n");
        for (JsonObject p : pois(server, code)) {
            text.append(p.get("mId").getAsLong()).append(',')
                    .append(p.get("mLat").getAsDouble()).append(',')
                    .append(p.get("mLon").getAsDouble()).append(',')
                    .append(p.get("mType").getAsInt()).append(',')
                    .append(p.get("mSpeedLimit").getAsInt()).append(',')
                    .append(p.get("mDirType").getAsInt()).append(',')
                    .append(p.get("mDirection").getAsInt()).append(',')
                    .append(p.has("updateDateTime") ? p.get("updateDateTime").getAsLong() : 0).append(',')
                    .append(p.has("rating") ? p.get("rating").getAsInt() : 0).append('\n');
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("Speedcam_" + code + ".txt"));
            zip.write(text.toString().getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }
}
