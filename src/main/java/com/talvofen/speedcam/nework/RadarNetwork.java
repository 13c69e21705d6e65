package com.talvofen.speedcam.nework;

/**
 * The app's server: where it runs and the path of each call. NetworkUtils joins the two.
 */
public interface RadarNetwork {

    /**
     * The setting that points the app at another server than the build's, as a base address such
     * as {@code http://127.0.0.1:8080}: a system property, set by the tests and the start command.
     */
    String SERVER_URL_SETTING = "speedcam.server.url";

    enum BuildMode {
        PROD("https://api.server.example");

        public final String primaryUrl;

        BuildMode(String primaryUrl) {
            this.primaryUrl = primaryUrl;
        }
    }

    BuildMode BUILD_MODE = BuildMode.PROD;

    /**
     * Paths of the server's calls, below its base address.
     */
    interface ApiEndPoint {
        String ACTION_ADD_ONLINE_POI = "/v3/addOnlinePoi";
        String ACTION_RATE_ONLINE_POI = "/v2/rateOnlinePoi";
        String ACTION_GET_ONLINE_POIS_AROUND = "/getOnlinePois";
        String ACTION_GET_COUNTRIES_V51 = "/files/countries.data";
        String ACTION_ADD_POI = "/v2/addPoi";
        String ACTION_RATING_POI = "/v2/ratingPoi";
        String ACTION_GET_ADS_PERMITION = "/v2/adsPermit";
        String ACTION_ACTIVATE_PROMO = "/promoCodeActivation";
        String ACTION_DEVICE_INFO = "/deviceInfo";
        String ACTION_SIGN_IN = "/v2/signIn";
        String ACTION_DELETE_POI = "/deletePoi";
        String ACTION_EDIT_POI = "/editPoi";
        String ACTION_LEADERBOARD = "/v2/leaderBoard";
        String ACTION_GET_SECURE_TOKEN = "/token";
    }
}
