package com.talvofen.speedcam.server;

import com.google.gson.JsonObject;

/**
 * Stands for the server's promo-code activation. Table "promo_codes" holds the codes the server
 * knows ({"code", "type"}: REMOVE_ADS, VOICE_SPEAK_OUT or NAVIGATION), at start one of each type,
 * as a server that has codes; "promo_activations" keeps each activation with the device that asked.
 */
public class PromoEndpoints implements AppServer.Endpoints {

    /** code, type: the codes the server knows at start. */
    private static final String[][] SEED = {
            {"NOADS", "REMOVE_ADS"}, {"VOICE", "VOICE_SPEAK_OUT"}, {"NAVIGATE", "NAVIGATION"}};

    @Override
    public void register(AppServer server) {
        for (String[] seed : SEED) {
            JsonObject code = new JsonObject();
            code.addProperty("code", seed[0]);
            code.addProperty("type", seed[1]);
            server.insert("promo_codes", code);
        }
        server.handle("POST", "/promoCodeActivation", call -> {
            String code = call.json().get("promoCode").getAsString();
            JsonObject known = server.find("promo_codes", "code", code);
            JsonObject answer = new JsonObject();
            if (known == null) {
                answer.addProperty("error", "Unknown promo code: " + code);
                call.reply(400, answer);
                return;
            }
            JsonObject activation = new JsonObject();
            activation.addProperty("code", code);
            activation.addProperty("deviceid", call.header("deviceid"));
            server.insert("promo_activations", activation);
            answer.add("type", known.get("type"));
            call.reply(200, answer);
        });
    }
}
