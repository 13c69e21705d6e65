package com.zalrobex.utils.init.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.zalrobex.utils.init.InitWeplanSdk;
import com.zalrobex.utils.init.domain.config.SdkNotificationType;
import com.zalrobex.weplansdk.WeplanSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** AppStartActivity asks for location, then InitWeplanSdk enables the SDK with the intent's credentials. */
@RunWith(RobolectricTestRunner.class)
public class AppStartActivityTest {

    @Test
    public void enablesTheSdkOnceLocationIsAllowed() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<AppStartActivity> controller = Robolectric.buildActivity(AppStartActivity.class,
                AppStartActivity.Companion.getIntent(app, "client-id", "client-secret", false, SdkNotificationType.Coverage));
        AppStartActivity activity = controller.create().get();

        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1987, asked.requestCode);
        assertFalse(activity.isFinishing());
        assertFalse(WeplanSdk.isEnabled(app));

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});

        assertTrue(activity.isFinishing());
        assertTrue(WeplanSdk.isEnabled(app));
        assertTrue(InitWeplanSdk.INSTANCE.getCurrentAccount(app).isActive());
        SharedPreferences sdk = app.getSharedPreferences("weplansdk", Context.MODE_PRIVATE);
        assertEquals("client-id", sdk.getString("client_id", null));
        assertEquals("CoverageInfo", sdk.getString("notification", null));

        InitWeplanSdk.INSTANCE.disable(app);
        assertFalse(InitWeplanSdk.INSTANCE.getCurrentAccount(app).isActive());
    }
}
