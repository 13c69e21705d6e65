/*
 * Runs history database work off the main thread and applies the result on it. Mode 0 loads every
 * history row, then sorts it, gives it to the activity's adapter and shows the count in the action
 * bar subtitle. Mode 1 clears the history and only after that starts a new mode 0 task, so the
 * list reloads. Any other mode returns null and does nothing afterwards.
 */
package unnamed;

import android.os.AsyncTask;
import android.util.Log;

import com.talvofen.speedcam.HistoryActivity;
import com.talvofen.speedcam.R;
import com.talvofen.speedcam.provider.DatabaseHelper;

import java.util.Collections;
import java.util.List;

/**
 * Mode 0 loads the history, mode 1 clears it and reloads it, mode 2 builds the URL for the ad
 * web view.
 */
public final class BackgroundTask3 extends AsyncTask<Void, Void, Object> {
    public final int mode;
    /**
     * Always the HistoryActivity passed to the constructor, cast back to it in both phases.
     */
    public final Object target;

    public BackgroundTask3(HistoryActivity activity, int mode) {
        this.mode = mode;
        this.target = activity;
    }

    @Override
    public final Object doInBackground(Void... voidArray) {
        Object target = this.target;
        switch (this.mode) {
            case 0: {
                List list = DatabaseHelper.getAllHistory((HistoryActivity) target);
                Log.d("HistoryActivity", "getAllHistory() size is = " + list.size());
                return list;
            }
            case 1: {
                DatabaseHelper.clearHistory((HistoryActivity) target);
                return null;
            }
            default:
                return null;
        }
    }

    @Override
    public final void onPostExecute(Object object) {
        Object target = this.target;
        switch (this.mode) {
            case 0: {
                List list = (List) object;
                // Sorts in the elements' natural order on the main thread, before the adapter sees
                // the list.
                Collections.sort(list);
                HistoryActivity historyActivity = (HistoryActivity) target;
                HistoryAdapter adapter = historyActivity.historyAdapter;
                adapter.history = list;
                adapter.notifyDataSetChanged();
                // Without an action bar only the subtitle is skipped; the adapter is already
                // updated. With 12 rows, "12" is put into the detected_amount string.
                if (historyActivity.getSupportActionBar() != null) {
                    historyActivity.getSupportActionBar().setSubtitle(historyActivity.getString(R.string.detected_amount, String.valueOf(historyActivity.historyAdapter.history.size())));
                }
                return;
            }
            case 1: {
                // Starting the reload here means it reads the table after the clear has finished.
                new BackgroundTask3((HistoryActivity) target, 0).execute(new Void[0]);
                return;
            }
            default:
                return;
        }
    }
}
