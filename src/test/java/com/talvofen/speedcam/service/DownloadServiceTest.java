package com.talvofen.speedcam.service;

import static com.talvofen.speedcam.Until.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.talvofen.speedcam.entity.CountryItem;
import com.talvofen.speedcam.provider.DatabaseHelper;
import com.talvofen.speedcam.server.AppServer;
import com.talvofen.speedcam.util.UpdatesHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;
import java.util.ArrayList;

/**
 * A country's database is downloaded from the server, installed into the app's data and
 * found by the radar's nearby query; the automatic update installs again an installed country that
 * the server changed; a country the server does not hold is reported failed and the queue goes
 * on; the notification's stop action interrupts.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<CountryItem.Status> statuses = Collections.synchronizedList(new ArrayList<>());
    private DownloadService service;

    @Before
    public void setUp() {
        AppServer.start().reset();
        assertTrue(UpdatesHelper.fetchServerCountries(app));
        service = Robolectric.buildService(DownloadService.class).create().get();
        service.setInstallListener((status, countryCode, progress) -> statuses.add(status));
    }

    @Test
    public void aCountryIsInstalledAndTheRadarFindsItsPois() {
        service.downloadCountry("de");
        until("de is installed", () -> statuses.contains(CountryItem.Status.UPDATED));
        assertEquals(CountryItem.Status.DOWNLOADIND, statuses.get(0));
        assertTrue(statuses.contains(CountryItem.Status.INSTALLING));
        assertFalse(DatabaseHelper.getNotMyPoisByLatLonType(app, 52.520008, 13.404954, 1).isEmpty());
        CountryItem germany = DatabaseHelper.getListOfCountriesFromDB(app, false).stream()
                .filter(c -> c.mCountryCode.equals("de")).findFirst().get();
        assertEquals(CountryItem.Status.UPDATED, germany.mStatus);
        assertEquals(4, germany.amount);
    }

    @Test
    public void theAutoUpdateReinstallsAnInstalledCountryThatTheServerChanged() {
        service.downloadCountry("de");
        until("de is installed", () -> statuses.contains(CountryItem.Status.UPDATED));
        JsonObject poi = new JsonObject();
        poi.addProperty("mId", AppServer.start().newId());
        poi.addProperty("mLat", 52.5);
        poi.addProperty("mLon", 13.4);
        poi.addProperty("mType", 1);
        poi.addProperty("mSpeedLimit", 50);
        poi.addProperty("mDirType", 2);
        poi.addProperty("mDirection", 0);
        poi.addProperty("countryCode", "de");
        AppServer.start().insert("pois", poi);
        statuses.clear();

        // as the splash screen starts it when the (subscriber's) automatic updates are on
        service.onStartCommand(new Intent(app, DownloadService.class).putExtra("extra_auto_update", true), 0, 1);
        until("de is installed again", () -> statuses.contains(CountryItem.Status.UPDATED));
        assertEquals(5, DatabaseHelper.getListOfCountriesFromDB(app, false).stream()
                .filter(c -> c.mCountryCode.equals("de")).findFirst().get().amount);
    }

    @Test
    public void aCountryTheServerDoesNotHoldFailsAndTheNextGoesOn() {
        // two countries queued, the first one failing
        service.countryCodeQueue.offer("xx");
        service.downloadCountry("de");
        until("the next country is installed", () -> statuses.contains(CountryItem.Status.UPDATED));
        assertEquals(CountryItem.Status.DOWNLOAD_FAILED, statuses.get(1));
        assertEquals("de", service.getCurrentCountryCode());
    }

    @Test
    public void aStopAfterTheInstallLeavesTheCountryInstalled() throws Exception {
        service.downloadCountry("de");
        until("de is installed", () -> statuses.contains(CountryItem.Status.UPDATED));
        service.getExecutor().submit(() -> { }).get();
        service.onTaskRemoved(null);
        CountryItem germany = DatabaseHelper.getListOfCountriesFromDB(app, false).stream()
                .filter(c -> c.mCountryCode.equals("de")).findFirst().get();
        assertEquals(CountryItem.Status.UPDATED, germany.mStatus);
        assertEquals(4, germany.amount);
    }

    @Test
    public void theStopActionInterrupts() {
        app.sendBroadcast(new Intent(DownloadService.ACTION_STOP).setPackage(app.getPackageName()));
        until("the service is told", () -> statuses.contains(CountryItem.Status.INTERRUPTED));
        assertTrue(service.interrupted);
    }
}
