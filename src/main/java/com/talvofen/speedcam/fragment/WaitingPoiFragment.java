/*
 * Lists pending POIs from the WaitingPoi content provider in a RecyclerView and as rotated arrow
 * markers on a Google map held in a child fragment. onResume starts a CursorLoader, and
 * onLoadFinished copies the rows into both the adapter and mData in the same order, so a list
 * position, an mData index and a marker's value in mMarkersMap all name the same POI. Markers are
 * drawn only once the map has reported it is loaded; until then the load result attaches the map
 * fragment, whose onMapReady callback installs the loaded hook that draws them. Selecting a row or
 * marker zooms the map to it and looks up its address off the main thread. Edits open the POI
 * editor, and deletes, single or all, go through a confirm dialog and run on an io thread.
 */
package com.talvofen.speedcam.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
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

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.talvofen.speedcam.MapPageFragment;
import com.talvofen.speedcam.PoiEditorActivity;
import com.talvofen.speedcam.R;
import com.talvofen.speedcam.WaitingPoiActivity;
import com.talvofen.speedcam.adapter.WaitingPoiAdapter;
import com.talvofen.speedcam.entity.PendingPoi;
import com.talvofen.speedcam.entity.rxwrappers.AddressRxWrapper;
import com.talvofen.speedcam.provider.DatabaseHelper;
import com.talvofen.speedcam.provider.QueryHelper;
import com.talvofen.speedcam.provider.RadarContract;
import com.talvofen.speedcam.util.AppUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.RecyclerItemClickListener;
import unnamed.TapGestureListener;
import unnamed.WaitingPoiClickHandler;

/**
 * The host activity must be a WaitingPoiActivity, because the loader callback and the help menu
 * item cast getActivity() to it.
 */
