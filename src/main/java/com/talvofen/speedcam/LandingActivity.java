package com.talvofen.speedcam;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.snackbar.Snackbar;
import com.talvofen.speedcam.consent.GdprUserConsent;
import com.talvofen.speedcam.dialog.AboutDialog;
import com.talvofen.speedcam.dialog.GpsDialog;
import com.talvofen.speedcam.entity.GpsData;
import com.talvofen.speedcam.entity.Hazard;
import com.talvofen.speedcam.entity.PendingPoi;
import com.talvofen.speedcam.adapter.LeftDrawerAdapter;
import unnamed.UserProfile;
import com.talvofen.speedcam.listener.AppSettings;
import com.talvofen.speedcam.partners.fenronor.PartnersUtils;
import com.talvofen.speedcam.service.PromoActivationService;
import com.talvofen.speedcam.service.SpeedCamDetectorService;
import com.talvofen.speedcam.util.FlavorUtils;
import com.talvofen.speedcam.util.MapUtils;
import com.talvofen.speedcam.util.ShowCaseUtils;
import com.talvofen.speedcam.view.RadarView;

import unnamed.ActivityClickListener;
import unnamed.BackPressHandler;
import unnamed.DatabaseQueryDispatcher;
import unnamed.Delegate;
import unnamed.InterstitialAdCallback;
import unnamed.LandingActivityCallbacks;
import unnamed.LandingActivityReceiver;
import unnamed.LandingActivityRunnable;
import unnamed.LandingActivityTask;
import unnamed.LandingClickListener;
import unnamed.LandingDialogListener;
import unnamed.LandingTask;
import unnamed.MapActivity;
import unnamed.MultiServiceConnection;
import unnamed.NavigationHelper;
import unnamed.NavigationModeBinder;
import unnamed.PoiMarkerManager;

/**
 * The main screen: the map or radar view of the nearest POIs, the radar start/stop button, the
 * alert card with its rating buttons, the POI details sheet, the left drawer with the quick
 * settings, and the options menu that opens the other screens. It binds SpeedCamDetectorService
 * for as long as it lives; the service reports hazards, locations and the radar state back
 * through radarListener.
 */
public class LandingActivity extends MapActivity implements AppSettings.LandingUIListener, MapPageFragment.OnGoogleMapFragmentListener {

    private static final String TAG = "LandingActivity";

    // Read by the helpers as a marker of this class; they carry no state of their own.
    public static int STATE_MARKER;
    public static int STATIC_INIT;
    public static int requestCode;
    /** How many times this screen was created in this process. */
    public static int launchCount;

    /** Map modes, as ordinals of the map-mode button: 1 the map, 2 the radar view. */
    public static final int MAP_MODE_MAP = 1;
    public static final int MAP_MODE_RADAR = 2;

    /** Where to go after an interstitial closes: 0 nowhere, 1 history, 2 updates. */
    public static final int DESTINATION_NONE = 0;
    public static final int DESTINATION_HISTORY = 1;
    public static final int DESTINATION_UPDATES = 2;

    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Handler uiHandler = handler;

    // Radar service
    public final MultiServiceConnection serviceConnection = new MultiServiceConnection(this, 0);
    public NavigationModeBinder radarBinder;
    public final Delegate radarListener = new Delegate(this);
    public boolean autoStarted;
    public boolean needRestartPoiSearch;

    // Runnables posted on handler
    public final Runnable radarNotStartedPromptRunnable = new LandingActivityRunnable(this, 0);
    public final Runnable pendingRunnable = new LandingActivityRunnable(this, 1);
    public final Runnable speedUnitRunnable = new LandingActivityRunnable(this, 2);
    public final Runnable showAlertRunnable = new LandingActivityRunnable(this, 3);
    public final Runnable invalidateMenuRunnable = new LandingActivityTask(this, 0);
    public final Runnable bluetoothConnectedRunnable = new LandingActivityTask(this, 1);
    public final Runnable keepDrivingSkipRunnable = new LandingActivityTask(this, 2);
    public final Runnable tripleTouchRunnable = new LandingActivityTask(this, 3);
    public final Runnable noGpsRunnable = new LandingActivityTask(this, 4);
    public final Runnable manageToolbarRunnable = new LandingActivityTask(this, 5);
    public final Runnable hideGpsLabelRunnable = new LandingActivityTask(this, 6);
    public final Runnable reloadStateRunnable = new LandingActivityTask(this, 7);
    public final Runnable refreshStateRunnable = new LandingActivityTask(this, 8);

    // Receivers
    public final LandingActivityReceiver updatesReceiver = new LandingActivityReceiver(this, 0);
    public final LandingActivityReceiver agreementReceiver = new LandingActivityReceiver(this, 1);
    public final LandingActivityReceiver poiDeletedReceiver = new LandingActivityReceiver(this, 2);
    public final LandingActivityReceiver bluetoothReceiver = new LandingActivityReceiver(this, 3);
    public final LandingActivityReceiver adsSettingsReceiver = new LandingActivityReceiver(this, 0);
    public final LandingActivityReceiver parkingReceiver = new LandingActivityReceiver(this, 4);

