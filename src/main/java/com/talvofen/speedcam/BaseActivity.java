/*
 * Shared activity base that runs a vector-drawable compatibility check when created and offers a
 * helper that reports whether one runtime permission is already granted.
 */
package com.talvofen.speedcam;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.talvofen.speedcam.util.AppUtils;

public class BaseActivity extends AppCompatActivity {

    private final String TAG = BaseActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");
        AppUtils.checkVectorDrawablesCompat();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Returns true only for PERMISSION_GRANTED. It reads the current state and never asks for the
     * permission, so callers must request it themselves when this returns false.
     */
    protected boolean checkPermissions(String permission) {
        Log.d(TAG, "checkPermissions");
        int res = ContextCompat.checkSelfPermission(this, permission);
        return (res == PackageManager.PERMISSION_GRANTED);
    }
}
