/*
 * Runs a background step picked by taskId against a target object; only id 17 does anything, and
 * it treats the target as a DownloadService. That step fetches the server's country list and stops
 * the service when the fetch fails. It then reads countries from the local database and appends
 * their codes to the service's download queue while holding the service's lock. Downloading is
 * started from here only when the queue was empty before the codes were added.
 */
package unnamed;

import android.util.Log;

import com.talvofen.speedcam.entity.CountryItem;
import com.talvofen.speedcam.provider.DatabaseHelper;
import com.talvofen.speedcam.service.DownloadService;
import com.talvofen.speedcam.util.UpdatesHelper;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public final class RunnableTask implements Runnable {
    /**
     * Picks the branch in run; any id other than 17 makes run return without doing anything.
     */
    public final int taskId;
    public final Object target;

    public RunnableTask(Object target, int taskId) {
        this.taskId = taskId;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.taskId) {
            case 17:
                Log.d("DownloadService", "onStartCommand run()");
                DownloadService downloadService = (DownloadService) this.target;
                Log.d("DownloadService", "handleAutoUpdating");
                // A false result ends the task and stops the service before the database is read.
                boolean fetchCountries = UpdatesHelper.fetchServerCountries(downloadService.getApplicationContext());
                LogHelper.logValue("handleAutoUpdating fetchResult:", "DownloadService", fetchCountries);
                if (!fetchCountries) {
                    Log.d("DownloadService", "handleAutoUpdating fetchResult:" + fetchCountries + " - o stopping service");
                    downloadService.stopSelf();
                    return;
                }
                List list = DatabaseHelper.getListOfCountriesFromDB(downloadService.getApplicationContext(), true);
                Log.d("DownloadService", "countriesNotUpdated.size: " + list.size());
                if (list.size() == 0) {
                    Log.d("DownloadService", "handleAutoUpdating countriesNotUpdated.size() is 0 -  so stopping service");
                    downloadService.stopSelf();
                }
                // Codes are collected before the lock is taken, so the synchronized block only
                // touches the queue and the flag.
                ArrayList arrayList = new ArrayList();
                for (CountryItem country : (List<CountryItem>) list) {
                    arrayList.add(country.mCountryCode);
                }
                // The queue is shared with the service's threads, which lock the service.
                synchronized (downloadService) {
                    LinkedList linkedList = downloadService.countryCodeQueue;
                    int size = linkedList.size();
                    Log.d("DownloadService", "handleAutoUpdating : queue size before adding: " + size);
                    linkedList.addAll(arrayList);
                    // Reset on every call, whether or not a download is started below.
                    downloadService.interrupted = false;
                    // The size is read before addAll: when codes were already queued, the new ones
                    // are only appended and downloadAndInstallFromQueue is not called from here.
                    if (size == 0) {
                        Log.d("DownloadService", "handleAutoUpdating case 1");
                        downloadService.downloadAndInstallFromQueue();
                        return;
                    } else {
                        Log.d("DownloadService", "handleAutoUpdating case 2");
                        return;
                    }
                }
        }
    }
}