    // Views
    public DrawerLayout drawerLayout;
    public Toolbar toolbarView;
    public View contentView;
    public int toolbarPaddingTop;
    public int topInset;
    public View snackbarAnchor;
    public View radarControls;
    public ImageView startRadarButton;
    public View progressView;
    public View keepDrivingView;
    public View gpsLabel;
    public View gpsIndicator;
    public View hintView;
    public View panelView;
    public View mapView;
    public RadarView radarView;
    public TextView speedText;
    public TextView speedUnitText;
    public View alertView;
    public View mAlertBlock;
    public View mContentBlock;
    public int alertWidth;
    public int alertHeight;
    public TextView alertTitleText;
    public ImageView alertTypeIcon;
    public ImageView speedLimitIcon;
    public TextView distanceText;
    public View hazardView;
    public TextView distanceTextView;
    public View detailsContainer;
    public View infoSheet;
    public boolean infoIsShowing;
    public BottomSheetBehavior<View> sheetController;
    public View nearestPoisPanel;
    public Animation clickAnimation;

    // Drawer
    public LeftDrawerAdapter adapter;
    public LeftDrawerAdapter listAdapter;
    public android.widget.ArrayAdapter<Object> speedValuesAdapter;

    // Map
    public GoogleMap map;
    public GoogleMap navigationMap;
    public GoogleMap mapController;
    public NavigationHelper navigationHelper;
    public NavigationHelper navigationPanel;
    public PoiMarkerManager markerManager;
    public com.google.android.gms.maps.model.Marker positionMarker;
    public unnamed.VehicleSettings vehicleSettings;
    public int mapMode = MAP_MODE_RADAR;
    public int displayMode;
    public float cameraTilt;
    public boolean userMovedMap;
    public long lastCameraMoveTime;

    // Location, speed and alerts
    public Location lastLocation;
    public Location currentLocation;
    public GpsData locationQuality = GpsData.noData(null);
    public GpsData lastLocationQuality = locationQuality;
    public Hazard currentAlert;
    public Hazard lastAlert;
    public Hazard currentPoiAlert;
    public String definedCountryCode;

    // Snackbars and dialogs
    public Snackbar snackbar;
    public Snackbar gpsSnackbar;
    public AlertDialog backgroundModeDialog;
    public AlertDialog poiDialog;
    public Dialog promptDialog;
    public boolean tripleTouchPending;

