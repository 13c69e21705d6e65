/*
 * Holds the app's custom permission name as a string constant for code lookups.
 */
package com.talvofen.speedcam;

public final class Manifest {
    public static final class permission {
        public static final String MAPS_RECEIVE="com.talvofen.speedcam.permission.MAPS_RECEIVE";
    }
}
