/*
 * Answers permission questions about the logged-in user, whose profile is the current value of the
 * LiveData that the SharedPreferences class exposes; no profile means no user is logged in.
 */
package com.talvofen.speedcam.util;

import android.content.Context;

import unnamed.UserProfile;

public class AuthUtils {
    public static final int MIN_RATING_FOR_ALLOW_MAKE_ACTIONS = -1;
    public static final int MIN_RATING_FOR_ADS_DISABLED =  100;

    public static boolean canUserEditPois(Context context) {
        UserProfile loggedUser = getLoggedUser(context);

        if (loggedUser != null) {
            // The flags are Boolean wrappers: disabled must be explicitly false, and a null
            // disabled or null permission flag means no permission.
            if (loggedUser.disabled != null && !loggedUser.disabled) {
                if (loggedUser.canEditPois != null && loggedUser.canEditPois) {
                    return true;
                }
            }
        }

        return false;
    }

    public static boolean isUserLoggedIn(Context context) {
        return getLoggedUser(context) != null;
    }

    public static UserProfile getLoggedUser(Context context) {
        return SharedPreferences.getUserProfileLiveData(context).getValue();
    }

    /**
     * Same checks as canUserEditPois, using the delete flag instead.
     */
    public static boolean canUserDetelePois(Context context) {
        UserProfile loggedUser = getLoggedUser(context);

        if (loggedUser != null) {
            if (loggedUser.disabled != null && !loggedUser.disabled) {
                if (loggedUser.canDeletePois != null && loggedUser.canDeletePois) {
                    return true;
                }
            }
        }

        return false;
    }

}
