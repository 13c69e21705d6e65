package com.firebase.ui.auth;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.google.firebase.auth.FirebaseAuth;

import java.util.HashMap;

/**
 * Stand-in for FirebaseUI's sign-in screen: shows the app's picker layout, and a tap on a
 * provider's button signs that provider's account of this device in and returns RESULT_OK.
 */
public class KickoffActivity extends Activity {
    static final String EXTRA_PROVIDERS = "extra_providers";
    static final String EXTRA_THEME = "extra_theme";
    static final String EXTRA_LAYOUT = "extra_layout";
    static final String EXTRA_BUTTONS = "extra_buttons";

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(getIntent().getIntExtra(EXTRA_THEME, 0));
        super.onCreate(savedInstanceState);
        setContentView(getIntent().getIntExtra(EXTRA_LAYOUT, 0));
        HashMap<String, Integer> buttons = (HashMap<String, Integer>) getIntent().getSerializableExtra(EXTRA_BUTTONS);
        for (String provider : getIntent().getStringArrayListExtra(EXTRA_PROVIDERS)) {
            View button = findViewById(buttons.get(provider));
            button.setOnClickListener(v -> signIn(provider));
        }
    }

    private void signIn(String provider) {
        if ("phone".equals(provider)) {
            FirebaseAuth.getInstance().signIn(provider, null, "+15555550100", null);
        } else {
            FirebaseAuth.getInstance().signIn(provider, "driver@example.com", null, "Driver");
        }
        setResult(RESULT_OK);
        finish();
    }
}
