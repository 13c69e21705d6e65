package unnamed;

import com.talvofen.speedcam.UpdatesActivity;
import com.talvofen.speedcam.entity.CountryItem;

/**
 * The updates screen's InstallListener: hands each status of DownloadService to the screen's
 * main thread, where ScheduleTask shows it in the list.
 */
public final class RecyclerScrollListener implements InstallListener {
    public final UpdatesActivity activity;

    public RecyclerScrollListener(UpdatesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStatusChanged(CountryItem.Status status, String countryCode, Integer progress) {
        activity.handler.post(new ScheduleTask(this, status, countryCode, progress, 2));
    }
}