    // Comments of the open POI
    public com.talvofen.speedcam.adapter.PoiMessagesAdapter messagesAdapter;
    public UserProfile userProfile;
    /** The running request for the open POI's comments (PoiCommentContext keeps the latest). */
    public Object commentsSubscription;
    /** The running request that sends a comment. */
    public Object sendCommentSubscription;
    /** Enables the send button while the comment being written holds text. */
    public final android.text.TextWatcher commentWatcher = new android.text.TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence text, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence text, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(android.text.Editable text) {
            View send = findViewById(R.id.send_my_comment_bt);
            if (send != null) {
                send.setEnabled(text.toString().trim().length() > 0);
            }
        }
    };

    // Ads
    public InterstitialAd interstitialAd;
    public int pendingDestination = DESTINATION_NONE;
    private boolean allowToShowStartAppAd = true;

    public AudioManager audioManager;
    private boolean toolbarVisible = true;
    private MyAnimationManager animationManager;

    /** Opens the main screen over whatever the caller shows. */
    public static void start(Context context) {
        Intent intent = new Intent(context, LandingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /** Brings the start button, the menu and the drawer in line with the radar's state. */
    public static void refreshMonitoringState(LandingActivity activity) {
        Log.d(TAG, "refreshMonitoringState");
        if (activity.isFinishing()) {
            return;
        }
        activity.updateRadarButton();
        activity.handler.post(activity.refreshStateRunnable);
        activity.handler.post(activity.pendingRunnable);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        launchCount++;
        setContentView(R.layout.activity_landing);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        toolbarView = findViewById(R.id.toolbar);
        setSupportActionBar(toolbarView);
        drawerLayout = findViewById(R.id.drawer_layout);
        contentView = findViewById(R.id.content_block);
        mContentBlock = contentView;
        snackbarAnchor = findViewById(R.id.coordinator);
        radarControls = findViewById(R.id.radar_controls);
        startRadarButton = findViewById(R.id.start_stop_bt);
        progressView = findViewById(R.id.progress);
        keepDrivingView = findViewById(R.id.keep_driving);
        gpsLabel = findViewById(R.id.gps_label);
        gpsIndicator = findViewById(R.id.gps_indicator);
        hintView = findViewById(R.id.hint);
        radarView = findViewById(R.id.radar_view);
        speedText = findViewById(R.id.speed);
        speedUnitText = findViewById(R.id.speed_unit);
        alertView = findViewById(R.id.alert_block);
        mAlertBlock = alertView;
        alertTitleText = findViewById(R.id.alert_title);
        alertTypeIcon = findViewById(R.id.alert_type_icon);
        speedLimitIcon = findViewById(R.id.alert_speed_limit);
        distanceText = findViewById(R.id.alert_distance);
        hazardView = alertView;
        distanceTextView = distanceText;
        detailsContainer = findViewById(R.id.poi_details_container);
        infoSheet = findViewById(R.id.info_sheet);
        if (infoSheet != null) {
            sheetController = BottomSheetBehavior.from(infoSheet);
            sheetController.setState(BottomSheetBehavior.STATE_HIDDEN);
        }
        clickAnimation = new AlphaAnimation(0.4f, 1.0f);
        clickAnimation.setDuration(200L);

        if (toolbarView != null) {
            toolbarPaddingTop = toolbarView.getPaddingTop();
        }
        if (contentView != null) {
            androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(contentView, new LandingActivityCallbacks(this, 0));
        }

        markerManager = new PoiMarkerManager(this);
        if (getSupportFragmentManager().findFragmentById(R.id.map) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.map, MapPageFragment.newInstance()).commit();
        }
        applyMapModeSetting();
        speedValuesAdapter = new android.widget.ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        adapter = new LeftDrawerAdapter(this);
        listAdapter = adapter;
        ListView drawerList = findViewById(R.id.left_drawer);
        if (drawerList != null) {
            drawerList.setAdapter(adapter);
        }

        startRadarButton.setOnClickListener(new ActivityClickListener(this, 4));
        // The GPS indicator explains itself: GPS off, or a weak signal.
        gpsIndicator.setOnClickListener(v -> {
            android.location.LocationManager locationManager = (android.location.LocationManager) getSystemService(LOCATION_SERVICE);
            showGpsDialog(locationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)
                    ? GpsDialog.TypeDialog.BAD_ACCURACY : GpsDialog.TypeDialog.NO_GPS);
        });
        LandingClickListener mapsButtonListener = new LandingClickListener(this, 0);
        for (int id : new int[]{R.id.iv_filters, R.id.map_mode, R.id.map_zoom_in, R.id.map_zoom_out, R.id.my_location}) {
            View control = findViewById(id);
            if (control != null) {
                control.setOnClickListener(mapsButtonListener);
            }
        }
        findViewById(R.id.add_to_db).setOnClickListener(v -> addPoiHere());
        LandingClickListener ratingListener = new LandingClickListener(this, 2);
        findViewById(R.id.alert_rating_up_bt).setOnClickListener(ratingListener);
        findViewById(R.id.alert_rating_down_bt).setOnClickListener(ratingListener);
        View closeAlert = findViewById(R.id.alert_close);
        if (closeAlert != null) {
            closeAlert.setOnClickListener(new LandingClickListener(this, 3));
        }

        getOnBackPressedDispatcher().addCallback(this, new BackPressHandler(1, this));

        bindService(new Intent(getApplicationContext(), SpeedCamDetectorService.class), serviceConnection,
                Context.BIND_AUTO_CREATE);

        handler.post(speedUnitRunnable);
        DatabaseQueryDispatcher consentShown = new DatabaseQueryDispatcher(7);
        new GdprUserConsent().execute(this, shown -> {
            consentShown.invoke(shown);
            return kotlin.Unit.INSTANCE;
        });
        partnersUIFlow();
        defineCurrentCountry();
    }

    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter agreement = new IntentFilter("com.talvofen.speedcam.FENRONOR_AGREEMENT_ACCEPTED");
        agreement.addAction("com.talvofen.speedcam.FENRONOR_AGREEMENT_DECLINED");
        unnamed.ContextHolder.getInstance(this).registerReceiver(agreementReceiver, agreement);
        unnamed.ContextHolder.getInstance(this).registerReceiver(poiDeletedReceiver, new IntentFilter("ACTION_ON_POI_DELETED"));
        unnamed.ContextHolder.getInstance(this).registerReceiver(updatesReceiver, new IntentFilter("com.talvofen.speedcam.REMOTE_CONFIG_UPDATED"));
        IntentFilter bluetooth = new IntentFilter("android.bluetooth.device.action.ACL_CONNECTED");
        bluetooth.addAction("android.bluetooth.device.action.ACL_DISCONNECTED");
        bluetooth.addAction("android.bluetooth.adapter.action.STATE_CHANGED");
        ContextCompat.registerReceiver(this, bluetoothReceiver, bluetooth, ContextCompat.RECEIVER_EXPORTED);
        adapter.registerUIListener(this);
        refreshState();
    }

    @Override
    protected void onPause() {
        unnamed.ContextHolder.getInstance(this).unregisterReceiver(agreementReceiver);
        unnamed.ContextHolder.getInstance(this).unregisterReceiver(poiDeletedReceiver);
        unnamed.ContextHolder.getInstance(this).unregisterReceiver(updatesReceiver);
        unregisterReceiver(bluetoothReceiver);
        adapter.unRegisterUIListener();
        handler.removeCallbacks(pendingRunnable);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        try {
            unnamed.ContextHolder.getInstance(this).unregisterReceiver(adsSettingsReceiver);
            unnamed.ContextHolder.getInstance(this).unregisterReceiver(parkingReceiver);
            if (radarBinder != null) {
                radarBinder.service.hazardListener = null;
            }
            unbindService(serviceConnection);
        } catch (Exception e) {
            Log.w(TAG, "error unbindService", e);
        }
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_landing, menu);
        FlavorUtils.handleTermOfUseMenuItemVisibility(menu, FlavorUtils.PARTNERSHIP_ALLOWED);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            drawerLayout.openDrawer(android.view.Gravity.START);
            return true;
        }
        FlavorUtils.onLandingOptionsItemSelected(item, this);
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int code, int resultCode, Intent data) {
        super.onActivityResult(code, resultCode, data);
        Log.d(TAG, "onActivityResult " + code + " " + resultCode);
        if (code == 1234 && Settings.canDrawOverlays(this)) {
            // from Q the radar's window over other apps needs location in the background too
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q && !hasBackgroundLocationPermission()) {
                LandingDialogListener listener = new LandingDialogListener(this, 1);
                backgroundModeDialog = new AlertDialog.Builder(this).setTitle(R.string.before_close_app_title)
                        .setMessage(R.string.background_location_rationale)
                        .setPositiveButton(R.string.button_allow, listener)
                        .setNegativeButton(R.string.button_disallow, listener)
                        .setCancelable(false).show();
                return;
            }
            closeApp();
        }
    }

    // ---- radar -----------------------------------------------------------------------------

    public boolean isRadarLaunched() {
        return radarBinder != null && radarBinder.service.isStarted;
    }

    public boolean isRadarActive() {
        return isRadarLaunched();
    }

    /** The start/stop button: starts the radar when it is off, stops it when it runs. */
    public void onStartStop(boolean automatic) {
        Log.d(TAG, "onStartStop automatic " + automatic);
        if (isRadarLaunched()) {
            stopRadar();
        } else {
            startRadar(automatic);
        }
    }

    /** Fine location allowed: the radar service, created before, starts its location updates. */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 23) {
            // background location answered (LandingDialogListener kind 1): the radar service hears
            // it and shows its window over other apps; the user was leaving
            org.greenrobot.eventbus.EventBus.getDefault().post(new unnamed.BackgroundPermissionEvent(hasBackgroundLocationPermission()));
            closeApp();
        }
        if (hasLocationPermission()) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new unnamed.FineLocationGrantedEvent());
            if (navigationHelper != null) {
                com.google.android.libraries.navigation.NavigationApi.getNavigator(this, new NavigationHelper.NavigatorReadyCallback(navigationHelper));
            }
            if (autoStarted) {
                startRadar(true);
            }
        }
    }

    /**
     * Starts the radar through the service's launch type 1, and checks beside it that the POI
     * database holds anything (LandingActivityCallbacks kind 1 offers the download when not).
     */
    public void startRadar(boolean automatic) {
        Log.d(TAG, "startRadar automatic " + automatic);
        if (!hasLocationPermission()) {
            androidx.core.app.ActivityCompat.requestPermissions(this,
                    new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, 21);
            return;
        }
        Intent intent = new Intent(getApplicationContext(), SpeedCamDetectorService.class);
        intent.putExtra("launchtype", 1);
        ContextCompat.startForegroundService(getApplicationContext(), intent);
        needRestartPoiSearch = true;
        progressView.setVisibility(View.VISIBLE);
        io.reactivex.Single.fromCallable(new LandingTask(this, 0))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new LandingActivityCallbacks(this, 1)::accept, e -> progressView.setVisibility(View.GONE));
    }

    /** The POI database lacks the current country (or is empty): a snackbar offers the download. */
    public void continueStart() {
        Log.d(TAG, "continueStart");
        snackbar = Snackbar.make(snackbarAnchor, getString(R.string.country_database_missing), Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction(R.string.action_update_db, v -> tryToGoToUpdateActivity());
        snackbar.setAnchorView(radarControls);
        snackbar.show();
    }

    public void stopRadar() {
        Log.d(TAG, "stopRadar");
        Intent intent = new Intent(getApplicationContext(), SpeedCamDetectorService.class);
        intent.putExtra("launchtype", 2);
        getApplicationContext().startService(intent);
    }

    public void updateRadarButton() {
        if (startRadarButton != null) {
            startRadarButton.setImageResource(isRadarLaunched() ? R.drawable.ic_radar_stop : R.drawable.ic_radar_start);
        }
        if (hintView != null) {
            hintView.setVisibility(isRadarLaunched() ? View.GONE : View.VISIBLE);
        }
    }

    public void showMonitoringViews() {
        Log.d(TAG, "showMonitoringViews");
        keepDrivingView.setAlpha(1.0f);
        keepDrivingView.setVisibility(View.VISIBLE);
        handler.postDelayed(keepDrivingSkipRunnable, 3000L);
        updateRadarButton();
    }

    public void resetMonitoringViews() {
        Log.d(TAG, "resetMonitoringViews");
        keepDrivingView.setVisibility(View.GONE);
        currentAlert = null;
        removeAlert(false, null, 0, false);
        updateRadarButton();
    }

    public void refreshUi() {
        updateControls(true, true);
        updateLayout();
        refreshState();
    }

    public void refreshState() {
        Log.d(TAG, "refreshState");
        if (isFinishing()) {
            return;
        }
        updateRadarButton();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        invalidateOptionsMenu();
    }

    public void reloadState(boolean reloadPois) {
        refreshState();
        if (reloadPois) {
            reloadPois(true, false);
        }
    }

    public void reloadPois(boolean clearMarkers, boolean restartSearch) {
        Log.d(TAG, "reloadPois");
        if (clearMarkers && markerManager != null) {
            markerManager.clearMarkers();
        }
        if (restartSearch && radarBinder != null) {
            radarBinder.service.restartFindPoiInRadiusExecutor();
        }
        if (radarBinder != null) {
            SpeedCamDetectorService.notifyNearestPoisChanged(radarBinder.service);
        }
        if (map != null && currentLocation != null) {
            // The local and online POIs around the user go on the map.
            LandingActivityCallbacks poisOnMap = new LandingActivityCallbacks(this, 0);
            io.reactivex.Single.just(new Double[]{currentLocation.getLatitude(), currentLocation.getLongitude(), 3.0, 0.0})
                    .map(poisOnMap)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(poisOnMap, e -> Log.e(TAG, "reloadPois", e));
        }
    }

    public void onUpdateReceived() {
        Log.d(TAG, "onUpdateReceived");
        invalidateOptionsMenu();
        initAds();
    }

    // ---- map -------------------------------------------------------------------------------

    public boolean hasLocationPermission() {
        return ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION)
                == android.content.pm.PackageManager.PERMISSION_GRANTED;
    }

    /** Location in the background, which the radar's window over other apps needs from Q on. */
    private boolean hasBackgroundLocationPermission() {
        return ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                == android.content.pm.PackageManager.PERMISSION_GRANTED;
    }

    public void applyDisplayMode() {
        Log.d(TAG, "applyDisplayMode " + displayMode);
        if (radarView != null) {
            radarView.setVisibility(mapMode == MAP_MODE_RADAR ? View.VISIBLE : View.GONE);
        }
        if (gpsIndicator != null) {
            gpsIndicator.setVisibility(displayMode == 2 ? View.VISIBLE : View.GONE);
        }
        updateMapModeButton();
        updateLayout();
    }

    /** The map fragment's map: the camera, the map controls and the POI markers work on it. */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        Log.d(TAG, "onMapReady");
        map = googleMap;
        mapController = googleMap;
        mapView = findViewById(R.id.map);
        markerManager.googleMap = googleMap;
        googleMap.setOnMarkerClickListener(markerManager);
        moveCamera(false, null, 0, false);
        reloadPois(false, false);
        showParking();
        IntentFilter parking = new IntentFilter("com.talvofen.speedcam.PARKING_EVENT");
        parking.addAction("com.talvofen.speedcam.DEPART_EVENT");
        unnamed.ContextHolder.getInstance(this).registerReceiver(parkingReceiver, parking);
    }

    public com.google.android.gms.maps.model.Marker parkingMarker;

    /** The parked car on the map, where the parking SDK's last event put it; none after a departure. */
    public void showParking() {
        if (parkingMarker != null) {
            parkingMarker.remove();
        }
        com.talvofen.speedcam.partners.fenronor.events.ParkingEvent parked = PartnersUtils.PartnersPreferences.getParkingEvent(this);
        parkingMarker = parked == null ? null : map.addMarker(new com.google.android.gms.maps.model.MarkerOptions()
                .position(new com.google.android.gms.maps.model.LatLng(parked.lat, parked.lon))
                .icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.ic_parking_small)));
    }

    /** The map or the radar view, as the drawer's map setting stands. */
    private void applyMapModeSetting() {
        mapMode = com.talvofen.speedcam.util.SharedPreferences.isTypeOfSettingsEnabled(this, AppSettings.TypeOfSettings.ENABLE_ONLINE_MAP)
                ? MAP_MODE_MAP : MAP_MODE_RADAR;
        displayMode = mapMode;
        applyDisplayMode();
    }

    public void updateMapModeButton() {
        ImageView button = findViewById(R.id.map_mode);
        if (button != null) {
            button.setActivated(mapMode == MAP_MODE_MAP);
        }
    }

    public void onMapControlClicked() {
        userMovedMap = true;
        lastCameraMoveTime = System.currentTimeMillis();
    }

    public void moveCamera(boolean animate, Location target, int durationMs, boolean force) {
        Location location = target != null ? target : currentLocation;
        if (mapController == null || location == null) {
            return;
        }
        CameraUpdate update = MapUtils.translatedCamera(location.getLatitude(), location.getLongitude(),
                location.getBearing(), location.getSpeed(), false);
        if (animate) {
            mapController.animateCamera(update, durationMs, null);
        } else {
            mapController.moveCamera(update);
        }
    }

    public void showFiltersDialog() {
        Log.d(TAG, "showFiltersDialog");
        new AlertDialog.Builder(this)
                .setTitle(R.string.filters)
                .setAdapter(new com.talvofen.speedcam.adapter.PoiTypesFilterAdapter(this), null)
                .setPositiveButton(R.string.button_ok, (d, w) -> reloadPois(true, true))
                .show();
    }

    public void onAddToDbClicked() {
        Log.d(TAG, "onAddToDbClicked");
        tryToGoToUpdateActivity();
    }

    // ---- alerts ----------------------------------------------------------------------------

    public void updateControls(boolean speed, boolean alert) {
        if (speed && speedText != null) {
            speedText.setVisibility(isRadarLaunched() ? View.VISIBLE : View.INVISIBLE);
        }
        if (alert && alertView != null && currentAlert == null) {
            alertView.setVisibility(View.GONE);
        }
    }

    public void updateLayout() {
        if (alertView != null) {
            alertWidth = alertView.getWidth();
            alertHeight = alertView.getHeight();
        }
    }

    public void updateSpeedLimitViews() {
        if (speedLimitIcon != null && currentAlert == null) {
            speedLimitIcon.setVisibility(View.GONE);
        }
    }

    public void setPanelShown(boolean shown) {
        if (mContentBlock != null && !shown) {
            mContentBlock.setTranslationY(0.0f);
        }
    }

    /** The alert reached its point: the rating buttons are offered for it. */
    public void onAlertReached() {
        Log.d(TAG, "onAlertReached");
        showHazardRateBlock();
    }

    public void showHazardRateBlock() {
        currentPoiAlert = currentAlert;
        View block = findViewById(R.id.alert_rating_block);
        if (block != null) {
            block.setVisibility(View.VISIBLE);
        }
    }

    public void closeRatingAlert(boolean animate) {
        View block = findViewById(R.id.alert_rating_block);
        if (block != null) {
            block.setVisibility(View.GONE);
        }
        currentPoiAlert = null;
        removeAlert(animate, null, 0, false);
    }

    public void removeAlert(boolean animate, Runnable after, int delayMs, boolean keepHint) {
        lastAlert = currentAlert;
        currentAlert = null;
        Runnable hide = () -> {
            if (alertView != null) {
                alertView.setVisibility(View.GONE);
                // the content slid down to make room for the alert: it comes back
                mContentBlock.setTranslationY(0.0f);
            }
            if (hintView != null && !keepHint && !isRadarLaunched()) {
                hintView.setVisibility(View.VISIBLE);
            }
            lastAlert = null;
            if (after != null) {
                after.run();
            }
        };
        if (animate && delayMs > 0) {
            handler.postDelayed(hide, delayMs);
        } else {
            hide.run();
        }
    }

    // ---- the drawer's settings ----

    @Override
    public void onSettingsInDrawerChanged(AppSettings.TypeOfSettings typeOfSettings) {
        Log.d(TAG, "onSettingsInDrawerChanged " + typeOfSettings);
        switch (typeOfSettings) {
            case ENABLE_ONLINE_MAP:
                adapter.reInit();
                applyMapModeSetting();
                break;
            case ENABLE_FULL_SCREEN:
                handler.post(manageToolbarRunnable);
                break;
            case ENABLE_OVERLAY_SCREEN:
                if (radarBinder != null) {
                    radarBinder.service.manageOverlayNotification();
                }
                break;
            default:
                refreshState();
                break;
        }
    }

    @Override
    public void onSpeedUnitChanged() {
        handler.post(speedUnitRunnable);
    }

    @Override
    public void onPoiFilterOpen() {
        showFiltersDialog();
    }

    @Override
    public void onNighModeEnabled(boolean enabled) {
        adapter.setTheme(enabled);
    }

    // ---- toolbar and insets ----------------------------------------------------------------

    public boolean isToolbarHidden() {
        return com.talvofen.speedcam.util.SharedPreferences.isTypeOfSettingsEnabled(this, AppSettings.TypeOfSettings.ENABLE_FULL_SCREEN);
    }

    public void setToolbarVisible(boolean visible) {
        toolbarVisible = visible;
    }

    public void onToolbarChanged() {
        invalidateOptionsMenu();
    }

    public void onInsetsApplied(boolean visible) {
        Log.d(TAG, "onInsetsApplied visible " + visible + " topInset " + topInset);
    }

    // ---- POI details -----------------------------------------------------------------------

    public ViewGroup getPoiDetailsContainer() {
        return (ViewGroup) detailsContainer;
    }

    public void openDetails() {
        infoIsShowing = true;
        if (sheetController != null) {
            sheetController.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    /**
     * A POI marker was tapped: the POI's card fills the info sheet, its buttons (edit, delete,
     * comments, close) go to PoiCommentContext, and the sheet opens.
     */
    public void showPoiCard(unnamed.Poi poi) {
        Log.d(TAG, "showPoiCard " + poi.mId);
        ViewGroup sheet = (ViewGroup) infoSheet;
        sheet.removeAllViews();
        View card = getLayoutInflater().inflate(R.layout.poi_details_container, sheet, true);
        ((TextView) card.findViewById(R.id.type_of_hazard)).setText(com.talvofen.speedcam.util.AppUtils.getPoiTypeStringRes(poi.mType));
        ((ImageView) card.findViewById(R.id.type_of_hazard_icon)).setImageBitmap(com.talvofen.speedcam.util.AppUtils.getIconForPoi(this, poi, false, false));
        ((TextView) card.findViewById(R.id.speed_limit_text)).setText(poi.mSpeedLimit > 0 ? String.valueOf(poi.mSpeedLimit) : "");
        ((TextView) card.findViewById(R.id.poi_id)).setText(String.valueOf(poi.mId));
        userProfile = com.talvofen.speedcam.util.SharedPreferences.getUserProfileLiveData(this).getValue();
        unnamed.PoiCommentContext listener = new unnamed.PoiCommentContext(this, poi, poi instanceof unnamed.OnlinePoi, new boolean[1]);
        for (int id : new int[]{R.id.edit_poi_bt, R.id.need_to_authorize_to_edit, R.id.add_comment_label, R.id.cancel_send_my_comment_bt,
                R.id.close_area, R.id.delete_poi_bt, R.id.show_hide_comment, R.id.send_my_comment_bt}) {
            card.findViewById(id).setOnClickListener(listener);
        }
        androidx.recyclerview.widget.RecyclerView messages = card.findViewById(R.id.recyclerViewMessages);
        messages.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(this));
        messagesAdapter = new com.talvofen.speedcam.adapter.PoiMessagesAdapter(this, null);
        messages.setAdapter(messagesAdapter);
        openDetails();
    }

    public void hideDetailsWindow() {
        getPoiDetailsContainer().removeAllViews();
        getPoiDetailsContainer().setVisibility(View.GONE);
    }

    public void hideInfoSheet() {
        infoIsShowing = false;
        if (sheetController != null) {
            sheetController.setState(BottomSheetBehavior.STATE_HIDDEN);
        }
    }

    public void closePoi() {
        if (poiDialog != null && poiDialog.isShowing()) {
            poiDialog.dismiss();
        }
        hideInfoSheet();
    }

    public void setSheetHeight(int percent) {
        if (infoSheet != null) {
            ViewGroup.LayoutParams params = infoSheet.getLayoutParams();
            params.height = percent >= 100 ? ViewGroup.LayoutParams.MATCH_PARENT : getResources().getDisplayMetrics().heightPixels * percent / 100;
            infoSheet.setLayoutParams(params);
        }
    }

    /** The add button: the POI editor opens at the last fix, its direction the way the car went. */
    public void addPoiHere() {
        Location location = lastLocation;
        if (location == null) {
            Log.d(TAG, "addPoiHere: no location yet");
            return;
        }
        startActivity(PoiEditorActivity.makeIntentAddNew(this, new PendingPoi(0, location.getLatitude(),
                location.getLongitude(), (int) location.getBearing(), definedCountryCode, null,
                System.currentTimeMillis()), PoiEditorActivity.PoiMode.ADD_NEW));
    }

    /** The POI card's dialogs: each shows as it is made (the card keeps it and asks isShowing). */
    public AlertDialog.Builder from() {
        return new AlertDialog.Builder(this) {
            @Override
            public AlertDialog create() {
                AlertDialog dialog = super.create();
                dialog.show();
                return dialog;
            }
        };
    }

    /** The open POI's edit and delete buttons, which are put aside while a comment is written. */
    public void setCommentPanelEnabled(boolean enabled) {
        for (int id : new int[]{R.id.edit_poi_bt, R.id.delete_poi_bt}) {
            View button = findViewById(id);
            if (button != null) {
                button.setEnabled(enabled);
            }
        }
    }

    public void setCommentPanelVisibility(int visibility) {
        for (int id : new int[]{R.id.edit_poi_bt, R.id.delete_poi_bt}) {
            View button = findViewById(id);
            if (button != null) {
                button.setVisibility(visibility);
            }
        }
    }

    /** Empties the comment list before the open POI's comments are (re)loaded or hidden. */
    public void loadComments() {
        if (messagesAdapter != null) {
            messagesAdapter.loadData(new java.util.ArrayList<>());
        }
    }

    public void refreshCommentViews() {
        if (messagesAdapter != null) {
            messagesAdapter.notifyDataSetChanged();
        }
    }

    public MyAnimationManager myAnimationManager() {
        if (animationManager == null) {
            animationManager = new MyAnimationManager(this);
        }
        return animationManager;
    }

    // ---- menu actions ----------------------------------------------------------------------

    /** The tutorial: the start button, the map controls, then the two drawers. */
    public void startShowCase(boolean force) {
        Log.d(TAG, "startShowCase");
        ShowCaseUtils.INSTANCE.configure(ContextCompat.getColor(this, R.color.show_case_bg),
                ContextCompat.getColor(this, R.color.show_case_bt_color));
        ShowCaseUtils.INSTANCE.startFullShowCase(this, new ShowCaseUtils.ShowCaseItem[]{
                new ShowCaseUtils.ShowCaseItem(startRadarButton, R.string.showcase_start_radar, R.string.button_ok, null),
                new ShowCaseUtils.ShowCaseItem(findViewById(R.id.map_mode), R.string.showcase_map_mode, R.string.button_ok,
                        ShowCaseUtils.ShowCaseAction.OPEN_DRAWER_LEFT),
                new ShowCaseUtils.ShowCaseItem(findViewById(R.id.left_drawer), R.string.showcase_drawer, R.string.button_ok,
                        ShowCaseUtils.ShowCaseAction.ON_SHOWCASE_FINISHED)});
    }

    public void doShowCaseAction(ShowCaseUtils.ShowCaseAction action) {
        Log.d(TAG, "doShowCaseAction " + action);
        switch (action) {
            case OPEN_DRAWER_LEFT:
                drawerLayout.openDrawer(android.view.Gravity.START);
                break;
            case OPEN_DRAWER_RIGHT:
                drawerLayout.openDrawer(android.view.Gravity.END);
                break;
            case HIDE_DRAWER_RIGHT:
                drawerLayout.closeDrawer(android.view.Gravity.END);
                break;
            default:
                drawerLayout.closeDrawers();
                break;
        }
    }

    public void startVideoTutorial() {
        startActivity(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(getString(R.string.video_tutorial_url))));
    }

    public void tryToGoToUpdateActivity() {
        showInterstitialThenGo(DESTINATION_UPDATES, UpdatesActivity.class);
    }

    public void tryToGoToHistoryActivity() {
        showInterstitialThenGo(DESTINATION_HISTORY, HistoryActivity.class);
    }

    /** With an interstitial loaded, it is shown and its dismissal opens the screen. */
    private void showInterstitialThenGo(int destination, Class<?> screen) {
        if (interstitialAd != null) {
            pendingDestination = destination;
            interstitialAd.show(this);
            interstitialAd = null;
        } else {
            startActivity(new Intent(this, screen));
        }
    }

    public void promptToUpdateTTSData() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.need_enable_google_tts)
                .setPositiveButton(R.string.button_ok, new LandingDialogListener(this, 2))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    public void showSettings() {
        SettingsActivity.start(this);
    }

    public void login() {
        AuthActivity.start2(this);
    }

    public void showAbout() {
        // The dialog shows itself from its constructor.
        new AboutDialog(this);
    }

    public void activatePromo() {
        View view = getLayoutInflater().inflate(R.layout.promo_code_dialog, null);
        TextView code = view.findViewById(R.id.et_promo);
        new AlertDialog.Builder(this)
                .setView(view)
                .setPositiveButton(R.string.button_ok, (d, w) -> {
                    Intent intent = new Intent(getApplicationContext(), PromoActivationService.class);
                    intent.putExtra("extra_promo_code", code.getText().toString().trim());
                    getApplicationContext().startService(intent);
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    public void openWaitingPoiActivity() {
        startActivity(new Intent(this, WaitingPoiActivity.class));
    }

    public void onGoogleNavigation() {
        if (navigationHelper == null) {
            boolean night = (getResources().getConfiguration().uiMode & android.content.res.Configuration.UI_MODE_NIGHT_MASK)
                    == android.content.res.Configuration.UI_MODE_NIGHT_YES;
            navigationHelper = new NavigationHelper(this, night, true);
            navigationPanel = navigationHelper;
            nearestPoisPanel = navigationHelper.getRootLayout();
        }
        findViewById(R.id.navigation_view).setVisibility(View.VISIBLE);
    }

    public void openAdInspector() {
        Toast.makeText(this, R.string.ad_inspector_not_available, Toast.LENGTH_SHORT).show();
    }

    public void toToSubscriptions(SubscrActivity.TargetMode mode) {
        Intent intent = new Intent(this, SubscrActivity.class);
        intent.putExtra("EXTRA_MODE", mode);
        startActivity(intent);
    }

    // ---- prompts ---------------------------------------------------------------------------

    public void showGpsDialog(GpsDialog.TypeDialog type) {
        GpsDialog.newInstance(type).show(getFragmentManager(), "gps");
    }

    public void onOverlayPermissionDenied() {
        Log.d(TAG, "onOverlayPermissionDenied");
        closeApp();
    }

    public void closeApp() {
        Log.d(TAG, "closeApp");
        setResult(RESULT_OK);
        finish();
    }

    /** The partner terms: shown once a day until accepted; accepted partners are restarted. */
    public void partnersUIFlow() {
        PartnersUtils.restartServicesIfEulaAccepted(this);
        PartnersUtils.partnersUIFlow(this);
    }

    /** Dismisses the snackbar that offers the current country's database, if one shows. */
    public void tryToDismissSnackBar() {
        Log.d(TAG, "tryToDismissSnackBar");
        if (!isFinishing() && snackbar != null) {
            runOnUiThread(snackbar::dismiss);
        }
    }

    public void onAgreementHandled() {
        Log.d(TAG, "onAgreementHandled");
        invalidateOptionsMenu();
    }

    private void defineCurrentCountry() {
        io.reactivex.Single.fromCallable(new LandingTask(this, 1))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new LandingActivityCallbacks(this, 2)::accept, e -> Log.e(TAG, "defineCurrentCountry", e));
    }

    // ---- ads -------------------------------------------------------------------------------

    public boolean isAllowToShowStartAppAd() {
        return allowToShowStartAppAd && !isRadarLaunched();
    }

    /**
     * Loads the interstitial shown before the history and updates screens, unless the remote flag
     * or the user's removed ads forbid it (then a loaded one is dropped; ads settings change calls it again).
     */
    public void initAds() {
        Log.d(TAG, "initAds");
        if (!com.talvofen.speedcam.ads.admob.AdsPolicy.isInterstitialAdsAllowed(this)) {
            interstitialAd = null;
            return;
        }
        InterstitialAd.load(this, getString(R.string.interstitial_ad_unit_id), new AdRequest.Builder().build(),
                new InterstitialAdCallback(this, 0));
    }

    /** Plays the landing screen's small animations. */
    public static final class MyAnimationManager {
        public enum Type {FADE_IN, FADE_OUT}

        private final Context context;

        MyAnimationManager(Context context) {
            this.context = context;
        }

        /**
         * Returns false when no animation was set, so the caller shows the view itself. The details
         * card asks for FADE_OUT (out of hiding) as it appears, so FADE_OUT plays the fade-in.
         */
        public boolean applyAnimation(View view, Type type, Animation.AnimationListener listener) {
            Animation animation = AnimationUtils.loadAnimation(context,
                    type == Type.FADE_OUT ? android.R.anim.fade_in : android.R.anim.fade_out);
            if (animation == null) {
                return false;
            }
            animation.setAnimationListener(listener);
            view.startAnimation(animation);
            return true;
        }
    }
}
