/*
 * Shows the waiting points of interest both as a RecyclerView list and as markers on a map,
 * linking the two by list position. onResume loads the list, gives the adapter its own copy and
 * refills waitingPois, then either loads the map child fragment or redraws markers depending on
 * isMapLoaded. onMapReady stores and configures the map; drawMarkersOnMap clears it, adds one
 * marker per entry, records each marker's index in markerPositions and fits the camera once until
 * cameraFitted is reset. showSelectedWaitPoi moves the camera to an adapter entry and highlights
 * the marker with the same index. Multi-step work on the two shared collections runs inside
 * synchronized blocks on them.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvofen.speedcam.R;
import com.talvofen.speedcam.WaitingPoiActivity;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.coroutines.EmptyCoroutineContext;

public class WaitingPoiFragment extends Fragment implements MapReadyCallback {

    private static final String TAG = "WaitingPoiFragment";

    /**
     * loadMapFragment looks this tag up first, so a map child fragment the child manager already
     * holds is reused.
     */
    private static final String MAP_FRAGMENT_TAG = "map_tag";

    public View mapView;
    public RecyclerView recyclerView;
    public WaitingPoiAdapter adapter;
    public NavigationMap googleMap;
    public TextView noPoisView;
    public TextView addressView;

    /**
     * In onResume, false loads the map fragment and true only redraws markers.
     */
    public boolean isMapLoaded;
    /**
     * While true, drawMarkersOnMap keeps the camera; refresh clears it so the next draw refits all
     * markers.
     */
    public boolean cameraFitted;

    public int selectedIndex = -1;

    /**
     * Kept in the same order as adapter.pois, both filled from one query result; marker indexes
     * rely on that. Clear-then-fill and iteration lock the list explicitly, since the wrapper
     * guards single calls only.
     */
    public final List<PoiEntity> waitingPois = Collections.synchronizedList(new ArrayList<>());
    /**
     * Marker to list index; rebuilt on every draw and searched linearly by position.
     */
    public final Map<Marker, Integer> markerPositions = Collections.synchronizedMap(new HashMap<>());

    public final CameraChangeListener cameraListener = new CameraChangeListener(this);
    public final ActivityHolder mapModeClickListener = new ActivityHolder(this, 12);

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        activity.getApplicationContext();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the fragment's options-menu callbacks below are not called.
        setHasOptionsMenu(true);
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_waiting_poi, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        switch (itemId) {
            // With cameraFitted false the redraw refits the camera to all markers and recreates
            // them with the regular icon, matching the cleared selection (-1 means none).
            case R.id.action_refresh:
                // trigger map point drawing
                cameraFitted = false;
                drawMarkersOnMap();
                // unselect
                adapter.setSelectedPosition(-1);
                selectedIndex = -1;
                break;
            case R.id.action_help:
                ((WaitingPoiActivity) getActivity()).showHelp();
                break;

            // Only asks for confirmation; any deletion is left to the positive button's
            // DialogClickHandler.
            case R.id.action_delete_all:
                AlertDialog.Builder builder1 = new AlertDialog.Builder(getActivity(), R.style.Theme_AppCompat_Light_Dialog);
                builder1.setMessage(R.string.confirm_deleting_all_waiting_poi);
                builder1.setPositiveButton(R.string.yes, new DialogClickHandler(this, 3));
                builder1.setNegativeButton(R.string.no, new DialogCancelListener(6));

                AlertDialog alert11 = builder1.create();
                alert11.show();
                break;
        }

        return true;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_waiting_poi, container, false);

        noPoisView = (TextView) rootView.findViewById(R.id.no_pois);
        ImageView mapModeView = (ImageView) rootView.findViewById(R.id.map_mode);
        mapModeView.setOnClickListener(mapModeClickListener);

        addressView = (TextView) rootView.findViewById(R.id.address);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        mapView = rootView.findViewById(R.id.map);

        // onResume and showSelectedWaitPoi dereference the adapter, so they need this view to have
        // been created.
        adapter = new WaitingPoiAdapter(getActivity(), new PoiCallback(this, 29));
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        RecyclerItemClickListener itemClickListener = new RecyclerItemClickListener();
        itemClickListener.listener = new PoiClickListener(this);
        itemClickListener.gestureDetector = new GestureDetector(getActivity(), new TapGestureListener());
        recyclerView.j(itemClickListener);

        return rootView;
    }

    @Override
    public final void onResume() {
        Log.d(TAG, "onResume");
        super.onResume();

        if (getActivity() == null)
            return;

        RadarRepository radarRepository = RadarRepository.getInstance(getActivity());
        PoiQueryCallable task = new PoiQueryCallable(radarRepository, null);
        List<PoiEntity> waitingPoiList = (List<PoiEntity>) CoroutineLauncher.runBlocking(EmptyCoroutineContext.INSTANCE, task);

        // A null result becomes an empty list so the size checks and copies below still work.
        if (waitingPoiList == null) {
            waitingPoiList = new ArrayList<>();
        }

        // The adapter holds its own copy; showSelectedWaitPoi indexes it while markers are indexed
        // by waitingPois, which start in the same order.
        adapter.pois = new ArrayList<>(waitingPoiList);
        adapter.notifyDataSetChanged();

        noPoisView.setVisibility(waitingPoiList.size() > 0 ? View.GONE : View.VISIBLE);

        // Refilled under the list's lock so drawMarkersOnMap and onPrepareOptionsMenu never see it
        // half filled.
        synchronized (this.waitingPois) {
            this.waitingPois.clear();
            this.waitingPois.addAll(waitingPoiList);

            // The subtitle shows the entry count, e.g. 4; it is skipped when there is no support
            // action bar.
            WaitingPoiActivity activity = (WaitingPoiActivity) getActivity();
            int size = waitingPois.size();
            if (activity.getSupportActionBar() != null) {
                activity.getSupportActionBar()
                        .u(activity.getString(R.string.wating_poi_page_subtitle, Integer.valueOf(size)));
            }
        }

        // Later resumes redraw from the fresh list; cameraFitted is untouched, so an already
        // fitted camera stays put.
        if (!isMapLoaded) {
            loadMapFragment();
        } else {
            drawMarkersOnMap();
        }
    }

    @Override
    public final void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        Log.d(TAG, "onPrepareOptionsMenu");
        synchronized (waitingPois) {
            // Delete all is enabled only while entries exist.
            menu.findItem(R.id.action_delete_all).setEnabled(!waitingPois.isEmpty());
        }
    }

    private void loadMapFragment() {
        Log.d(TAG, "loadMapFragment");
        FragmentManager fragmentManager = getChildFragmentManager();
        androidx.fragment.app.a fragmentTransaction = new androidx.fragment.app.a(fragmentManager);
        Fragment f = getChildFragmentManager().findFragmentByTag(MAP_FRAGMENT_TAG);
        if (f == null) {
            Log.d(TAG, "loadMapFragment case1");
            GoogleMapFragment googleMapFragment = GoogleMapFragment.newInstance();
            fragmentTransaction.d(R.id.map, googleMapFragment, MAP_FRAGMENT_TAG, 1);
        } else {
            Log.d(TAG, "loadMapFragment case2");
            fragmentTransaction.b(new FragmentAction(f, 7));
        }

        fragmentTransaction.g(true);
        FragmentManager pendingManager = getChildFragmentManager();
        pendingManager.x(true);
        pendingManager.C();
    }

    @Override
    public final void onMapReady(NavigationMap googleMap) {
        Log.d("XXX", "onMapReady");
        // The map can arrive after the fragment was removed; stopping here avoids using getContext
        // while detached.
        if (!isAdded())
            return;

        this.googleMap = googleMap;

        MapUiSettings uiSettings = googleMap.getUiSettings();
        // Each remote map call turns RemoteException into the unchecked GoogleException, so
        // failures propagate out of onMapReady.
        try {
            if (false) {
                throw (RemoteException) null;
            }
            ((com.google.android.libraries.navigation.internal.afk.co) (com.google.android.libraries.navigation.internal.nf.cp) uiSettings.delegate).a
                    .aU(false);
        } catch (RemoteException e) {
            throw new GoogleException(e);
        }
        googleMap.getUiSettings().setNavigationEnabled(false);
        googleMap.getUiSettings().setCompassEnabled(true);
        MapUiSettings toolbarSettings = googleMap.getUiSettings();
        try {
            ((com.google.android.libraries.navigation.internal.nf.cp) toolbarSettings.delegate).at(false);
        } catch (RemoteException e) {
            throw new GoogleException(e);
        }

        // 0 matches PackageManager.PERMISSION_GRANTED; without fine location permission the
        // delegate call below is skipped.
        if (PermissionChecks.checkSelfPermission(getContext(), "android.permission.ACCESS_FINE_LOCATION") == 0) {
            NavigationMap map = this.googleMap;
            try {
                map.delegate.x(true);
            } catch (RemoteException e) {
                throw new GoogleException(e);
            }
        }

        this.googleMap.setCameraListener(cameraListener);

        this.googleMap.setMapLoadedCallback(new WaitingPoiMapCallback(this, 26));
    }

    public final void drawMarkersOnMap() {
        Log.d(TAG, "drawMarkersOnMap");
        // Stale marker entries are dropped before the map is cleared; this lock is released before
        // the list lock is taken.
        synchronized (markerPositions) {
            markerPositions.clear();
        }

        synchronized (waitingPois) {
            addressView.setVisibility(View.GONE);

            // draw markers
            if (googleMap != null) {
                // clear map firstly
                try {
                    googleMap.delegate.n();
                } catch (RemoteException e) {
                    throw new GoogleException(e);
                }

                // Add markers
                double minLat = Double.POSITIVE_INFINITY;
                // Latitudes start at opposite infinities so the first point sets both; longitude
                // uses NaN for no point yet, because its range may wrap past ±180, leaving minLng
                // greater than maxLng.
                double maxLat = Double.NEGATIVE_INFINITY;
                double minLng = Double.NaN;
                double maxLng = Double.NaN;

                // An empty list adds no markers and leaves the camera where it is.
                if (waitingPois != null && waitingPois.size() > 0) {
                    int position = 0;
                    for (PoiEntity poi : waitingPois) {
                        MarkerOptions markerOptions = new MarkerOptions();
                        markerOptions.position = new LatLngValue(poi.lat, poi.lon);
                        markerOptions.icon = BitmapDescriptors.fromResource(R.drawable.arrow_top);
                        markerOptions.flat = true;
                        markerOptions.anchorU = 0.5f;
                        // Anchor (0.5, 1) puts the icon's bottom centre on the point; rotation is
                        // direction plus 180, so 30 gives 210.
                        markerOptions.anchorV = 1f;
                        markerOptions.rotation = poi.direction + 180;
                        LatLngValue mapPoint = new LatLngValue(poi.lat, poi.lon);

                        minLat = Math.min(minLat, mapPoint.latitude);
                        maxLat = Math.max(maxLat, mapPoint.latitude);

                        double longitude = mapPoint.longitude;
                        // The first point sets both ends; a point already inside the range,
                        // wrapped or not, changes nothing, and one outside extends whichever end
                        // needs fewer degrees.
                        if (Double.isNaN(minLng)) {
                            minLng = longitude;
                            maxLng = minLng;
                        } else if (minLng <= maxLng
                                ? !(minLng <= longitude) || !(longitude <= maxLng)
                                : !(minLng <= longitude) && !(longitude <= maxLng)) {
                            // the longitude lies outside the current range: extend the nearer side
                            if ((minLng - longitude + 360.0) % 360.0 < (longitude - maxLng + 360.0) % 360.0) {
                                // The first distance is how far west of minLng the point lies, the
                                // second how far east of maxLng; the +360 keeps both positive.
                                minLng = longitude;
                            } else {
                                // For range 170..175 and a point at -179: west 349, east 6, so
                                // maxLng becomes -179 and the range wraps ±180, 9 degrees wide.
                                maxLng = longitude;
                            }
                        }

                        // Each marker's stored index is its place in waitingPois, the index the
                        // adapter uses for that entry.
                        Marker mapMarker = googleMap.addMarker(markerOptions);

                        markerPositions.put(mapMarker, position);
                        position++;
                    }

                    if (!cameraFitted) {
                        NavigationMap map = googleMap;
                        com.google.android.libraries.navigation.internal.mm.bk.b(!Double.isNaN(minLng),
                                "no included points");
                        // Southwest (minLat, minLng) to northeast (maxLat, maxLng); after a wrap
                        // minLng exceeds maxLng.
                        LatLngBounds bounds = new LatLngBounds(new LatLngValue(minLat, minLng), new LatLngValue(maxLat, maxLng));
                        com.google.android.libraries.navigation.internal.mt.l update;
                        try {
                            com.google.android.libraries.navigation.internal.nf.e factory = SafeParcelWriter.cameraUpdateFactory;
                            com.google.android.libraries.navigation.internal.mm.bk.k(factory,
                                    "CameraUpdateFactory is not initialized");
                            update = factory.j(bounds, 100);
                        } catch (RemoteException e) {
                            throw new GoogleException(e);
                        }
                        try {
                            map.delegate.d(update);
                        } catch (RemoteException e) {
                            throw new GoogleException(e);
                        }
                        // Set only after the camera call succeeds; if it throws, the next draw
                        // tries the fit again.
                        cameraFitted = true;
                    }
                }
            }
        }
    }

    /**
     * Returns the first marker stored with this index, or null when none is, e.g. before markers
     * are drawn or past the list end.
     */
    public final Marker getMarkerForPosition(int position) {
        synchronized (markerPositions) {
            for (Map.Entry<Marker, Integer> entry : markerPositions.entrySet()) {
                if (position == entry.getValue().intValue()) {
                    return entry.getKey();
                }
            }
        }
        return null;
    }

    public final void setMarkerSelected(Marker marker) {
        Log.d(TAG, "setMarkerSelected");
        synchronized (markerPositions) {
            // With no markers drawn, nothing is reset and the given marker is left untouched.
            if (markerPositions.isEmpty())
                return;

            // Set all icons as regular
            for (Marker m1 : markerPositions.keySet()) {
                RemoteObjectHolder regularIcon = BitmapDescriptors.fromResource(R.drawable.arrow_top);
                try {
                    m1.delegate.r(regularIcon.remote);
                } catch (RemoteException e) {
                    throw new GoogleException(e);
                }
            }
            // then set icon of given marker as selected
            RemoteObjectHolder selectedIcon = BitmapDescriptors.fromResource(R.drawable.arrow_top_selected);
            try {
                marker.delegate.r(selectedIcon.remote);
            } catch (RemoteException e) {
                throw new GoogleException(e);
            }
        }
    }

    /**
     * The POI is wrapped in a one-item Observable and passed through Delegate built on the
     * fragment, with ResultConsumer and Constants.ON_ERROR given to the DisposableObserver;
     * scheduling uses Schedulers.IO and the main thread.
     */
    public static void deleteWaitingPoi(WaitingPoiFragment activity, PresenterState poi) {
        Log.d(TAG, "deleteWaitingPoiTaskRX");
        new MappedObservable(Observable.just(poi), new Delegate(activity), 1)
                .h(Schedulers.IO)
                .c(AndroidSchedulers.mainThread())
                .f(new DisposableObserver(new ResultConsumer(21), Constants.ON_ERROR));
    }

    public static void showSelectedWaitPoi(final WaitingPoiFragment activity, final int position) {
        Log.d(TAG, "showSelectedWaitPoi position:" + position);

        // Without a map nothing happens, not even the background task, so a selection before
        // onMapReady only logs.
        if (activity.googleMap == null) {
            Log.d(TAG, "showSelectedWaitPoi mGoogleMap IS NULL. Exit");
            return;
        }

        try {
            // position indexes adapter.pois; an out-of-range value throws and the catch below only
            // logs it.
            final PoiEntity poi = activity.adapter.pois.get(position);
            if (poi != null) {
                // update camera
                RemoteObjectHolder update = SafeParcelWriter.newCameraUpdate(new CameraSpec(new LatLngValue(poi.lat, poi.lon), 16.7f, 0, 0));
                activity.googleMap.animateCamera(update, 500, null);

                Log.d(TAG, "getAddressForPoiTaskRX");
                // A second one-item Observable passes the POI through DaoRepository; its result
                // goes to the CodedOutputStream observer built on the fragment.
                new MappedObservable(Observable.just(poi), new DaoRepository(activity, poi), 1)
                        .h(Schedulers.IO)
                        .c(AndroidSchedulers.mainThread())
                        .f(new DisposableObserver(new CodedOutputStream(activity, 24), Constants.ON_ERROR));

                // update as selected on map
                Marker marker = activity.getMarkerForPosition(position);
                // Highlighting assumes markers were drawn from a list in adapter order; with no
                // matching marker the icons stay as they are.
                if (marker != null) {
                    activity.setMarkerSelected(marker);
                }
            }

        } catch (Exception e) {
            // Any exception, including GoogleException from the map calls, is logged and not
            // rethrown.
            Log.e(TAG, "showSelectedWaitPoi error", e);
        }
    }

}
