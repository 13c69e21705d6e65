package com.google.firebase.auth;

import com.google.firebase.FirebaseApp;

/**
 * Stand-in for Firebase Authentication, which is not served here: one signed-in user per process,
 * set by the sign-in stand-in (com.firebase.ui.auth.KickoffActivity) and cleared by signOut.
 */
public class FirebaseAuth {

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public static FirebaseAuth getInstance(FirebaseApp app) {
        return INSTANCE;
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /** Signs the account of a sign-in provider in; the sign-in stand-in calls it. */
    public synchronized FirebaseUser signIn(String providerId, String email, String phoneNumber, String displayName) {
        currentUser = new FirebaseUser(providerId + ":" + (email != null ? email : phoneNumber), email, phoneNumber, displayName);
        return currentUser;
    }

    public synchronized void signOut() {
        currentUser = null;
    }
}
