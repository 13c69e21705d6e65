package com.talvofen.speedcam.worker;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.ExistingWorkPolicy;

import com.google.gson.JsonObject;
import com.talvofen.speedcam.entity.CountryItem;
import com.talvofen.speedcam.provider.DatabaseHelper;
import com.talvofen.speedcam.server.AppServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The country list is fetched from the server into the app's data, at most hourly. */
@RunWith(RobolectricTestRunner.class)
public class FetchCountriesWorkerTest {

    private static List<String> countries(Context context) {
        List<String> codes = new ArrayList<>();
        for (CountryItem country : DatabaseHelper.getListOfCountriesFromDB(context, false)) {
            codes.add(country.mCountryCode + ":" + country.amountOnServer);
        }
        return codes;
    }

    private static void fetch(Context context) throws Exception {
        WorkManager.getInstance(context).enqueueUniqueWork("FetchCountriesWorker", ExistingWorkPolicy.REPLACE,
                OneTimeWorkRequest.from(FetchCountriesWorker.class));
        TokenWorkerTest.awaitWork(context, "FetchCountriesWorker");
    }

    @Test
    public void countriesOfTheServerAreStoredThenNotAskedAgainWithinTheHour() throws Exception {
        AppServer server = AppServer.start();
        server.reset();
        Context app = RuntimeEnvironment.getApplication();

        fetch(app);
        assertEquals(List.of("fr:3", "de:4", "it:2"), countries(app));

        JsonObject spain = new JsonObject();
        spain.addProperty("countryCode", "ES");
        spain.addProperty("countryName", "Spain");
        spain.addProperty("lastUpdateTime", 1L);
        server.insert("countries", spain);
        fetch(app);
        assertEquals(3, countries(app).size());
    }
}
