/*
 * Provides a screen that either creates a point of interest from a PendingPoi or edits an existing
 * one, with the PoiMode passed in the launch Intent choosing which. initViews wires the spinners,
 * radio groups and buttons, then gets the data from one of three sources: a PendingPoi extra, an
 * online POI looked up synchronously, or a local POI loaded through a CursorLoader. fillData
 * copies that data into the fields and records the original values, and in EDIT mode
 * onChangeFields enables the save button only while some field differs from those originals.
 * Confirming runs an RxJava task on the io scheduler that sends the point to the server, or, for
 * the add-later button, stores it in the waiting table; it then shows a toast and finishes. The
 * marker is drawn only after onMapReady has supplied the map and fillData has marked the data
 * ready, whichever of the two arrives last.
 */
package com.talvofen.speedcam;

import unnamed.AlertType;
import unnamed.OnlinePoi;
import unnamed.Poi;
import unnamed.OnlinePoiController;
import unnamed.UserProfile;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.talvofen.speedcam.adapter.PoiTypesAdapter;
import com.talvofen.speedcam.adapter.SpeedLimitsAdapter;
import com.talvofen.speedcam.controller.PoiServerController;
import com.talvofen.speedcam.editing.LocalPOIChangeManager;
import com.talvofen.speedcam.entity.PendingPoi;
import com.talvofen.speedcam.export.POIEdit;
import com.talvofen.speedcam.export.util.LinesUtils;
import com.talvofen.speedcam.provider.DatabaseHelper;
import com.talvofen.speedcam.provider.QueryHelper;
import com.talvofen.speedcam.provider.RadarContract;
import com.talvofen.speedcam.service.SpeedCamDetectorService;
import com.talvofen.speedcam.util.AppUtils;
import com.talvofen.speedcam.util.AuthUtils;
import com.talvofen.speedcam.util.PoiUtils;
import com.talvofen.speedcam.util.SharedPreferences;
import com.talvofen.speedcam.util.SpeedLimitUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;
import java.util.concurrent.Callable;

/**
 * Implements the loader callbacks so an EDIT of a local POI can query it by id, and the map
 * fragment listener so onMapReady can hand over the GoogleMap once the fragment added in
 * loadMapFragment has it.
 */
