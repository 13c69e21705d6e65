package com.talvofen.speedcam;

import static com.talvofen.speedcam.Until.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ProgressBar;

import com.talvofen.speedcam.entity.CountryItem;
import com.talvofen.speedcam.provider.DatabaseHelper;
import com.talvofen.speedcam.server.AppServer;
import com.talvofen.speedcam.service.DownloadService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The updates screen lists the server's countries, its search filters them, and a country
 * asked for is downloaded through the bound DownloadService and shown installed. (Waits in
 * src/unbuilt/test until UpdatesActivity is in the build: it comes with the core cycle.)
 */
@RunWith(RobolectricTestRunner.class)
public class UpdatesActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private DownloadService service;

    @Test
    public void listsSearchesAndInstallsACountry() {
        UpdatesActivity activity = download("fran", null);
        until("France is installed", () -> DatabaseHelper.getListOfCountriesFromDB(app, false).stream()
                .anyMatch(c -> c.mCountryCode.equals("fr") && c.mStatus == CountryItem.Status.UPDATED));
        until("the list shows it", () -> ((CountryItem) activity.adapter.displayedItems.get(0)).mStatus
                == CountryItem.Status.UPDATED);
        assertEquals(3, ((CountryItem) activity.adapter.displayedItems.get(0)).amount);
    }

    @Test
    public void aFailedDownloadEndsItsNotificationAndItsRowsProgress() {
        // the server no longer holds Italy once it is listed
        UpdatesActivity activity = download("ital", "it");
        until("the notification ends", () -> shadowOf(service.getNotificationManager()).size() == 0);
        until("the row leaves its progress", () -> ((CountryItem) activity.adapter.displayedItems.get(0)).mStatus
                == CountryItem.Status.NOT_UPDATED);
    }

    @Test
    public void aRowShowsTheInstallProgress() {
        AppServer.start().reset();
        Intent bind = new Intent(app, DownloadService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, new ComponentName(app, DownloadService.class),
                Robolectric.buildService(DownloadService.class, bind).create().get().onBind(bind));
        UpdatesActivity activity = Robolectric.buildActivity(UpdatesActivity.class).setup().get();
        until("the server's countries are listed", () -> activity.adapter.getItemCount() == 3);
        String code = ((CountryItem) activity.adapter.displayedItems.get(0)).mCountryCode;

        // what the download service reports while it downloads, then installs
        activity.scrollListener.onStatusChanged(CountryItem.Status.DOWNLOADIND, code, 0);
        shadowOf(Looper.getMainLooper()).idle();
        activity.scrollListener.onStatusChanged(CountryItem.Status.INSTALLING, code, 40);
        shadowOf(Looper.getMainLooper()).idle();
        ProgressBar progress = activity.countriesList.getChildAt(0).findViewById(R.id.progress);
        assertEquals(40, progress.getProgress());
    }

    /**
     * The screen, bound to the download service, lists the server's countries (less the one the
     * server then drops), searches and asks for the one country found.
     */
    private UpdatesActivity download(String search, String dropped) {
        AppServer.start().reset();
        Intent bind = new Intent(app, DownloadService.class);
        service = Robolectric.buildService(DownloadService.class, bind).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                bind, new ComponentName(app, DownloadService.class), service.onBind(bind));

        UpdatesActivity activity = Robolectric.buildActivity(UpdatesActivity.class).setup().get();
        until("the server's countries are listed", () -> activity.adapter.getItemCount() == 3);
        AppServer.start().table("countries").removeIf(c -> c.get("countryCode").getAsString().equals(dropped));
        activity.onQueryTextChange(search);
        until("the search keeps one country", () -> activity.adapter.getItemCount() == 1);

        activity.showDownloadDialog((CountryItem) activity.adapter.displayedItems.get(0));
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return activity;
    }
}
