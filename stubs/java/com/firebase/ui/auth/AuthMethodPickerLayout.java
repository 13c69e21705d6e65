package com.firebase.ui.auth;

import java.util.HashMap;

/**
 * Stand-in for FirebaseUI's custom sign-in layout: the app's layout and its button for each
 * provider (see AuthUI).
 */
public class AuthMethodPickerLayout {
    final int layoutId;
    final HashMap<String, Integer> buttonIds;

    AuthMethodPickerLayout(int layoutId, HashMap<String, Integer> buttonIds) {
        this.layoutId = layoutId;
        this.buttonIds = buttonIds;
    }

    public static class Builder {
        private final int layoutId;
        private final HashMap<String, Integer> buttonIds = new HashMap<>();

        public Builder(int layoutId) {
            this.layoutId = layoutId;
        }

        public Builder setGoogleButtonId(int id) {
            buttonIds.put("google.com", id);
            return this;
        }

        public Builder setEmailButtonId(int id) {
            buttonIds.put("password", id);
            return this;
        }

        public Builder setPhoneButtonId(int id) {
            buttonIds.put("phone", id);
            return this;
        }

        public Builder setTosAndPrivacyPolicyId(int id) {
            return this;
        }

        public AuthMethodPickerLayout build() {
            return new AuthMethodPickerLayout(layoutId, buttonIds);
        }
    }
}
