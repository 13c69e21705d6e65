package unnamed;

import android.content.Context;
import android.location.Location;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;
import com.talvofen.speedcam.nework.OnlinePoiConnection;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The online POIs around the user, as the server last gave them (OnlinePoiFetcher fetches them on
 * a thread of its own), and what the user did to them since.
 */
public final class OnlinePoiController {

    private static final String TAG = "OnlinePoiController";

    /** The POIs are fetched again once this old... */
    static final long REFRESH_INTERVAL_MS = 5 * 60 * 1000L;
    /** ...or once the user is this far from where they were fetched. */
    static final float REFRESH_DISTANCE_M = 5000f;

    private static OnlinePoiController instance;

    public final Context context;
    public final List<Poi> pois = new CopyOnWriteArrayList<>();
    public volatile boolean isFetching;
    public volatile long lastFetchTime;
    public volatile LatLng lastLatLng;
    private final Set<Long> rated = new HashSet<>();

    private OnlinePoiController(Context context) {
        this.context = context;
    }

    public static synchronized OnlinePoiController getInstance(Context context) {
        if (instance == null) {
            instance = new OnlinePoiController(context.getApplicationContext());
        }
        return instance;
    }

    /** The POIs known near the place; fetches them anew when the known ones are old or far. */
    public ArrayList<Poi> getPoisNear(double lat, double lon) {
        if (!isFetching && (System.currentTimeMillis() - lastFetchTime > REFRESH_INTERVAL_MS
                || lastLatLng == null || distanceM(lastLatLng, lat, lon) > REFRESH_DISTANCE_M)) {
            Log.d(TAG, "getPoisNear fetching for " + lat + ";" + lon);
            isFetching = true;
            new Thread(new OnlinePoiFetcher(this, lat, lon)).start();
        }
        return new ArrayList<>(pois);
    }

    public OnlinePoi findOnlinePoiById(long id) {
        for (Poi poi : pois) {
            if (poi.mId == id) {
                return (OnlinePoi) poi;
            }
        }
        return null;
    }

    /** The next getPoisNear fetches the POIs again. */
    public void resetCache() {
        lastFetchTime = 0;
    }

    /** Forgets the known POIs, so that the next getPoisNear fetches them again. */
    public void flush() {
        pois.clear();
        resetCache();
    }

    public synchronized void markRated(long poiId) {
        rated.add(poiId);
    }

    public void deleteFromDb(long poiId) {
        Poi poi = findOnlinePoiById(poiId);
        if (poi != null) {
            pois.remove(poi);
        }
    }

    public boolean sendOnlinePoiToServer(OnlinePoi poi) {
        boolean sent = new OnlinePoiConnection().addOnlinePoiToServer(poi, context);
        if (sent) {
            flush();
        }
        return sent;
    }

    private static float distanceM(LatLng from, double lat, double lon) {
        float[] result = new float[1];
        Location.distanceBetween(from.latitude, from.longitude, lat, lon, result);
        return result[0];
    }
}
