/*
 * Carries a country status change to an UpdatesActivity and its CountriesAdapter. run reads the
 * status from the first argument, the country code from the second and, while downloading or
 * installing, the progress from the third. Updated or failed downloads reload the whole list from
 * the database. An interruption marks the matching row INTERRUPTED and informs the adapter's outer
 * listener. Download or install progress updates the matching row's status and progress, and any
 * other status does nothing.
 */
package unnamed;

import android.util.Pair;
import android.text.TextUtils;
import android.util.Log;

import com.talvofen.speedcam.UpdatesActivity;
import com.talvofen.speedcam.entity.CountryItem;

public final class ScheduleTask implements Runnable {

    /**
     * The expected types of first, second and third depend on the status handled in run; run takes
     * the same branch for every mode value.
     */
    public ScheduleTask(Object receiver, Object first, Object second, Object third, int mode) {
        this.mode = mode;
        this.receiver = receiver;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public final int mode;
    public final Object receiver;
    public final Object first;
    public final Object second;
    public final Object third;

    @Override
    public final void run() {
        Object thirdArg = third;
        Object secondArg = second;
        Object firstArg = first;
        Object receiverArg = receiver;
        switch (mode) {
            default: {
                // A receiver that is not a RecyclerScrollListener, or a first argument that is not
                // a CountryItem.Status, fails here with ClassCastException.
                RecyclerScrollListener listener = (RecyclerScrollListener) receiverArg;
                // getClass is called only so that a null listener throws NullPointerException
                // before any work is done.
                listener.getClass();
                CountryItem.Status newStatus = (CountryItem.Status) firstArg;
                UpdatesActivity updatesActivity = listener.activity;
                switch (newStatus) {
                    case UPDATED:
                    // a failed download's row leaves its progress for its stored state
                    case DOWNLOAD_FAILED: {
                        Log.d("UpdatesScreen", "notifyItemChanged case UPDATED or INTERRUPTED");
                        // These statuses refresh every row by reloading from the database instead
                        // of patching a single row.
                        updatesActivity.loadCountriesFromDatabase();
                        break;
                    }
                    case INTERRUPTED: {
                        String countryCode = (String) secondArg;
                        CountriesAdapter adapter = updatesActivity.adapter;
                        adapter.getClass();

                        Log.d("UpdatesAdapter", "notifyItemInterrupted for countryCode: " + countryCode);

                        // A null or empty code skips both the row update and the outer listener
                        // notification.
                        if (TextUtils.isEmpty(countryCode)) {
                            break;
                        }

                        Pair found = adapter.findPosition(countryCode);
                        // A null pair, a null position or a position of -1 means no matching row,
                        // so nothing is marked or redrawn.
                        if (found != null && found.second != null && ((Integer) found.second).intValue() > -1) {
                            Log.d("UpdatesAdapter", "notifyItemInterrupted for pos: " + found.second);

                            ((CountryItem) found.first).mStatus = CountryItem.Status.INTERRUPTED;
                            adapter.notifyItemChanged(((Integer) found.second).intValue());
                        }

                        // The outer listener is told even when no row matched, as long as the code
                        // was non-empty.
                        OuterListener outerListener = adapter.outerListener;
                        if (outerListener != null) {
                            Log.d("UpdatesAdapter", "calling mOuterListener.onDataNotified()");
                            outerListener.onDataNotified();
                        }

                        break;
                    }
                    case DOWNLOADIND:
                    case INSTALLING: {
                        Log.d("UpdatesScreen", "notifyItemChanged case default");
                        CountriesAdapter adapter = updatesActivity.adapter;
                        adapter.getClass();
                        String countryCode = (String) secondArg;
                        // For these statuses the third argument must be an Integer, for example 40
                        // for a row at forty percent.
                        Integer progress = (Integer) thirdArg;
                        Log.d("UpdatesAdapter", "notifyItemStatusOrProgress newStatus: " + newStatus
                                + " for countryCode : " + countryCode + ", progress: " + progress);
                        if (TextUtils.isEmpty(countryCode)) {
                            // Returning here has the same effect as break, because nothing runs
                            // after the switch.
                            return;
                        }

                        Pair found = adapter.findPosition(countryCode);
                        if (found == null) {
                            break;
                        }

                        // A position of -1 means the country is not shown, so its stored status
                        // and progress stay unchanged.
                        if (found.second != null && ((Integer) found.second).intValue() > -1) {
                            Log.d("UpdatesAdapter", "notifyItemStatusOrProgress for pos: " + found.second);

                            CountryItem item = (CountryItem) found.first;
                            // Status and progress are always stored, and every status or
                            // progress change redraws the row.
                            item.mStatus = newStatus;
                            item.setProgress(progress);
                            adapter.notifyItemChanged(((Integer) found.second).intValue());
                        }
                        break;
                    }
                    default:
                        // Any other status leaves the list untouched.
                        break;
                }
                return;
            }
        }
    }
}
