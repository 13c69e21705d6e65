/*
 * Fills a message screen from the launching intent. A restriction-link extra takes priority: it
 * sets fixed update texts, gives the action button an ActionClickListener holding the link and
 * returns. Otherwise custom_title and custom_message fill the texts and both buttons use
 * dismissListener, unless extra_from_foreground hides the action button.
 */
package com.talvofen.speedcam.fb;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.talvofen.speedcam.R;

import unnamed.ActionClickListener;
import unnamed.DismissListener;
import unnamed.MapActivity;

public class FcmActivity extends MapActivity {

    public static final int DEFAULT_FLAGS = 0;

    public final DismissListener dismissListener =
            new DismissListener(this, 3);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fcm);
        final TextView teCustomTitle = findViewById(R.id.title);
        final TextView teCustomMessage = findViewById(R.id.message);
        final Button btActionButton = findViewById(R.id.bt_goToApp);
        final Button btNoThanks = findViewById(R.id.bt_close);
        btNoThanks.setOnClickListener(dismissListener);

        String link = getIntent().getStringExtra("extra_app_restriction_link");
        if (link != null) {
            teCustomTitle.setText(R.string.app_restriction_update_title);
            teCustomMessage.setText(R.string.app_restriction_update_message);
            btActionButton.setText(R.string.app_restriction_update_button);

            // Returning here skips the custom_title and custom_message extras entirely.
            btActionButton.setOnClickListener(new ActionClickListener(this, btActionButton, link, 1));
            return;
        }

        // A missing key makes get return null, which TextView shows as empty text.
        String title = "";
        String message = "";
        if (getIntent() != null && getIntent().getExtras() != null) {
            Log.d("FcmActivity", "has extras");

            title = (String) getIntent().getExtras().get("custom_title");
            message = (String) getIntent().getExtras().get("custom_message");
        }

        teCustomTitle.setText(title);
        teCustomMessage.setText(message);


        // MyFirebaseMessagingService sets this to true, so messages it starts show only the close
        // button.
        if (getIntent() != null && getIntent().getBooleanExtra("extra_from_foreground", false)) {
            btActionButton.setVisibility(View.GONE);
        } else {
            btActionButton.setOnClickListener(dismissListener);
        }
    }
}