public class WaitingPoiFragment extends Fragment implements MapPageFragment.OnGoogleMapFragmentListener,
        LoaderManager.LoaderCallbacks<Cursor> {

    private final static String TAG = "WaitingPoiFragment";

    /**
     * Loader id, matched in both onCreateLoader and onLoadFinished; other ids get no loader and
     * are ignored.
     */
    private static final int WAIT_POIS_LOADER = 555;
    private static final String MAP_FRAGMENT_TAG = "map_tag";
    /**
     * Zoom level used when the camera animates to a single selected POI.
     */
    private static final float MAX_ZOOM_ON_MAP = 16.7f;

    private Context mAppContext;

    private boolean mGoogleMapLoaded;
    /**
     * -1 means no POI is selected; while it is above -1, marker clicks are swallowed, and
     * resetSelectedMode puts it back to -1.
     */
    public int mCurrentPosition = -1;
    /**
     * When false, the next drawMarkersOnMap fits the camera to all markers and then sets it true,
     * so later redraws after a reload keep the user's camera; the refresh action sets it false
     * again.
     */
    private boolean mNeedWrapBoundOfMarkers;

    /**
     * Shared with the io thread that deletes by index, so every multi-step use and every iteration
     * is done inside synchronized (mData), as a synchronized list requires.
     */
    private List<PendingPoi> mData = Collections.synchronizedList(new ArrayList<PendingPoi>());
    /**
     * Keys are the markers returned by addMarker; values are indexes into mData. Rebuilt from
     * empty on each draw.
     */
    private Map<Marker, Integer /*index in mData */ > mMarkersMap = Collections.synchronizedMap(new HashMap<Marker, Integer>());

    private GoogleMap mGoogleMap;
    private View mMapContainer;
    private ImageView mMapMode;
    private TextView mAddress;

    protected TextView mNoDataView;
    protected RecyclerView mRecyclerView;
    protected RecyclerView.LayoutManager mLayoutManager;
    public WaitingPoiAdapter mAdapter;

    /**
     * A null position asks for every pending POI to be deleted; a non-null one names an index into
     * mData.
     */
    public static class DeleteRequest {

        final Integer positon;

        public DeleteRequest(Integer positon) {
            this.positon = positon;
        }
    }

    /**
     * Returning true consumes the click, so the map does not run its default marker behaviour of
     * centering the camera and showing an info window.
     */
    private GoogleMap.OnMarkerClickListener mMarkerClickListener = new GoogleMap.OnMarkerClickListener() {
        @Override
        public boolean onMarkerClick(Marker marker) {
            Log.d(TAG, "marker clicked: " + marker);

            if (mCurrentPosition > -1) {
                // specific poi shown now
                return true;
            }

            // Markers from an earlier draw are not in the map after a redraw, so the lookup can be
            // null and the click is then ignored.
            synchronized(mMarkersMap) {
                if (mMarkersMap.get(marker) != null) {
                    int position = mMarkersMap.get(marker);
                    // Moves the map, marks the adapter row as selected and scrolls the list,
                    // keeping map and list showing the same POI.
                    showSelectedWaitPoi(position);
                    mAdapter.toggleSelection(position);
                    mRecyclerView.scrollToPosition(position);
                }
            }
            return true;
        }
    };

    private View.OnClickListener mMapsButtonListener  = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mGoogleMap == null)
                return;

            switch (v.getId()) {
                case R.id.map_mode:
                    // Toggles between satellite and normal; any other type, such as hybrid,
                    // switches to satellite.
                    mGoogleMap.setMapType(mGoogleMap.getMapType() == GoogleMap.MAP_TYPE_SATELLITE ?
                            GoogleMap.MAP_TYPE_NORMAL :
                            GoogleMap.MAP_TYPE_SATELLITE);
                    break;
            }
        }
    };

    public WaitingPoiFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mAppContext = activity.getApplicationContext();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    /**
     * RX variant
     */
    private void getAddressForPoiTaskRX(PendingPoi pendingPoi) {
        Log.d(TAG, "getAddressForPoiTaskRX");
        // Runs the geocoder lookup on an io thread and delivers the result on the main thread,
        // where it fills the address view.
        Observable.just(pendingPoi)
                .map(new Function<PendingPoi, AddressRxWrapper>() {
                    @Override
                    public AddressRxWrapper apply(PendingPoi pendingPoi) throws Exception {
                        Log.d(TAG, "map apply called");
                        try {
                            // The address is wrapped because an RxJava 2 map step may not emit
                            // null, and a failed or empty lookup is passed on as a null address
                            // inside the wrapper.
                            return new AddressRxWrapper(
                                    AppUtils.getAddressUsingGeocoder(getContext(),
                                            pendingPoi.lat, pendingPoi.lon));
                        } catch (IOException e) {
                            Log.e(TAG, "error getting address", e);
                            return new AddressRxWrapper(null);
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AddressRxWrapper>() {
                    @Override
                    public void accept(AddressRxWrapper addressRxWrapper) throws Exception {
                        Log.d(TAG, "subscribe accept called address: " + addressRxWrapper.address);
                        // On no address the view keeps its current state; drawMarkersOnMap hides
                        // it on every redraw.
                        if (addressRxWrapper.address == null) {
                            Log.d(TAG, "onAddressPostExecute return NULL");
                            return;
                        }

                        // First address line plus ", " then the country name, e.g. line "A" and
                        // country "B" give "A, B"; with no address lines only the country name is
                        // shown.
                        StringBuffer addressInfo = new StringBuffer()
                                .append(addressRxWrapper.address.getMaxAddressLineIndex() >= 0 ? addressRxWrapper.address.getAddressLine(0) + ", " : "")
                                .append(addressRxWrapper.address.getCountryName());

                        mAddress.setVisibility(View.VISIBLE);
                        mAddress.setText(addressInfo.toString());
                    }
                });
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Log.d(TAG, "onCreateLoader");
        switch (id) {
            case WAIT_POIS_LOADER:
                // A null projection returns all columns, newest rows first by creation time.
                return new CursorLoader(getActivity(), RadarContract.WaitingPoi.CONTENT_URI, null, null, null, "creatingTS DESC");
            default:
                break;
        }
        return null;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_waiting_poi, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_waiting_poi, container, false);

        mNoDataView = (TextView) view.findViewById(R.id.no_pois);

        mMapMode = (ImageView) view.findViewById(R.id.map_mode);
        mMapMode.setOnClickListener(mMapsButtonListener);

        mAddress = (TextView) view.findViewById(R.id.address);

        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);

        mMapContainer = view.findViewById(R.id.map);

        // Row delete and edit actions come back with the adapter position, which doubles as the
        // index into mData.
        mAdapter = new WaitingPoiAdapter(getActivity(),
                new WaitingPoiAdapter.ActionListener() {
                    @Override
                    public void doDelete(int position) {
                        Log.d(TAG, "WaitingPoiAdapter.ActionListener doDelete position:" + position);
                        doDeletingFlow(position);
                    }

                    @Override
                    public void doEdit(int position) {
                        Log.d(TAG, "WaitingPoiAdapter.ActionListener doEdit position:" + position);
                        switchToEditMode(position);
                    }
                });

        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        // Touch events on rows go to this listener; its handler is built around this fragment and
        // a tap gesture detector.
        RecyclerItemClickListener itemClickListener = new RecyclerItemClickListener();
        itemClickListener.owner = new WaitingPoiClickHandler(this);
        itemClickListener.gestureDetector = new GestureDetector(getActivity(), new TapGestureListener());
        mRecyclerView.addOnItemTouchListener(itemClickListener);

        return view;
    }

    /********** GoogleMap callbacks *****************/

    @Override
    public void onMapReady(GoogleMap map) {
        Log.d("XXX", "onMapReady");
        // The map can become ready after the fragment has been detached, when getContext() would
        // be null and no UI should be touched.
        if (!isAdded()) {
            // fragment not attached
            return;
        }

        mGoogleMap = map;
        mGoogleMap.getUiSettings().setTiltGesturesEnabled(false);
        mGoogleMap.getUiSettings().setRotateGesturesEnabled(false);
        mGoogleMap.getUiSettings().setZoomControlsEnabled(true);
        mGoogleMap.getUiSettings().setMyLocationButtonEnabled(false);
        // Enabling the my-location layer without the fine location permission throws a
        // SecurityException, so it is only switched on when granted.
        if (ContextCompat.checkSelfPermission(getContext(),
                Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            mGoogleMap.setMyLocationEnabled(true);
        }

        mGoogleMap.setOnMarkerClickListener(mMarkerClickListener);
        // Markers are drawn only after the map finishes loading, because drawMarkersOnMap ends
        // with a bounds-fitting camera move that needs a laid-out map.
        mGoogleMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                Log.d(TAG, "onMapLoaded");
                mGoogleMapLoaded = true;
                drawMarkersOnMap();
            }
        });
    }

    /******** LoaderManager.LoaderCallbacks **************/

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        Log.d(TAG, "onLoadFinished");

        switch (loader.getId()) {
            case WAIT_POIS_LOADER:
                // A null cursor leaves this list empty, which shows the no-data view and clears
                // mData.
                ArrayList<PendingPoi> waitingPois = new ArrayList<PendingPoi>();
                if (data != null) {
                    // Ties the cursor to the WaitingPoi URI, so changes notified there make the
                    // loader deliver a new cursor and this method runs again.
                    data.setNotificationUri(getActivity().getContentResolver(), RadarContract.WaitingPoi.CONTENT_URI);
                    if (data.moveToFirst()) {
                        do {
                            waitingPois.add(QueryHelper.cursorToWaitPoi(data));
                        } while (data.moveToNext());
                    }
                }

                // The adapter and mData are filled from the same list, keeping their indexes
                // aligned for clicks, edits and deletes.
                mAdapter.load(waitingPois);
                mNoDataView.setVisibility(waitingPois.size() > 0 ? View.GONE : View.VISIBLE);
                synchronized (mData) {
                    mData.clear();
                    mData.addAll(waitingPois);
                    ((WaitingPoiActivity) getActivity()).setSubtitle(mData.size());
                }

                // On the first load the map is not loaded yet, so the map fragment is attached and
                // markers are drawn later from the loaded callback.
                if (mGoogleMapLoaded) {
                    Log.d(TAG, "onLoadFinished case 1");
                    drawMarkersOnMap();
                } else {
                    Log.d(TAG, "onLoadFinished case 2");
                    loadMapFragment();
                }
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case R.id.action_help:
                ((WaitingPoiActivity) getActivity()).showHelp();
                break;

            case R.id.action_refresh:
                // Clearing the flag makes the redraw fit the camera around all markers again.
                mNeedWrapBoundOfMarkers = false;
                drawMarkersOnMap();
                resetSelectedMode();
                break;

            case R.id.action_delete_all:
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(),
                        R.style.Theme_AppCompat_Light_Dialog);
                builder.setMessage(R.string.confirm_deleting_all_waiting_poi)
                        .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // A DeleteRequest with a null position deletes all pending POIs.
                                deleteWaitingPoiTaskRX(new DeleteRequest(null));
                                resetSelectedMode();
                            }
                        })
                        .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                AlertDialog dialog = builder.create();
                dialog.show();
                break;
        }
        return true;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        Log.d(TAG, "onPrepareOptionsMenu");

        synchronized (mData) {
            // Delete-all is greyed out when there is nothing to delete.
            menu.findItem(R.id.action_delete_all).setEnabled(!mData.isEmpty());
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    @Override
    public void onResume() {
        Log.d(TAG, "onResume");
        super.onResume();
        // Creates the loader on first resume; on later resumes the existing loader is reused, and
        // its last result is delivered again if it has one.
        getLoaderManager().initLoader(WAIT_POIS_LOADER, null, this);
    }


    /************ private API *****************/

    private Marker findMarkerByPosition(int position) {
        synchronized(mMarkersMap) {
            // Linear scan for the marker whose value equals the list position; returns null if
            // markers have not been drawn yet.
            for (Map.Entry<Marker, Integer> entrySet : mMarkersMap.entrySet()) {
                if (position == entrySet.getValue()) {
                    return entrySet.getKey();
                }
            }
        }
        return null;
    }

    /**
     * Static entry points that let callers outside this class reach the private delete and
     * selection methods of a given fragment.
     */
    public static void deleteWaitingPoi(WaitingPoiFragment fragment, DeleteRequest request) {
        fragment.deleteWaitingPoiTaskRX(request);
    }

    public static void showSelectedWaitPoi(WaitingPoiFragment fragment, int position) {
        fragment.showSelectedWaitPoi(position);
    }

    private void showSelectedWaitPoi(int position) {
        Log.d(TAG, "showSelectedWaitPoi position:" + position);

        // Before onMapReady there is no map to move, so selection does nothing on the map side.
        if (mGoogleMap == null) {
            Log.d(TAG, "showSelectedWaitPoi mGoogleMap IS NULL. Exit");
            return;
        }

        try {

            PendingPoi pendingPoi = mAdapter.getItem(position);
            if (pendingPoi != null) {
                // Animates over 500 ms to the POI at MAX_ZOOM_ON_MAP and starts the address lookup
                // in parallel.
                CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(
                        new CameraPosition.Builder().target(new LatLng(pendingPoi.lat, pendingPoi.lon))
                                .zoom(MAX_ZOOM_ON_MAP)
                                .build());
                mGoogleMap.animateCamera(cameraUpdate, 500, null);
                getAddressForPoiTaskRX(pendingPoi);

                // Highlights the matching marker only if one was drawn for this position.
                Marker marker = findMarkerByPosition(position);
                if (marker != null) {
                    setMarkerSelected(marker);
                }
            }

        } catch (Exception e) {
            // Any exception from the adapter lookup or the map calls is logged and the selection
            // is dropped.
            Log.e(TAG, "showSelectedWaitPoi error", e);
        }
    }

    private void setMarkerSelected(Marker marker) {
        Log.d(TAG, "setMarkerSelected");

        synchronized (mMarkersMap) {
            // Every marker is reset to the plain icon first, so at most one marker shows the
            // selected icon.
            if (mMarkersMap.isEmpty())
                return;

            for (Marker m : mMarkersMap.keySet()) {
                m.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.arrow_top));
            }

            marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.arrow_top_selected));
        }

    }

    // UI part

    private void drawMarkersOnMap() {
        Log.d(TAG, "drawMarkersOnMap");

        // mGoogleMap.clear() removes the old markers from the map, so their entries are dropped
        // here before new ones are added.
        synchronized (mMarkersMap) {
            mMarkersMap.clear();
        }

        synchronized (mData) {
            mAddress.setVisibility(View.GONE);
            if (mGoogleMap != null) {
                mGoogleMap.clear();
                // With an empty list the map is left blank and the camera is not moved.
                if (mData != null && mData.size() > 0) {
                    LatLngBounds.Builder builder = LatLngBounds.builder();
                    int i = 0;
                    for (PendingPoi ppoi : mData) {
                        // The marker is flat and anchored at the bottom center, and its rotation
                        // is the POI direction plus 180, so a direction of 90 is drawn at 270.
                        MarkerOptions markerOptions = new MarkerOptions()
                                .position(new LatLng(ppoi.lat, ppoi.lon))
                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.arrow_top))
                                .flat(true)
                                .anchor(0.5f, 1.0f) // Anchors the marker at the bottom center
                                .rotation(ppoi.direction + 180);

                        builder.include(new LatLng(ppoi.lat, ppoi.lon));
                        // i counts in list order, so each marker's value is its POI's index in
                        // mData.
                        mMarkersMap.put(mGoogleMap.addMarker(markerOptions), i++);
                    }

                    if (!mNeedWrapBoundOfMarkers) {
                        // Fits all markers with 100 pixels of padding, but only when the flag is
                        // false.
                        mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 100));
                        mNeedWrapBoundOfMarkers = true;
                    }
                }
            }
        }
    }

    private void loadMapFragment() {
        Log.d(TAG, "loadMapFragment");
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();

        // Reuses the map fragment found by tag if one exists, attaching it again instead of adding
        // a second copy.
        Fragment mapFragment = getChildFragmentManager().findFragmentByTag(MAP_FRAGMENT_TAG);
        if (mapFragment == null) {
            Log.d(TAG, "loadMapFragment case1");
            fragmentTransaction.add(R.id.map, MapPageFragment.newInstance(), MAP_FRAGMENT_TAG);
        } else {
            Log.d(TAG, "loadMapFragment case2");
            fragmentTransaction.attach(mapFragment);
        }

        // commitAllowingStateLoss lets this run after state has been saved, and
        // executePendingTransactions applies the change right away instead of on a later pass.
        fragmentTransaction.commitAllowingStateLoss();
        getChildFragmentManager().executePendingTransactions();
    }

    private void resetSelectedMode() {
        // -1 clears the adapter's row selection as well as the fragment's selected position.
        mAdapter.toggleSelection(-1);
        mCurrentPosition = -1;
    }

    private void switchToEditMode(final int position) {
        Log.d(TAG, "switchToEditMode position:" + position);
        synchronized(mData) {

            // The position must be a valid index; an empty list returns early, while a larger
            // position makes List.get throw.
            if (mData.isEmpty())
                return;

            PendingPoi pendingPoi = mData.get(position);

            if (pendingPoi != null) {
                // Opens the editor in pending-adding mode for this POI, with a scene transition
                // animation.
                startActivity(PoiEditorActivity.makeIntentAddNew(getActivity(),
                        pendingPoi, PoiEditorActivity.PoiMode.PENDING_ADDING),
                        ActivityOptions.makeSceneTransitionAnimation(getActivity()).toBundle());
            } else {
                Log.w(TAG, "switchToEditMode exit because pendingPoi is NULL");
            }
        }
    }

    /**
     * Asks for confirmation first; only the yes button deletes the POI and clears the selection.
     */
    private void doDeletingFlow(final int position) {
        Log.d(TAG, "doDeletingFlow");
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(),
                R.style.Theme_AppCompat_Light_Dialog);
        builder.setMessage(R.string.confirm_deleting_waitong_poi)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        WaitingPoiFragment.this.deleteWaitingPoiTaskRX(new DeleteRequest(position));
                        WaitingPoiFragment.this.resetSelectedMode();
                    }
                })
                .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void deleteWaitingPoiTaskRX(DeleteRequest currentRequest) {
        Log.d(TAG, "deleteWaitingPoiTaskRX");
        // Runs the database delete on an io thread; the result only reaches a logging consumer on
        // the main thread.
        Observable.just(currentRequest)
                .map(new Function<DeleteRequest, Boolean>() {
                    @Override
                    public Boolean apply(DeleteRequest deleteRequest) throws Exception {
                        Log.d(TAG, "deleteWaitingPoiTaskRX map apply called");

                        if (deleteRequest.positon == null) {
                            DatabaseHelper.deleteWaitingPoi(
                                    WaitingPoiFragment.this.getActivity(), null);
                        } else if (deleteRequest.positon > -1) {
                            synchronized (mData) {
                                if (mData.size() > deleteRequest.positon) {
                                    DatabaseHelper.deleteWaitingPoi(
                                            WaitingPoiFragment.this.getActivity(),
                                            mData.get(deleteRequest.positon).id);
                                }
                            }
                        }
                        // The result is always TRUE, whether or not a row was deleted.
                        return Boolean.TRUE;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        Log.d(TAG, "deleteWaitingPoiTaskRX subscribe accept result: " + aBoolean);
                    }
                });
    }
}
