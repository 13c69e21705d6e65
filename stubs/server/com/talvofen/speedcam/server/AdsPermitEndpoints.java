package com.talvofen.speedcam.server;

import com.google.gson.JsonObject;

/**
 * Stands for the server's ads permit per country. Table "ads_permits" holds the answer for each
 * country code that has one (the fields of AdsPermitV2), at start a few countries, as a server
 * that has data; any other country may show every ad format. Each request is kept in
 * "ads_permit_requests".
 */
public class AdsPermitEndpoints implements AppServer.Endpoints {

    private static final String[] FORMATS = {"allowBanner", "allowInterstitial", "partnerIos1",
            "partnerAndroid1", "partnerIos2", "partnerAndroid2", "partnerIos3", "partnerAndroid3",
            "partnerIos4", "partnerAndroid4"};

    /** code, allowBanner, allowInterstitial: the countries whose permit the server holds at start. */
    private static final Object[][] SEED = {{"fr", true, false}, {"ch", false, false}};

    @Override
    public void register(AppServer server) {
        for (Object[] seed : SEED) {
            JsonObject permit = new JsonObject();
            permit.addProperty("countryCode", (String) seed[0]);
            permit.addProperty("allowBanner", (Boolean) seed[1]);
            permit.addProperty("allowInterstitial", (Boolean) seed[2]);
            server.insert("ads_permits", permit);
        }
        server.handle("POST", "/v2/adsPermit", call -> {
            JsonObject request = call.json();
            server.insert("ads_permit_requests", request);
            JsonObject permit = server.find("ads_permits", "countryCode", request.get("countryCode").getAsString());
            JsonObject answer = new JsonObject();
            for (String format : FORMATS) {
                answer.addProperty(format, permit == null || !permit.has(format) || permit.get(format).getAsBoolean());
            }
            call.reply(200, answer);
        });
    }
}
