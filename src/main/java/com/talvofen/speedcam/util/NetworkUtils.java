package com.talvofen.speedcam.util;

import com.talvofen.speedcam.nework.RadarNetwork;

/**
 * Builds the addresses of the server's calls.
 */
public class NetworkUtils {

    /**
     * The server's base address: the one the setting RadarNetwork.SERVER_URL_SETTING names, else
     * the build's.
     */
    public static String getServerUrl() {
        return System.getProperty(RadarNetwork.SERVER_URL_SETTING, RadarNetwork.BUILD_MODE.primaryUrl);
    }

    public static String getUrlForEndPoint(String endPoint) {
        return getServerUrl() + endPoint;
    }
}
