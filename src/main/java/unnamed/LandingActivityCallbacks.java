/*
 * Connects LandingActivity to RxJava callbacks and to window-inset dispatch. apply turns a
 * coordinate array into one list of nearby POIs from two lookups. accept reacts to the outcome of
 * several streams: drawing markers, a start-up database check, a country check, and posting a
 * comment or its error. onApplyWindowInsets pads a view by the status bar height. Each instance
 * keeps its activity and a fixed kind, so a separate object is made for each role.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.talvofen.speedcam.LandingActivity;
import com.talvofen.speedcam.R;
import com.talvofen.speedcam.adapter.PoiMessagesAdapter;
import com.talvofen.speedcam.export.messages.PoiMessage;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * One object serves several callback roles. kind picks the branch in accept, and the other methods
 * ignore it. The twin terms dialog's accept button (the unnamed/PartnersUtils path, whose
 * partners/fenronor twin is the one built) is in LandingActivityCallbacks.java.moved.
 */
public final class LandingActivityCallbacks implements OnApplyWindowInsetsListener, Consumer<Object>, Function<Object, Object> {
	/**
	 * Values 1 to 4 select their own cases; any other value, including 0, falls to the default
	 * branch that adds map markers.
	 */
	public final int kind;
	public final LandingActivity activity;

	public LandingActivityCallbacks(LandingActivity activity, int kind) {
		this.kind = kind;
		this.activity = activity;
	}
	@Override
	public Object apply(Object t) throws Exception {
		// Expects at least four Doubles. The first two go to both lookups, and the third and
		// fourth (the fourth cut to an int) go only to NearbyPoiQuery.
		Double[] arr = (Double[])t;
		ArrayList localResults = OnlinePoiController.getInstance(activity.getApplicationContext()).getPoisNear(arr[0], arr[1]);
		RadarRepository l = RadarRepository.getInstance(activity.getApplicationContext());
		NearbyPoiQuery query = new NearbyPoiQuery(l, arr[0], arr[1], arr[2], arr[3].intValue());
		// runBlocking blocks the calling thread until the query coroutine finishes. Its list is
		// then extended in place with the getPoisNear results, so those come after the query
		// results.
		List nextResults = (List) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, query);
		nextResults.addAll(localResults);
		return nextResults;
	}

	@Override
	public void accept(Object t) {
		switch (kind) {
		// Does nothing when the map view is gone or the activity is finishing, so results that
		// arrive after teardown are dropped.
		default:
			List result = (List) t;
					if (activity.mapView != null && !activity.isFinishing()) {
						PoiMarkerManager markerManager = activity.markerManager;
						if (markerManager != null) {
							markerManager.addPoiMarkers(result);
						}
					}
					break;
		case 1:
			Boolean result1 = (Boolean) t;
			Log.d("LandingActivity", "handleStart :: checkIfAnyPoiExistsInDatabase RX result: " + result1);
			activity.progressView.setVisibility(View.GONE);
			// The progress view is hidden in both cases, but continueStart runs only for a false
			// result.
			if (!result1) {
				activity.continueStart();
			}
			break;
		case 2:
			Boolean result2 = (Boolean) t;
			Log.d("LandingActivity", "defineCurrentCountryAsyncTask onPostExecute result: " + result2);
			if (result2 && !activity.isFinishing()) {
				Log.d("LandingActivity", "defineCurrentCountryAsyncTask onPostExecute case 1.1");
				// An exception from continueStart is logged and goes no further than this branch.
				try {
					activity.continueStart();
				} catch (Exception e) {
					Log.e("LandingActivity", "error defineCurrentCountryAsyncTask onPostExecute()", e);
				}
			} else {
				Log.d("LandingActivity", "defineCurrentCountryAsyncTask onPostExecute case 1.2");
				activity.tryToDismissSnackBar();
			}
			break;
		case 3:
			PoiMessage poiMessage = (PoiMessage)t;
			Log.d("LandingActivity", "sendCommentForPoi accept " + poiMessage);
			View progress = activity.findViewById(R.id.messages_progress);
			if (progress != null) {
				progress.setVisibility(View.GONE);
			}
			// A null message counts as a failed send and shows the same error toast as the error
			// branch.
			if (poiMessage != null) {
				PoiMessagesAdapter messagesAdapter = activity.messagesAdapter;
				// The new comment goes to index 0, the top of the list.
				messagesAdapter.add(poiMessage);
				Toast.makeText(activity.getApplicationContext(), R.string.your_comment_has_been_posted, Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(activity.getApplicationContext(), R.string.send_message_error, Toast.LENGTH_SHORT).show();
			}
			break;
		case 4:
			Throwable throwable = (Throwable)t;
			Log.d("LandingActivity", "sendCommentForPoi accept error " + throwable);
			Toast.makeText(activity.getApplicationContext(), R.string.send_message_error, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
		// Stores the status-bar top inset on the activity and sets it as the top padding, keeping
		// the other three paddings. Repeated inset passes therefore replace the top padding
		// instead of adding to it.
		int topInset = activity.topInset = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top;
		v.setPadding(v.getPaddingLeft(), topInset, v.getPaddingRight(), v.getPaddingBottom());
		activity.onInsetsApplied(v.getVisibility() == View.VISIBLE);

		// Returns the insets unchanged; nothing is consumed here.
		return insets;
	}
}