public class PoiEditorActivity extends BaseActivity
        implements LoaderManager.LoaderCallbacks<Cursor>, MapPageFragment.OnGoogleMapFragmentListener {

    private static final String TAG = PoiEditorActivity.class.getSimpleName();

    // extras
    private static final String EXTRA_MODE = "extra_mode";
    /**
     * Parcelable PendingPoi read in ADD_NEW and PENDING_ADDING modes; initViews finishes the
     * activity when it is absent.
     */
    private static final String EXTRA_PENDING_POI = "extra_pending_poi";
    /**
     * Id of the POI to edit; it is read with a default of 0 and kept in mPoiId for the loader
     * query and for building the edit request.
     */
    private static final String EXTRA_POI_ID = "extra_poi_id";
    /**
     * Chooses the source of an edited POI: true looks it up in OnlinePoiController, false queries
     * the local POIs table through the loader.
     */
    private static final String EXTRA_IS_ONLINE_POI = "extra_is_online_poi";

    /**
     * Tag under which the map fragment is added, so loadMapFragment can find and reattach an
     * existing instance instead of adding a second one.
     */
    private static final String MAP_FRAGMENT_TAG = "map_tag";

    /**
     * Zoom applied each time drawMarkerOnMap recentres the camera, so every redraw also resets any
     * zoom the user made.
     */
    public static final float INITIAL_MAP_ZOOM_LEVEL = 17.0F;

    public static final int REQUEST_CODE = 37008;

    /**
     * Set as the activity result after a successful edit in editPoiOnServerTaskRX; the add paths
     * finish without setting it.
     */
    public static final int RESULT_CODE_SUCCESSFULLY_EDITED = 1912;

    // work mode of this Activity
    public static enum PoiMode {
        /**
         * ADD_NEW and PENDING_ADDING share the direction group used for adding and both send a new
         * POI; only ADD_NEW shows the header and the add-later button, and only PENDING_ADDING
         * deletes the waiting row after sending. EDIT uses the second direction group and a save
         * button that onChangeFields enables.
         */
        ADD_NEW, EDIT, PENDING_ADDING
    }

    /**
     * Id matched in both onCreateLoader and onLoadFinished; only this loader is created by the
     * activity.
     */
    private static final int POI_LOADER_ID = 119;

    /**
     * Logged-in user fetched in onCreate; handleEditPoi returns early when it is null, and
     * createPoi4Edit reads its firebaseId into the edit request.
     */
    private UserProfile mUser;

    // current Editor mode for poi
    private PoiMode mMode = PoiMode.ADD_NEW;
    // pending POI in case mode = ADD_NEW or PENDING_ADDING
    private PendingPoi mPendingPoi;
    // this POI is using in EDIT mode
    private Poi mExistedPoi;
    /**
     * In EDIT mode exactly one of this and mExistedPoi is filled, chosen by mIsOnlinePoi, and
     * every later read of coordinates or originals branches on that same flag.
     */
    private OnlinePoi mExistedOnlinePoi;
    // flag to detect if current online poi
    private boolean mIsOnlinePoi;

    private View mHeader;

    private TextView mCancelAddPoiBt;
    private TextView mAddPoiLater;
    private TextView mAddPoiBt;

    private RadioGroup mDirectionRadioGroup;
    private RadioGroup mDirectionRadioGroupForEdit;
    private ImageView mDirectionIconForAdding;

    private TextView mPoiIdText;
    private TextView mAzimuthText;
    private TextView mDirectionTitle;

    // consider this block as speed limit parameter container
    private View mSpeedLimitBlock;
    // consider this block as road lines parameter container
    private View mRoadLinesBlock;

    private TextView mLatLonText;

    private Spinner mSpeedLimitSpinner;
    private Spinner mPoiTypeSpinner;

    private PoiTypesAdapter mPoiTypesAdapter;
    private SpeedLimitsAdapter mSpeedLimitsAdapter;

    private ImageView mMapTarget;

    private GoogleMap mGoogleMap;
    /**
     * Set only by the map-loaded callback; loadMapFragment skips all fragment work once it is
     * true.
     */
    private boolean mGoogleMapLoaded;
    /**
     * Last POI icon marker added; drawMarkerOnMap removes it before adding a new one.
     */
    private Marker mCurrentMarker;

    // flag to detect if data(our poi) is ready to be shown on map
    private boolean mDataIsReady;

    /**
     * Direction in degrees that is shown, drawn and sent; it starts as mOriginAzimuth and changes
     * only through the direction radio listener.
     */
    private int mAzimuth;
    // this value is stored for using in reverse direction case
    private int mOriginAzimuth;

    /**
     * Boxed because it is only set in EDIT mode; createPoi4Edit and createPoi unbox it, so they
     * rely on EDIT having run initViews first.
     */
    private Long mPoiId;

    /**
     * Handles of the three background tasks, kept so onPause can dispose of whichever ones were
     * started.
     */
    private Disposable mEditPOIDisposable;
    private Disposable mAddLaterDisposable;
    private Disposable mAddToServerDisposable;

    /**
     * At most one dialog is kept; showProgressDialog reuses it while it is showing and
     * hideProgressDialog dismisses it.
     */
    private ProgressDialog mProgressDialog;

    // tools to know if it is has differences between origin poi and user's changes

    private int mOriginalSpeedLimitKmh;
    private AlertType mOriginalPoiType;
    // native format of the direction type
    private int mOriginalDirType;
    /**
     * Boxed and filled only from an online POI; onChangeFields compares a null value as 0, so a
     * local POI counts as having no lanes originally.
     */
    private Integer mOriginalLinesBitMask;

    /**
     * Any change of speed limit redraws the marker, because the POI icon depends on the speed, and
     * rechecks whether an EDIT has changes.
     */
    private AdapterView.OnItemSelectedListener mSpeedSelectionListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            drawMarkerOnMap();
            onChangeFields();
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
            // empty implementation
        }
    };

    /**
     * Reacts to a new POI type by showing only the parameter blocks that type supports, then
     * redraws the icon and rechecks EDIT changes.
     */
    private AdapterView.OnItemSelectedListener mPoiTypesSelectionListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            Log.d(TAG, "mPoiTypeSpinner.setOnItemSelectedListener onItemSelected");
            AlertType poiType = mPoiTypesAdapter.getItem(position);
            boolean speedLimitIsAvailable = PoiUtils.isPoiTypeHasSpeedParam(poiType);
            // When the type has no speed parameter the speed spinner is reset to position 0, the
            // value the add button treats as "not chosen"; the original speed then still counts in
            // onChangeFields, so switching an EDIT to such a type can itself enable saving.
            mSpeedLimitBlock.setVisibility(speedLimitIsAvailable ? View.VISIBLE : View.GONE);
            if (!speedLimitIsAvailable) {
                mSpeedLimitSpinner.setSelection(0);
            }
            // For a type that supports lanes the block is shown and focusUnselected draws
            // attention to it; the lane checkboxes are read later by createPoi, createPoi4Edit and
            // onChangeFields.
            if (PoiUtils.isLanesAvailableForPoiType(mPoiTypesAdapter.getItem(position))) {
                mRoadLinesBlock.setVisibility(View.VISIBLE);
                AppUtils.focusUnselected(mRoadLinesBlock);
            } else {
                mRoadLinesBlock.setVisibility(View.GONE);
            }
            drawMarkerOnMap();
            onChangeFields();
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
            // empty implementation
        }
    };

    /**
     * One listener serves the cancel, add-later, add/save and map target views, and the view id
     * decides the action.
     */
    private View.OnClickListener mButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Log.d(TAG, "mButtonClickListener onClick");
            switch (v.getId()) {
                case R.id.cancel_add_poi:
                    Log.d(TAG, "cancel_add_poi onClick");
                    finishCustom();
                    break;
                case R.id.add_poi_later_bt:
                    Log.d(TAG, "add_poi_later_bt onClick");
                    handleAddPoiLater();
                    break;
                case R.id.add_poi_bt:
                    // Position 0 in either spinner counts as "nothing chosen", so the add/save
                    // button first focuses the type spinner if it is unset, then, for types with a
                    // speed parameter, the speed spinner; the confirmation dialog appears only
                    // when both checks pass.
                    Log.d(TAG, "mButtonClickListener onClick R.id.add_poi_bt");
                    // focus empty views
                    if (mPoiTypeSpinner.getSelectedItemPosition() == 0) {
                        AppUtils.focusUnselected(mPoiTypeSpinner);
                        return;
                    } else {
                        boolean speedLimitIsAvailable = PoiUtils.isPoiTypeHasSpeedParam(
                                mPoiTypesAdapter.getItem(mPoiTypeSpinner.getSelectedItemPosition()));
                        if (speedLimitIsAvailable) {
                            if (mSpeedLimitSpinner.getSelectedItemPosition() == 0) {
                                AppUtils.focusUnselected(mSpeedLimitSpinner);
                                return;
                            }
                        }
                    }
                    // ask about adding POI
                    AlertDialog.Builder builder = new AlertDialog.Builder(PoiEditorActivity.this,
                            R.style.AlertDialogTheme)
                            .setIcon(R.drawable.info)
                            .setTitle(R.string.object_adding)
                            .setMessage((mMode == PoiMode.EDIT) ? R.string.message_object_editing
                                    : R.string.message_object_adding)
                            .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                                public void onClick(final DialogInterface dialog, final int which) {
                                    dialog.dismiss();
                                }
                            }).setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(final DialogInterface dialog, final int which) {
                                    dialog.dismiss();
                                    Log.d(TAG, "on OK click for mode:" + mMode);
                                    // The same positive button adds in ADD_NEW and PENDING_ADDING
                                    // and saves the edit in EDIT; each handler checks the mode
                                    // again before doing any work.
                                    switch (mMode) {
                                        case ADD_NEW:
                                        case PENDING_ADDING:
                                            handleAddToServerNewPoi();
                                            break;
                                        case EDIT:
                                            handleEditPoi();
                                            break;
                                    }
                                }
                            });
                    // Nothing is sent until the user confirms this dialog; choosing no only
                    // dismisses it and leaves the form as it was.
                    AlertDialog dialog = builder.create();
                    dialog.show();
                    break;
                // The target button redraws the marker, which also moves the camera back to the
                // POI at the fixed zoom.
                case R.id.target_button:
                    drawMarkerOnMap();
                    break;
            }
        }
    };

    /**
     * Bound in onResume and unbound in onPause; both callbacks only log, so the binding's effect
     * is to keep the detector service created while this screen is visible.
     */
    private ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.d(TAG, "onServiceConnected");
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.d(TAG, "onServiceDisconnected");
        }
    };

    /**
     * Shared by both direction groups. The add-mode ids swap the direction icon, and the edit-mode
     * ids toggle the reverse option and recheck changes. Every branch sets mAzimuth, and the
     * common tail then refreshes the azimuth text and the marker.
     */
    private RadioGroup.OnCheckedChangeListener mDirectionRadioGroupCheckListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            Log.d(TAG, "mDirectionRadioGroupCheckListener.onCheckedChanged checkedId: " + checkedId);
            switch (checkedId) {
                case R.id.my_way:
                    mDirectionIconForAdding.setImageResource(R.drawable.direction_up96);
                    // One-way along the driving direction and both sides keep the original
                    // azimuth; only the reversing options change it.
                    mAzimuth = mOriginAzimuth;
                    break;
                case R.id.towards:
                    mDirectionIconForAdding.setImageResource(R.drawable.direction_down96);
                    // reverseAzimuth works on the current mAzimuth; after my_way or two_sides that
                    // equals the origin, so an origin of 30 gives 210.
                    mAzimuth = reverseAzimuth();
                    break;
                case R.id.two_sides:
                    mDirectionIconForAdding.setImageResource(R.drawable.direction_up_down96);
                    mAzimuth = mOriginAzimuth;
                    break;
                case R.id.rb_one_way:
                    // The reverse option makes sense only for one-way points, so it is shown here
                    // and hidden when both sides is chosen.
                    findViewById(R.id.rb_change_direction).setVisibility(View.VISIBLE);
                    mAzimuth = mOriginAzimuth;
                    onChangeFields();
                    break;
                case R.id.rb_two_sides:
                    findViewById(R.id.rb_change_direction).setVisibility(View.GONE);
                    mAzimuth = mOriginAzimuth;
                    onChangeFields();
                    break;
                case R.id.rb_change_direction:
                    // Reversing from the current value after one-way (origin 90) gives 270, which
                    // differs from the origin and so enables saving in EDIT.
                    mAzimuth = reverseAzimuth();
                    onChangeFields();
                    break;
            }
            // Runs for every id, including ids not listed in the switch, so the text and the
            // marker always match mAzimuth after a check change.
            updateAzimuthOnUI();
            drawMarkerOnMap();
        }
    };

    /**
     * Builds the launch Intent for ADD_NEW or PENDING_ADDING; the PendingPoi supplies coordinates,
     * direction, country and, for pending points, the waiting-row id.
     */
    public static Intent makeIntentAddNew(final Context context, final PendingPoi pendingPoi,
            final PoiMode mode) {
        Intent intent = new Intent(context, PoiEditorActivity.class);
        intent.putExtra(EXTRA_MODE, mode);
        intent.putExtra(EXTRA_PENDING_POI, pendingPoi);
        return intent;
    }

    /**
     * Builds the EDIT launch Intent; isOnlinePoi must match where the id lives, or initViews looks
     * it up in the wrong source.
     */
    public static Intent makeIntentEditPoi(final Activity activity, final long poiId,
            boolean isOnlinePoi) {
        Intent intent = new Intent(activity, PoiEditorActivity.class);
        intent.putExtra(EXTRA_MODE, PoiMode.EDIT);
        intent.putExtra(EXTRA_POI_ID, poiId);
        intent.putExtra(EXTRA_IS_ONLINE_POI, isOnlinePoi);
        return intent;
    }

    /**
     * Check if it's needed to activate ADD POI button because we have changes that should to be
     * saved
     **/
    private void onChangeFields() {
        // In EDIT the save button reflects whether azimuth, type, speed, direction type or lanes
        // differ from the originals saved by fillData; in the adding modes the button's state is
        // left alone.
        Log.d(TAG, "onChangeFields");
        if (mMode != PoiMode.EDIT) {
            Log.d(TAG, "onChangeFields exit because it is not EDIT mode");
            return;
        }

        // check if azimuth has changes
        boolean hasChanges = false;
        // Azimuth is compared to mOriginAzimuth, which fillData sets from the loaded POI, so
        // reversing twice back to the start means no change.
        if (mAzimuth != mOriginAzimuth) {
            Log.d(TAG, "onChangeFields azimuth was changed");
            hasChanges = true;
        }

        // check if poiType has changes
        AlertType poiType = mPoiTypesAdapter.getItem(mPoiTypeSpinner.getSelectedItemPosition());
        // The selected item is compared by reference with the original AlertType that fillData
        // resolved through AlertType.fromValue.
        if (mOriginalPoiType != poiType) {
            Log.d(TAG, "onChangeFields poiType was changed");
            hasChanges = true;
        }

        // check if speed limit has changes
        int speedLimit = SpeedLimitUtils.takeSpeedAsKmH(this, mSpeedLimitsAdapter
                .getItem(mSpeedLimitSpinner.getSelectedItemPosition()).getSpeedValue());
        // Speed is normalised to km/h before comparing, because the spinner items hold speed
        // values that SpeedLimitUtils converts according to the app settings.
        if (speedLimit != mOriginalSpeedLimitKmh) {
            Log.d(TAG, "onChangeFields speedLimit was changed");
            hasChanges = true;
        }

        // check if mapped dirType has changes
        PoiUtils.DirectionType dirType = getDirTypeFromRadioGroup();
        // The radio choice is converted to the stored numeric direction type, so it can be
        // compared with the POI's own mDirType value.
        int nativeDirTyp = PoiUtils.createNativeDirType(dirType);
        if (nativeDirTyp != mOriginalDirType) {
            Log.d(TAG, "onChangeFields dirType was changed");
            hasChanges = true;
        }

        // check if lanes has changes
        int currentLinesBitMask = LinesUtils
                .convertLinesToBitMask(PoiUtils.createLinesFromView(mRoadLinesBlock));
        // Lanes are compared as bit masks built from the checked boxes; a null original counts as
        // 0, meaning no lanes.
        if (currentLinesBitMask != (mOriginalLinesBitMask == null ? 0 : mOriginalLinesBitMask)) {
            Log.d(TAG, "onChangeFields lanes was changed");
            hasChanges = true;
        }

        // One differing field is enough; if all five match, the button is disabled again, so
        // undoing every edit turns saving back off.
        mAddPoiBt.setEnabled(hasChanges);
    }

    /**
     * Adds a half turn and wraps into 0 to 359: 350 gives 530 % 360 = 170, and 10 gives 190.
     */
    private int reverseAzimuth() {
        Log.d(TAG, "reverseAzimuth");
        return (mAzimuth + 180) % 360;
    }

    /**
     * OnCreate method in terms of Activity life cycle
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        Log.d(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poi_editor);
        // Without an Intent there is no mode, so the layout stays empty and initViews is skipped.
        if (getIntent() == null) {
            Log.d(TAG, "exit because getIntent() is NULL");
            return;
        }

        // Read once at creation; only the edit path checks it, so adding works without a logged-in
        // user.
        mUser = AuthUtils.getLoggedUser(this);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, "onResume");
        // The detector service is bound only while fine location is granted; onPause unbinds it
        // and tolerates the case where binding never happened.
        if (checkPermissions(Manifest.permission.ACCESS_FINE_LOCATION)) {
            bindService(SpeedCamDetectorService.makeIntent(getApplicationContext()),
                    mServiceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    private void initViews() {
        Log.d(TAG, "initViews");

        // The header is shown only in ADD_NEW, through the fall-through in the mode switch below.
        mHeader = findViewById(R.id.edit_object_header);

        // text views

        mPoiIdText = findViewById(R.id.poi_id_text);
        mAzimuthText = findViewById(R.id.azimuth_text);
        mDirectionTitle = findViewById(R.id.direction_title);
        mLatLonText = findViewById(R.id.lat_lon_text);

        // adapters
        mPoiTypesAdapter = new PoiTypesAdapter(this);
        mSpeedLimitsAdapter = new SpeedLimitsAdapter(this);

        // buttons
        mCancelAddPoiBt = (TextView) findViewById(R.id.cancel_add_poi);
        mAddPoiLater = (TextView) findViewById(R.id.add_poi_later_bt);
        mAddPoiBt = (TextView) findViewById(R.id.add_poi_bt);
        mCancelAddPoiBt.setOnClickListener(mButtonClickListener);
        mAddPoiLater.setOnClickListener(mButtonClickListener);
        mAddPoiBt.setOnClickListener(mButtonClickListener);

        mDirectionRadioGroup = (RadioGroup) findViewById(R.id.direction_radio_group);
        mDirectionRadioGroupForEdit = (RadioGroup) findViewById(
                R.id.direction_radio_group_for_edit);
        mDirectionIconForAdding = (ImageView) findViewById(R.id.direction_icon_for_adding);

        // containers

        mSpeedLimitBlock = findViewById(R.id.speed_limit_block);
        mRoadLinesBlock = findViewById(R.id.road_lines_block);

        // spinners

        mSpeedLimitSpinner = (Spinner) findViewById(R.id.speed_limit_spinner);
        mSpeedLimitSpinner.setAdapter(mSpeedLimitsAdapter);
        mSpeedLimitSpinner.setOnItemSelectedListener(mSpeedSelectionListener);

        mPoiTypeSpinner = (Spinner) findViewById(R.id.poi_type_spinner);
        mPoiTypeSpinner.setAdapter(mPoiTypesAdapter);

        mDirectionRadioGroup.setOnCheckedChangeListener(mDirectionRadioGroupCheckListener);
        mDirectionRadioGroupForEdit.setOnCheckedChangeListener(mDirectionRadioGroupCheckListener);

        // The type listener is attached after its adapter is set, so selections made later in
        // fillData go through it and update the blocks, the marker and the change check.
        mPoiTypeSpinner.setOnItemSelectedListener(mPoiTypesSelectionListener);

        mMapTarget = (ImageView) findViewById(R.id.target_button);
        mMapTarget.setOnClickListener(mButtonClickListener);

        // restore working mode from parameter
        mMode = (PoiMode) getIntent().getExtras().getSerializable(EXTRA_MODE);
        // From here on the mode only changes which views are visible and which data source is
        // used; it is not changed later.
        Log.d(TAG, "initView mMode: " + mMode);

        // depending on mode we are setting visibility for fields and elements

        mAddPoiLater.setVisibility((mMode == PoiMode.ADD_NEW) ? View.VISIBLE : View.GONE);
        // The add-later button exists only for ADD_NEW, and the POI id label only for EDIT, where
        // fillData fills it as "#id".
        mPoiIdText.setVisibility((mMode == PoiMode.EDIT) ? View.VISIBLE : View.GONE);
        mDirectionTitle.setText((mMode == PoiMode.EDIT) ? R.string.lable_direction : R.string.lable_object_direction);
        mDirectionIconForAdding.setVisibility(mMode == PoiMode.EDIT ? View.GONE : View.VISIBLE);

        // direction settings UI has 2 types. 1 type is for EDIT mode and second one is for ADD_NEW
        // and PENDING_ADDING modes
        mDirectionRadioGroup.setVisibility(mMode == PoiMode.EDIT ? View.GONE : View.VISIBLE);
        // Exactly one of the two direction groups is visible, and getDirTypeFromRadioGroup reads
        // the same one by mode, so the choice on screen is the one that gets sent.
        mDirectionRadioGroupForEdit.setVisibility(mMode == PoiMode.EDIT ? View.VISIBLE : View.GONE);
        // ADD_NEW has no break, so after showing the header it also runs the PENDING_ADDING steps
        // that read the PendingPoi and fill the form.
        switch (mMode) {
            case ADD_NEW:
                mHeader.setVisibility(View.VISIBLE);
            case PENDING_ADDING:
                mAddPoiBt.setText(R.string.button_add_poi);
                mPendingPoi = (PendingPoi) getIntent().getParcelableExtra(EXTRA_PENDING_POI);

                // Without a PendingPoi there is nothing to place; finishing and returning here
                // also skips loadMapFragment.
                if (mPendingPoi == null) {
                    Log.d(TAG, "exit because EXTRA_PENDING_POI is NULL");
                    finishCustom();
                    return;
                } else {
                    // all required data to create map has been collected. draw map
                    fillData();
                }
                break;
            case EDIT:
                // EDIT relabels the main button as save; onChangeFields keeps it disabled until
                // something changes.
                mPoiId = getIntent().getLongExtra(EXTRA_POI_ID, 0);
                mAddPoiBt.setText(R.string.save);
                mIsOnlinePoi = getIntent().getBooleanExtra(EXTRA_IS_ONLINE_POI, false);
                Log.d(TAG, "mode EDIT poiId: " + mPoiId + ", isOnlinePoi : " + mIsOnlinePoi);

                // An online POI is fetched synchronously and filled at once; a local POI is filled
                // later, when the loader returns its row.
                if (mIsOnlinePoi) {
                    Log.d(TAG, "onCreate case edit ONLINE POI");
                    // edit online poi
                    mExistedOnlinePoi = (OnlinePoi) OnlinePoiController.getInstance(getApplicationContext())
                            .findOnlinePoiById(mPoiId);
                    // A missing online POI closes the editor with an error toast instead of
                    // showing an empty form.
                    if (mExistedOnlinePoi != null) {
                        Log.d(TAG, "onCreate onlinePoi is OK.");
                        // all required data to create map has been collected. draw map
                        fillData();
                    } else {
                        Log.d(TAG, "onCreate onlinePoi is NULL. Exit");
                        Toast.makeText(this, R.string.error_cant_find_poi, Toast.LENGTH_SHORT)
                                .show();
                        finishCustom();
                    }
                } else {
                    Log.d(TAG, "onCreate case NOT Online POi. Loading data by Loader...");
                    // Passing this activity as callbacks means onCreateLoader builds the query by
                    // mPoiId and onLoadFinished calls fillData.
                    getSupportLoaderManager().initLoader(POI_LOADER_ID, null, PoiEditorActivity.this);
                }

                break;
        }
        // The map is requested after the data path starts, and drawMarkerOnMap waits for both, so
        // it does not matter which finishes first.
        loadMapFragment();
    }

    private void finishCustom() {
        Log.d(TAG, "finishCustom");
        finish();
    }

    private void loadMapFragment() {
        Log.d(TAG, "loadMapFragment");
        // Once the map has finished loading, the fragment is already in place and the transaction
        // is skipped.
        if (mGoogleMapLoaded) {
            Log.d(TAG, "loadMapFragment.Exit because mGoogleMapLoaded is TRUE");
            return;
        }
        FragmentTransaction tr = getSupportFragmentManager().beginTransaction();
        // A fragment saved under the tag is reattached so that a recreated activity keeps a single
        // map fragment.
        Fragment mapFragment = getSupportFragmentManager().findFragmentByTag(MAP_FRAGMENT_TAG);
        if (mapFragment == null) {
            Log.d(TAG, "loadMapFragment case1");
            mapFragment = MapPageFragment.newInstance();
            tr.add(R.id.map_fragment, mapFragment, MAP_FRAGMENT_TAG);
        } else {
            Log.d(TAG, "loadMapFragment case2");
            tr.attach(mapFragment);
        }
        // commitAllowingStateLoss lets the commit go through even after state was saved, and
        // executePendingTransactions applies it at once instead of on a later pass.
        tr.commitAllowingStateLoss();
        getSupportFragmentManager().executePendingTransactions();
    }

    // Query
    @Override
    public Loader<Cursor> onCreateLoader(int id, final Bundle bndl) {
        Log.d(TAG, "onCreateLoader");
        switch (id) {
            case POI_LOADER_ID:
                Log.d(TAG, "onCreateLoader case POI_LOADER_ID");
                // Selects the single POI whose _id equals mPoiId, passed as a bound argument, with
                // the main column set that createFullPOIFromCursor reads.
                String selection = "_id=?";
                String[] selectionArgs = new String[]{String.valueOf(mPoiId)};
                return new CursorLoader(this, RadarContract.POIs.CONTENT_URI,
                        RadarContract.POIs.POIS_MAIN_COLUMNS, selection, selectionArgs, null);
        }
        // Ids other than POI_LOADER_ID get no loader.
        return null;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        Log.d(TAG, "onLoadFinished");
        switch (loader.getId()) {
            case POI_LOADER_ID:
                Log.d(TAG, "onLoadFinished case POI_LOADER_ID");
                // Only the first row is used; a null or empty cursor leaves mExistedPoi unset and
                // the form unfilled, so the marker is never drawn.
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        mExistedPoi = QueryHelper.createFullPOIFromCursor(cursor);
                        Log.d(TAG, "onLoadFinished POI_LOADER_ID  mExistedPoi is :" + mExistedPoi);
                        if (mExistedPoi == null) {
                            Log.d(TAG,
                                    "onLoadFinished POI_LOADER_ID exit because existed POI is not found");
                            return;
                        } else {
                            Log.d(TAG,
                                    "onLoadFinished POI_LOADER_ID exit because existed POI is not found");
                            fillData();
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // empty implementation
    }

    /** Execute all actions with map **/
    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Compass, rotation and the toolbar are turned off, and the view is a hybrid map; marker
        // rotation is then measured against a north-up map.
        Log.d(TAG, "onMapReady");
        mGoogleMap = googleMap;
        mGoogleMap.getUiSettings().setCompassEnabled(false);
        mGoogleMap.getUiSettings().setRotateGesturesEnabled(false);
        mGoogleMap.getUiSettings().setMapToolbarEnabled(false);
        mGoogleMap.getUiSettings().setZoomControlsEnabled(true);
        mGoogleMap.getUiSettings().setZoomGesturesEnabled(true);
        mGoogleMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);

        // The loaded flag is set only when the tiles have rendered, and loadMapFragment checks it
        // to avoid re-adding the fragment.
        mGoogleMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                Log.d(TAG, "onMapLoaded");
                mGoogleMapLoaded = true;
            }
        });
        // Draws right away if fillData has already run; otherwise drawMarkerOnMap returns and
        // fillData draws later.
        drawMarkerOnMap();
    }

    /** Set data into UI fields and draw marker on map **/
    public void fillData() {
        Log.d(TAG, "fillData");
        // Coordinates and id default to 0 and are replaced in each mode branch before they are
        // shown.
        double lat = 0;
        double lon = 0;
        long poiID = 0;

        // filer data depending on current mode
        switch (mMode) {
            case EDIT:
                // For an online POI the lane bit mask is stored too, and the checkboxes are filled
                // from it with a listener that reruns the change check on every tick.
                if (mIsOnlinePoi) {
                    Log.d(TAG, "fillData for EDIT mode mIsOnlinePoi is TRUE");
                    poiID = mExistedOnlinePoi.mId;
                    mOriginAzimuth = mExistedOnlinePoi.mDirection;
                    lat = mExistedOnlinePoi.mLat;
                    lon = mExistedOnlinePoi.mLon;
                    mOriginalSpeedLimitKmh = mExistedOnlinePoi.mSpeedLimit;
                    mOriginalPoiType = AlertType.fromValue(mExistedOnlinePoi.mType);
                    mOriginalDirType = mExistedOnlinePoi.mDirType;
                    mOriginalLinesBitMask = mExistedOnlinePoi.linesBitMask;
                    if (PoiUtils.isLanesAvailableForPoiType(mOriginalPoiType)) {
                        Log.d(TAG, "fillData lanesAvailable for type is TRUE linesBitMask: "
                                + mOriginalLinesBitMask);
                        PoiUtils.fillLinesCheckbox(mRoadLinesBlock, mOriginalLinesBitMask,
                                new CompoundButton.OnCheckedChangeListener() {
                                    @Override
                                    public void onCheckedChanged(CompoundButton buttonView,
                                            boolean isChecked) {
                                        Log.d(TAG, "fillData onCheckedChanged: ");
                                        onChangeFields();
                                    }
                                });
                    }
                } else {
                    Log.d(TAG, "fillData for EDIT mode mIsOnlinePoi is FALSE");
                    // A local POI carries no lane mask here, so mOriginalLinesBitMask stays null
                    // and the lane boxes are not filled from it.
                    poiID = mExistedPoi.mId;
                    mOriginAzimuth = mExistedPoi.mDirection;
                    lat = mExistedPoi.mLat;
                    lon = mExistedPoi.mLon;
                    mOriginalSpeedLimitKmh = mExistedPoi.mSpeedLimit;
                    mOriginalPoiType = AlertType.fromValue(mExistedPoi.mType);
                    mOriginalDirType = mExistedPoi.mDirType;
                }

                // The spinners are positioned on the original type and speed, so onChangeFields
                // starts from a state that matches the originals; speed is matched in km/h.
                int poiTypeIndex = mPoiTypesAdapter.getPosition(mOriginalPoiType);
                int speedIndex = mSpeedLimitsAdapter.getPositionForSpeedKmh(mOriginalSpeedLimitKmh);

                mPoiTypeSpinner.setSelection(poiTypeIndex);
                mSpeedLimitSpinner.setSelection(speedIndex);

                mPoiIdText.setText("#" + poiID);

                // Stored direction type 1 checks one-way and 2 checks both sides; other values
                // leave the edit group unchecked.
                switch (mOriginalDirType) {
                    case 1:
                        mDirectionRadioGroupForEdit.check(R.id.rb_one_way);
                        break;
                    case 2:
                        mDirectionRadioGroupForEdit.check(R.id.rb_two_sides);
                        break;
                }

                break;
            case PENDING_ADDING:
            case ADD_NEW:
                Log.d(TAG, "fillData for ADD_NEW or PENDING_ADDING");
                mOriginAzimuth = mPendingPoi.direction;
                lat = mPendingPoi.lat;
                lon = mPendingPoi.lon;
                // set default speed limit and poi type
                mSpeedLimitSpinner.setSelection(0);
                mPoiTypeSpinner.setSelection(0);
                break;
        }

        // The working azimuth starts equal to the origin, so onChangeFields sees no change until
        // the user reverses it.
        mAzimuth = mOriginAzimuth;

        updateAzimuthOnUI();

        // Locale.US keeps a dot as the decimal separator whatever the device language; 48.1234567
        // is shown as 48.123457.
        mLatLonText.setText(String.format(Locale.US, "%2.6f", lat)
                + "  " + String.format(Locale.US, "%2.6f", lon));

        // Setting the flag before drawing lets this call draw whenever the map is already present,
        // and lets onMapReady draw otherwise.
        mDataIsReady = true;
        drawMarkerOnMap();

        // Run last so the EDIT save button reflects the freshly loaded originals rather than the
        // empty values earlier listener calls saw.
        onChangeFields();
    }

    /**
     * Called right after a task starts, so a second tap cannot send the same POI again while it
     * runs; the buttons stay disabled until the activity finishes.
     */
    private void disableMainButtons() {
        Log.d(TAG, "disableMainButtons");
        mCancelAddPoiBt.setEnabled(false);
        mAddPoiBt.setEnabled(false);
        mAddPoiLater.setEnabled(false);
    }

    /** Draw Marker on map using UI data **/
    private void drawMarkerOnMap() {
        Log.d(TAG, "drawMarkerOnMap mAzimuth: " + mAzimuth);
        // The two guards make drawing wait for both the map and the data, whichever arrives
        // second.
        if (mGoogleMap == null) {
            Log.d(TAG, "drawMarkerOnMap exit because mGoogleMap IS NULL");
            return;
        }
        if (!mDataIsReady) {
            Log.d(TAG, "drawMarkerOnMap exit because data is not ready");
            return;
        }

        // clear all markers
        mGoogleMap.clear();

        // clear already removes every marker; removing the stored one as well leaves nothing on
        // the map before the new markers go in.
        if (mCurrentMarker != null) {
            Log.d(TAG, "drawMarkerOnMap remove()");
            mCurrentMarker.remove();
        }

        LatLng currentLatLng = null;

        // #1 detect dirType. Detect type of Icon
        // #1.1 call for DirectionType
        PoiUtils.DirectionType dirType = getDirTypeFromRadioGroup();
        Log.d(TAG, "drawMarkerOnMap dirType: " + dirType);
        // Detect and get icon
        // #2 call for poiType
        AlertType poiType = (AlertType) mPoiTypesAdapter.getItem(mPoiTypeSpinner.getSelectedItemPosition());

        // #3 Looking for current SpeedLimit from UI
        int currentSpeedKmh = SpeedLimitUtils
                .takeSpeedAsKmH(this, mSpeedLimitsAdapter
                        .getItem(mSpeedLimitSpinner.getSelectedItemPosition())
                        .getSpeedValue());


        // #4. Here is the place to detect Coordinates and make difference between add_new, edit and
        // add_pending working modes that different

        switch (mMode) {
            case EDIT:
                // EDIT mode
                if (mIsOnlinePoi) {
                    currentLatLng = new LatLng(mExistedOnlinePoi.mLat, mExistedOnlinePoi.mLon);
                } else {
                    currentLatLng = new LatLng(mExistedPoi.mLat, mExistedPoi.mLon);
                }
                break;
            case ADD_NEW:
            case PENDING_ADDING:
                // ADD_NEW mode
                // #3 get current coordinates from passed newPoi
                currentLatLng = new LatLng(mPendingPoi.lat, mPendingPoi.lon);
                break;
        }

        // One MarkerOptions object is reused: first for the direction dot, or dots, then changed
        // in place for the POI icon, so every field set for the dots must be reset afterwards.
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(currentLatLng);
        Bitmap dot = BitmapFactory.decodeResource(getResources(), R.drawable.dot);
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(dot));
        markerOptions.flat(true);
        // The dot is anchored at its bottom centre, so rotating it by the azimuth swings it around
        // the POI position like an arrow.
        markerOptions.anchor(0.5f, 1f);

        // One-way types get a single dot at mAzimuth, both sides get a second at mAzimuth + 180
        // (azimuth 90 gives 90 and 270), and an undefined direction draws no dot.
        switch (dirType) {
            case TOWARDS_DRIVING:
            case ALONG_DRIVING:
                markerOptions.rotation(mAzimuth);
                mGoogleMap.addMarker(markerOptions);
                break;
            case BOTH_SIDES:
                // draw two arrows
                markerOptions.rotation(mAzimuth);
                mGoogleMap.addMarker(markerOptions);

                // draw opposite direction icon
                markerOptions.rotation(mAzimuth + 180);
                mGoogleMap.addMarker(markerOptions);
                break;
            case UNDEFINED:
            default:
                break;
        }

        // #5 create and draw marker to selected position
        markerOptions.anchor(0.5f, 0.5f); // notice that anchor is in the middle of Icon not in the top left
        // Rotation is reset to 0 so the POI icon stays upright whatever the azimuth the dots used;
        // the anchor set just above centres it on the point.
        markerOptions.rotation(0);
        Bitmap iconForPoi = AppUtils.getIconForPoi(this, currentSpeedKmh, poiType.getTypeValue(), false);
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(iconForPoi));
        // located slightly over dot
        markerOptions.infoWindowAnchor(0.5f, 0f);

        // Keeping this marker lets the next redraw remove it.
        mCurrentMarker = mGoogleMap.addMarker(markerOptions);

        // Each redraw recentres the camera on the POI at INITIAL_MAP_ZOOM_LEVEL.
        CameraPosition.Builder builder = new CameraPosition.Builder();
        builder.target(currentLatLng).zoom(INITIAL_MAP_ZOOM_LEVEL);
        CameraUpdate cu = CameraUpdateFactory.newCameraPosition(builder.build());
        mGoogleMap.moveCamera(cu);
    }

    /** Get DirectionType from current UI radio group. **/
    private PoiUtils.DirectionType getDirTypeFromRadioGroup() {
        Log.d(TAG, "getDirTypeFromRadioGroup");
        // UNDEFINED is returned for any mode not listed, which makes drawMarkerOnMap draw no
        // direction dot.
        PoiUtils.DirectionType resultDirType = PoiUtils.DirectionType.UNDEFINED;
        switch (mMode) {
            case ADD_NEW:
            case PENDING_ADDING:
                // Each mode reads its own radio group, because each group has its own button ids
                // and AppUtils maps them in its own way.
                resultDirType = AppUtils.getDirTypeFromLayout(mDirectionRadioGroup);
                break;
            case EDIT:
                resultDirType = AppUtils.getDirTypeFromEditLayout(mDirectionRadioGroupForEdit);
                break;
        }
        return resultDirType;
    }

    private void showProgressDialog() {
        Log.d(TAG, "showProgressDialog");
        // A dialog that is already showing is kept, so repeated calls do not stack dialogs.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            Log.d(TAG, "showProgressDialog already showed.Exit");
            return;
        }

        // Indeterminate and cancelable; it sits at the bottom so the map above stays visible.
        mProgressDialog = ProgressDialog.show(this, null, getString(R.string.dialog_wait), true,
                true);
        mProgressDialog.getWindow().setGravity(Gravity.BOTTOM);
        // Cancelling the dialog leaves the screen through onBackPressed; onPause then disposes of
        // the running task so its result callbacks are not delivered.
        mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                Log.d(TAG, "mProgressDialog onCancel");
                onBackPressed();
            }
        });
    }

    private void hideProgressDialog() {
        // Safe to call when nothing is showing; the success callbacks call it whether or not a
        // dialog was shown.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    /** Collect all data from user input and call for updating on server **/
    private void handleEditPoi() {
        Log.d(TAG, "handleEditPoi");
        // Editing needs the user's firebaseId, which createPoi4Edit puts into the request, so
        // there is nothing to send without a user.
        if (mUser == null) {
            Log.e(TAG, "handleEditPoi. Exit because mUser is NULL");
            return;
        }

        if (mMode != PoiMode.EDIT) {
            Log.e(TAG, "handleEditPoi. Exit because mMode EDIT is expecting");
            return;
        }

        // The POIEdit request holds the values currently in the form; the Poi built from it below
        // is only stored as the last edited POI.
        POIEdit poi = createPoi4Edit();
        Poi requestedPoi;
        if (mIsOnlinePoi) {
            // The stored copy keeps the kind of POI that was edited, and an online copy also keeps
            // the lane mask taken from the request.
            requestedPoi = new OnlinePoi(poi.lon, poi.lat, poi.type, poi.speedLimit,
                    poi.dirType, poi.direction, poi.poi_id, 0L, null, null);
            ((OnlinePoi) requestedPoi).linesBitMask = poi.linesBitMap.intValue();
        } else {
            requestedPoi = new Poi(poi.poi_id, poi.lon, poi.lat, poi.type, poi.speedLimit,
                    poi.dirType, poi.direction, System.currentTimeMillis());
        }
        // The update time is set to now on the copy before it is saved.
        requestedPoi.updateDateTime = System.currentTimeMillis();
        SharedPreferences.saveLastEditedPoi(this, requestedPoi);
        // The server task is started before the buttons are disabled; both happen on the main
        // thread before the confirmation click returns.
        editPoiOnServerTaskRX(poi);
        disableMainButtons();
    }

    private POIEdit createPoi4Edit() {
        Log.d(TAG, "createPoi4Edit");

        // Coordinates are always copied from the existing POI, because the editor does not change
        // position; only attributes and direction are edited.
        long poi_id = 0;
        double newLat = 0;
        double newLon = 0;
        if (mIsOnlinePoi) {
            poi_id = mPoiId;
            newLat = mExistedOnlinePoi.mLat;
            newLon = mExistedOnlinePoi.mLon;
        } else {
            poi_id = mPoiId;
            newLat = mExistedPoi.mLat;
            newLon = mExistedPoi.mLon;
        }

        // Despite its name this holds the type now selected in the spinner, and it drives the
        // conversion kind, the lane check and the type value sent.
        AlertType oldPoiType = mPoiTypesAdapter
                .getItem(mPoiTypeSpinner.getSelectedItemPosition());

        // #3 Looking for current SpeedLimit from UI
        int newSpeedLimit = SpeedLimitUtils.takeSpeedAsKmH(this, mSpeedLimitsAdapter
                .getItem(mSpeedLimitSpinner.getSelectedItemPosition()).getSpeedValue());


        PoiUtils.DirectionType dirType = getDirTypeFromRadioGroup();
        int nativeDirType = PoiUtils.createNativeDirType(dirType);

        POIEdit.ConvertType convertType = null;
        Long onlineValidationDate = null;

        // The conversion kind comes from whether the POI was online and whether the selected type
        // is an online type; for example, a local POI given an online type becomes
        // NORMAL_TO_ONLINE.
        if (mIsOnlinePoi) {
            if (AppUtils.isOnlinePoiType(oldPoiType)) {
                // old online
                // new online
                convertType = POIEdit.ConvertType.ONLINE_TO_ONLINE;
            } else {
                // old online
                // new normal
                convertType = POIEdit.ConvertType.ONLINE_TO_NORMAL;
                // A validation time is set only when the POI moves between online and normal
                // types; it stays null when it keeps its kind.
                onlineValidationDate = System.currentTimeMillis();
            }
        } else {
            if (AppUtils.isOnlinePoiType(oldPoiType)) {
                // old normal
                // new online
                convertType = POIEdit.ConvertType.NORMAL_TO_ONLINE;
                onlineValidationDate = System.currentTimeMillis();
            } else {
                // old normal
                // new normal
                convertType = POIEdit.ConvertType.NORMAL_TO_NORMAL;
            }
        }

        // Road lines
        Integer linesBitMap = 0;
        // Lanes are sent only for types that support them; otherwise the mask is 0 even if boxes
        // were checked before the type changed.
        if (PoiUtils.isLanesAvailableForPoiType(oldPoiType)) {
            linesBitMap = LinesUtils.convertLinesToBitMask(PoiUtils.createLinesFromView(mRoadLinesBlock));
        }

        Log.d(TAG, "createPoi4Edit linesBitmap: " + linesBitMap);
        // The type value and the lanes come from the form, the coordinates from the existing POI,
        // and the direction from mAzimuth, which may have been reversed.
        return new POIEdit(convertType, poi_id, oldPoiType.getTypeValue(), newLat, newLon,
                newSpeedLimit, nativeDirType, mAzimuth, linesBitMap, onlineValidationDate,
                mUser.firebaseId);
    }

    /**
     * Collect all data from user input and call for sending on server and saving into local DB
     **/
    private void handleAddToServerNewPoi() {
        Log.d(TAG, "handleAddToServerNewPoi");
        // Adding is guarded against EDIT and a missing PendingPoi, because createPoi reads the
        // coordinates and country from the PendingPoi in those modes.
        if (mMode == PoiMode.EDIT) {
            Log.d(TAG, "handleAddToServerNewPoi. Exit because wrong mMode: " + mMode);
            return;
        }

        if (mPendingPoi == null) {
            Log.d(TAG, "handleAddToServerNewPoi. Exit because mPendingPoi is NULL");
            return;
        }

        // The runtime class of the object created decides whether addPoiToServerTaskRX sends it
        // through the online POI controller or the regular server controller.
        Poi newPoi = createPoi();

        addPoiToServerTaskRX(newPoi);
        disableMainButtons();
    }

    private Poi createPoi() {
        Log.d(TAG, "createPoi");
        Log.d(TAG, "createPoi mAzimuth: " + mAzimuth);

        // The id stays 0 for new POIs; only EDIT fills it from mPoiId.
        double newLat = 0;
        double newLon = 0;
        long poi_id = 0;
        String country = null;
        PoiUtils.DirectionType dirType = getDirTypeFromRadioGroup();
        switch (mMode) {
            case PENDING_ADDING:
            case ADD_NEW:
                // The country is taken from the source object so it travels with the new POI.
                country = mPendingPoi.countryCode;
                newLat = mPendingPoi.lat;
                newLon = mPendingPoi.lon;
                break;
            case EDIT:
                if (mIsOnlinePoi) {
                    poi_id = mPoiId;
                    newLat = mExistedOnlinePoi.mLat;
                    newLon = mExistedOnlinePoi.mLon;
                    country = mExistedOnlinePoi.countryCode;
                } else {
                    poi_id = mPoiId;
                    newLat = mExistedPoi.mLat;
                    newLon = mExistedPoi.mLon;
                    country = mExistedPoi.countryCode;
                }
                break;
        }
        // #1 looking for POI Type.
        AlertType type = mPoiTypesAdapter.getItem(mPoiTypeSpinner.getSelectedItemPosition());
        int newType = type.getTypeValue();
        // #2 get SpeedLimit from user selection
        int speedLimitKmh = SpeedLimitUtils.takeSpeedAsKmH(this, mSpeedLimitsAdapter
                .getItem(mSpeedLimitSpinner.getSelectedItemPosition()).getSpeedValue());

        // Lowercased with the root locale so device language rules cannot change the letters; "DE"
        // becomes "de". A null or empty code is passed on unchanged.
        if (!TextUtils.isEmpty(country)) {
            // just in case
            country = country.toLowerCase(Locale.ROOT);
        }
        Log.d(TAG, "createPoi poi_id: " + poi_id);
        // The lanes are read from the checkboxes whatever the type, and PoiUtils builds the
        // concrete Poi subclass from the type and parameters.
        Poi newPoi = PoiUtils.createNewPoiObject(poi_id, country, newLon, newLat, newType,
                speedLimitKmh, dirType, mAzimuth, null, System.currentTimeMillis(),
                PoiUtils.createLinesFromView(mRoadLinesBlock));

        Log.d(TAG, "created poi instance: " + newPoi.getClass().getSimpleName());
        return newPoi;
    }

    private void addPoiToServerTaskRX(final Poi poi) {
        Log.d(TAG, "addPoiToServerTaskRX call()");

        // The progress dialog appears before the background work starts and is hidden in both
        // result callbacks.
        showProgressDialog();
        mAddToServerDisposable = Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                Log.d(TAG, "sendQueueInfo call()");
                // For an online POI the controller's boolean result is only logged; the value
                // emitted reflects only whether the POI was online.
                if (poi instanceof OnlinePoi) {
                    boolean onlinePoiSendResult = OnlinePoiController.getInstance(
                                    getApplicationContext())
                            .sendOnlinePoiToServer((OnlinePoi) poi);
                    Log.d(TAG,
                            "addPoiToServerTaskRX case 1 online POI case  - onlinePoiSendResult:"
                                    + onlinePoiSendResult);
                } else {
                    Log.d(TAG, "addPoiToServerTaskRX case 2 - not online POI case");
                    PoiServerController.INSTANCE.addPoiToServer(getApplicationContext(), poi);
                }
                // For a pending point the waiting row is deleted only after the send returns; if
                // the send throws, the callable stops before this and the row stays.
                switch (mMode) {
                    case PENDING_ADDING:
                        if (mPendingPoi != null) {
                            Log.d(TAG, "addPoiToServerTaskRX case DatabaseHelper.deleteWaitingPoi");
                            DatabaseHelper.deleteWaitingPoi(PoiEditorActivity.this, mPendingPoi.id);
                        }
                        break;
                }
                // True selects the online POI message and false the regular sent message in the
                // success callback.
                return poi instanceof OnlinePoi ? true : false;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean result) throws Exception {
                        Log.d(TAG, "addPoiToServerTaskRX accept result: " + result);
                        // Success and failure both close the editor; only the toast differs.
                        int msgResId = result ? R.string.message_online_poi_sended
                                : R.string.poi_send_success_message;
                        Toast.makeText(PoiEditorActivity.this, msgResId, Toast.LENGTH_SHORT).show();
                        hideProgressDialog();
                        finishCustom();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any exception from the send or the deletion ends up here, because
                        // fromCallable passes exceptions to the error consumer.
                        Log.e(TAG, "addPoiToServerTaskRX error", throwable);
                        Toast.makeText(PoiEditorActivity.this, R.string.poi_send_failed_message,
                                Toast.LENGTH_SHORT).show();
                        hideProgressDialog();
                        finishCustom();
                    }
                });
    }

    private void addPoiLaterTaskRX(final PendingPoi pendingPoi) {
        Log.d(TAG, "addPoiLaterTaskRX");
        // Stores the unchanged PendingPoi in the waiting table on the io scheduler; the type,
        // speed and direction chosen in the form are not part of it.
        mAddLaterDisposable = Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                Log.d(TAG, "addPoiLaterTaskRX call()");
                getApplicationContext().getContentResolver().insert(
                        RadarContract.WaitingPoi.CONTENT_URI,
                        QueryHelper.createContentValuesForWaitPoi(pendingPoi));
                return true;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean result) throws Exception {
                        Log.d(TAG, "addPoiLaterTaskRX accept result: " + result);
                        // After the insert the editor closes with a long toast confirming the
                        // point was queued.
                        hideProgressDialog();
                        Toast.makeText(PoiEditorActivity.this, R.string.poi_add_pending_success,
                                Toast.LENGTH_LONG).show();
                        finishCustom();
                    }
                });
    }

    /** Collect all data from user input and call for saving into local DB **/
    private void handleAddPoiLater() {
        Log.d(TAG, "handleAddPoiLater");
        // Only ADD_NEW offers this button, and this check keeps the other modes from queueing a
        // point.
        if (mMode != PoiMode.ADD_NEW) {
            Log.e(TAG, "handleAddPoiLater. Exit because mMode ADD_NEW is expecting");
            return;
        }
        // The buttons are disabled only when a task was actually started, so a missing PendingPoi
        // leaves them usable.
        if (mPendingPoi != null) {
            addPoiLaterTaskRX(mPendingPoi);
            disableMainButtons();
        } else {
            Log.d(TAG, "add_poi_later_bt onClick case mPendingPoi is NULL");
        }
    }

    private void updateAzimuthOnUI() {
        Log.d(TAG, "updateAzimuthOnUI");
        // The unit sign is appended to the integer degrees, so 270 shows as 270°.
        mAzimuthText.setText(mAzimuth + "\u00b0");
    }

    @Override
    protected void onPause() {
        Log.d(TAG, "onPause");
        // The dialog is dismissed here because its window must not outlive the paused screen;
        // cancelling it would call onBackPressed.
        hideProgressDialog();
        // unbindService throws when no binding exists, for example when the location permission
        // was missing in onResume, and that case is ignored.
        try {
            unbindService(mServiceConnection);
        } catch (Exception e) {
            // this code is just for case if service was not bonded yet
        }
        // Disposing drops the subscribers, so a task that finishes after the pause does not toast,
        // set a result or finish the activity.
        if (mAddToServerDisposable != null) {
            mAddToServerDisposable.dispose();
        }
        if (mAddLaterDisposable != null) {
            mAddLaterDisposable.dispose();
        }
        if (mEditPOIDisposable != null) {
            mEditPOIDisposable.dispose();
        }
        super.onPause();
    }

    /** Call for server to edit some POI */
    protected void editPoiOnServerTaskRX(final POIEdit poiEdit) {
        Log.d(TAG, "editPoiOnServerTaskRX");
        showProgressDialog();
        // Emits a pair of success flag and "result is online" flag, which the main-thread
        // subscriber uses to pick a toast and decide whether to set the result.
        mEditPOIDisposable = Observable.fromCallable(new Callable<Pair<Boolean, Boolean>>() {
            @Override
            public Pair<Boolean, Boolean> call() throws Exception {
                Log.d(TAG, "editPoiOnServerTaskRX call()");

                // The edit is sent to the server and then applied locally, in that order on the io
                // thread; an exception from either call skips the rest and goes to the error
                // consumer.
                PoiServerController.INSTANCE.editPoiOnServerAddToPending(getApplicationContext(),
                        poiEdit);
                LocalPOIChangeManager.handleChanging(getApplicationContext(), poiEdit);

                Boolean success = true;

                // The result counts as online when the selected type is online, whether the POI
                // started as normal or online.
                boolean isOnlineEdited = poiEdit.convertType == POIEdit.ConvertType.NORMAL_TO_ONLINE
                        || poiEdit.convertType == POIEdit.ConvertType.ONLINE_TO_ONLINE;
                return Pair.create(success, isOnlineEdited);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Pair<Boolean, Boolean>>() {
                    @Override
                    public void accept(Pair<Boolean, Boolean> result) throws Exception {
                        Log.d(TAG, "editPoiOnServerTaskRX accept result: " + result);
                        // A false success shows the failure toast without setting a result; either
                        // way the dialog closes and the activity finishes.
                        if (!result.first) {
                            Toast.makeText(PoiEditorActivity.this,
                                            R.string.poi_send_failed_message, Toast.LENGTH_SHORT)
                                    .show();
                        } else {
                            int msgId = result.second ? R.string.message_online_poi_edited
                                    : R.string.poi_edit_success_message;
                            Toast.makeText(PoiEditorActivity.this, msgId, Toast.LENGTH_LONG)
                                    .show();
                            // Only this branch sets RESULT_CODE_SUCCESSFULLY_EDITED, so the caller
                            // sees it only after both edit calls have returned.
                            setResult(RESULT_CODE_SUCCESSFULLY_EDITED);
                        }
                        hideProgressDialog();
                        finishCustom();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On error no result is set, so the caller gets the default result while
                        // the editor still closes.
                        Log.e(TAG, "editPoiOnServerTaskRX error", throwable);
                        Toast.makeText(PoiEditorActivity.this,
                                        R.string.poi_send_failed_message, Toast.LENGTH_SHORT)
                                .show();
                        hideProgressDialog();
                        finishCustom();
                    }
                });
    }
}
