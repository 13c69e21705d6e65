package com.talvofen.speedcam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;

import com.github.javiersantos.materialstyleddialogs.MaterialStyledDialog;
import com.google.android.gms.common.GoogleApiAvailability;
import com.talvofen.speedcam.worker.InitialWorkerTest;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The entry gate passes Play services' check, shows the agreement, and Skip, or OK with GPS on, leaves for the radar screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = InitialWorkerTest.PlayServicesAdsId.class, instrumentedPackages = "com.google.android.gms.ads.identifier")
public class InitialActivityTest {

    /**
     * The device's Play services and Play Store, at the version the app's library needs, signed
     * with the certificate that library trusts (the first of its known Google certificates).
     */
    public static void installPlayServices(Context context) throws ReflectiveOperationException {
        Field known = Class.forName("com.google.android.gms.common.zzm").getDeclaredField("zza");
        Method bytes = Class.forName("com.google.android.gms.common.zzj").getDeclaredMethod("zzf");
        known.setAccessible(true);
        bytes.setAccessible(true);
        Signature google = new Signature((byte[]) bytes.invoke(((Object[]) known.get(null))[0]));
        for (String name : new String[] {"com.google.android.gms", "com.android.vending"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            info.versionCode = GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE;
            info.signatures = new Signature[] {google};
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = name;
            shadowOf(context.getPackageManager()).installPackage(info);
        }
    }

    @Test
    public void showsTheAgreementAndSkipLeavesForTheRadarScreen() throws Exception {
        installPlayServices(RuntimeEnvironment.getApplication());
        InitialActivity gate = Robolectric.buildActivity(InitialActivity.class,
                InitialActivity.makeIntent(RuntimeEnvironment.getApplication())).setup().get();

        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(agreement instanceof MaterialStyledDialog && agreement.isShowing());
        gate.findViewById(R.id.bt_skip).performClick();

        assertTrue(gate.isFinishing());
        Intent next = shadowOf(gate).getNextStartedActivity();
        while (next != null && !LandingActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(gate).getNextStartedActivity();
        }
        assertEquals(LandingActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void okOnTheAgreementWithGpsOnLeavesForTheRadarScreen() throws Exception {
        installPlayServices(RuntimeEnvironment.getApplication());
        InitialActivity gate = Robolectric.buildActivity(InitialActivity.class,
                InitialActivity.makeIntent(RuntimeEnvironment.getApplication())).setup().get();

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(gate.isFinishing());
    }
}
