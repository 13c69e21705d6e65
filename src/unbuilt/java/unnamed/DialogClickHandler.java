package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;

import com.talvofen.speedcam.PoiEditorActivity;
import com.talvofen.speedcam.R;
import com.talvofen.speedcam.UpdatesActivity;
import com.talvofen.speedcam.fragment.WaitingPoiFragment;
import com.talvofen.speedcam.service.DeletePoiService;

import io.reactivex.Observable;

import java.util.concurrent.atomic.AtomicInteger;

public final class DialogClickHandler implements DialogInterface.OnClickListener
{
    public final int kind;
    public final Object target;

    /**
     * Kind 6 reaches the default branch, which opens a web page with this context.
     */
    public DialogClickHandler(ParentView parentView, Context context) {
        this.kind = 6;
        this.target = context;
    }

    /**
     * The target must match kind: 0 PoiCommentContext, 1 ActivityHolder with a PoiEditorActivity,
     * 2 UpdatesActivity, 3 WaitingPoiFragment, 4 AtomicInteger, 5 ConfirmAction, otherwise a
     * Context. A mismatch throws ClassCastException on click.
     */
    public DialogClickHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface di, int which) {
        // Stays null unless kind 0 finds the comment field, and the null is then sent as the
        // service extra.
        String commentStr = null;
        final Object target = this.target;

        // kind selects which dialog this listener serves
        switch (kind) {
            case 0: {
                // Only a Dialog can be searched for views; other DialogInterface implementations
                // send no comment.
                if (di instanceof Dialog) {
                    EditText editText = ((Dialog) di).findViewById(R.id.et_comment);
                    if (editText != null) {
                        commentStr = editText.getText().toString();
                        Log.d("LandingActivity", "commentStr: " + commentStr);
                    }
                }

                PoiCommentContext commentContext = (PoiCommentContext) target;
                Context context = commentContext.activity.getApplicationContext();
                context.startService((new Intent(context, DeletePoiService.class)).putExtra("extra_poi_id", commentContext.poi.mId).putExtra("extra_is_online_poi", commentContext.isOnlinePoi).putExtra("extra_comment", commentStr));
                commentContext.activity.onPoiDeleteRequested();
                return;
            }
            case 1: {
                // Dismissed first so the dialog closes even when a guard below returns early.
                di.dismiss();
                PoiEditorActivity activity = (PoiEditorActivity) ((ActivityHolder) target).activity;
                Log.d("PoiEditorActivity", "on OK click for mode:" + activity.mode);
                // Routing depends on the declaration order of the mode enum: ordinals 0 and 2 add,
                // 1 edits, anything else does nothing. Reordering the enum changes which path
                // runs.
                int modeOrdinal = activity.mode.ordinal();
                ErrorCallback onError = Callbacks.DEFAULT_ERROR;
                PoiMode editMode = PoiMode.EDIT;
                switch (modeOrdinal) {
                    case 0:
                    case 2: {
                        Log.d("PoiEditorActivity", "handleAddToServerNewPoi");
                        if (activity.mode == editMode) {
                            Log.d("PoiEditorActivity", "handleAddToServerNewPoi. Exit because wrong mMode: " + activity.mode);
                            return;
                        } else if (activity.pendingPoi == null) {
                            Log.d("PoiEditorActivity", "handleAddToServerNewPoi. Exit because mPendingPoi is NULL");
                            return;
                        } else {
                            Log.d("PoiEditorActivity", "createPoi");
                            Log.d("PoiEditorActivity", "createPoi mAzimuth: " + activity.azimuth);
                            int directionMode = activity.getDirectionMode();
                            String countryCode2;
                            double lat;
                            // Stays 0 when coordinates come from the pending POI.
                            long poiId2 = 0L;
                            double lon;
                            switch (activity.mode.ordinal()) {
                                case 0:
                                case 2:
                                    PendingPoi pendingPoi = activity.pendingPoi;
                                    countryCode2 = pendingPoi.countryCode;
                                    lat = pendingPoi.lat;
                                    lon = pendingPoi.lon;
                                    break;
                                case 1:
                                    if (activity.isOnlinePoi) {
                                        poiId2 = activity.poiId;
                                        countryCode2 = activity.onlinePoi.countryCode;
                                        lat = activity.onlinePoi.mLat;
                                        lon = activity.onlinePoi.mLon;
                                    } else {
                                        poiId2 = activity.poiId;
                                        countryCode2 = activity.poi.countryCode;
                                        lat = activity.poi.mLat;
                                        lon = activity.poi.mLon;
                                    }
                                    break;
                                // Unknown modes fall back to no country code and coordinates 0, 0.
                                default:
                                    countryCode2 = null;
                                    lat = 0.0D;
                                    lon = 0.0D;
                            }

                            int alertType = ((AlertType) activity.alertTypeAdapter.getItem(activity.alertTypeSpinner.getSelectedItemPosition())).getTypeValue();
                            int speedLimit = SpeedLimitRenderer.toDisplaySpeed(((SpeedLimitItem) activity.speedLimitAdapter.getItem(activity.speedLimitSpinner.getSelectedItemPosition())).getValue(), activity);
                            Log.d("PoiEditorActivity", "createPoi poi_id: " + poiId2);
                            // Null or empty becomes null; otherwise it is lower-cased with the
                            // default locale, e.g. "DE" becomes "de".
                            String countryCode3 = TextUtils.isEmpty(countryCode2) ? null : countryCode2.toLowerCase();
                            int azimuth = activity.azimuth;
                            // One timestamp is used for both types: creatingTS on an OnlinePoi, a
                            // constructor argument on a plain Poi.
                            long poifId3 = System.currentTimeMillis();
                            LineBitmaps.Line[] lines = LineHelper.toLines(activity.lineSize);
                            // Map the direction mode to the poi's direction type
                            int directionOrdinal = DirectionModes.ordinalOf(directionMode);
                            int dirType;
                            // Ordinal 0 and 2 give type 1, ordinal 1 gives type 2, any other
                            // ordinal gives 0.
                            if (directionOrdinal != 0) {
                                if (directionOrdinal == 1) {
                                    dirType = 2;
                                } else if (directionOrdinal != 2) {
                                    dirType = 0;
                                } else {
                                    dirType = 1;
                                }
                            } else {
                                dirType = 1;
                            }

                            Poi poi22;
                            // The chosen alert type decides the class. Only the plain Poi receives
                            // the country code; only the OnlinePoi gets the lines bitmask.
                            if (PoiIcons.isOnline(AlertType.fromValue(alertType))) {
                                Log.d("PoiHelper", "creating OnlinePoi instance");

                                OnlinePoi poi = new OnlinePoi(lon, lat, alertType, speedLimit, dirType, azimuth, poiId2, -1L, null, null);
                                poi.linesBitMask = LineBitmaps.toBitmap(lines);
                                poi.creatingTS = poifId3;

                                poi22 = poi;
                            }

                            else {
                                Log.d("PoiHelper", "creating POI instance");

                                poi22 = new Poi(lon, lat, alertType, speedLimit, dirType, azimuth, poiId2, poifId3, countryCode3, null);
                            }

                            Log.d("PoiEditorActivity", "created poi instance: " + poi22.getClass().getSimpleName());
                            Log.d("PoiEditorActivity", "addPoiToServerTaskRX call()");
                            activity.showProgress();
                            Observable addObservable = new CallableObservable(new AddPoiTask(activity, poi22, 5)).h(WorkSchedulers.IO).c(MainSchedulers.main());
                            ResultObserver addObserver = new ResultObserver(new ErrorConsumer(activity, 21), onError);
                            addObservable.f(addObserver);
                            // Stored before refreshControls runs, so the refresh sees the request
                            // in progress.
                            activity.addDisposable = addObserver;
                            activity.refreshControls();
                            return;
                        }
                    }
                    case 1: {
                        Log.d("PoiEditorActivity", "handleEditPoi");
                        // The user's firebaseId goes into the PoiChange, so editing needs a user.
                        if (activity.user == null) {
                            Log.e("PoiEditorActivity", "handleEditPoi. Exit because mUser is NULL");
                            return;
                        }

                        if (activity.mode != editMode) {
                            Log.e("PoiEditorActivity", "handleEditPoi. Exit because mMode EDIT is expecting");
                            return;
                        }

                        Log.d("PoiEditorActivity", "createPoi4Edit");
                        // Stays 0 when the alert type does not support lines.
                        Integer linesBitmap = 0;
                        long poiId1;
                        double lat1;
                        double lon1;
                        if (activity.isOnlinePoi) {
                            poiId1 = activity.poiId;
                            lat1 = activity.onlinePoi.mLat;
                            lon1 = activity.onlinePoi.mLon;
                        } else {
                            poiId1 = activity.poiId;
                            lat1 = activity.poi.mLat;
                            lon1 = activity.poi.mLon;
                        }

                        AlertType alertItem = (AlertType) activity.alertTypeAdapter.getItem(activity.alertTypeSpinner.getSelectedItemPosition());
                        int speedLimit = SpeedLimitRenderer.toDisplaySpeed(((SpeedLimitItem) activity.speedLimitAdapter.getItem(activity.speedLimitSpinner.getSelectedItemPosition())).getValue(), activity);
                        // Map the direction mode to the poi's direction type
                        int directionOrdinal = DirectionModes.ordinalOf(activity.getDirectionMode());
                        int dirType;
                        if (directionOrdinal != 0) {
                            if (directionOrdinal == 1) {
                                dirType = 2;
                            } else if (directionOrdinal != 2) {
                                dirType = 0;
                            } else {
                                dirType = 1;
                            }
                        } else {
                            dirType = 1;
                        }

                        Long date;
                        PoiChange.ConvertType convertType;
                        // Four cases: online to online and normal to normal carry no date; a
                        // change between online and normal carries the current time.
                        if (!activity.isOnlinePoi || !PoiIcons.isOnline(alertItem)) {
                            if (activity.isOnlinePoi && !PoiIcons.isOnline(alertItem)) {
                                convertType = PoiChange.ConvertType.ONLINE_TO_NORMAL;
                                date = System.currentTimeMillis();
                            } else if (activity.isOnlinePoi || !PoiIcons.isOnline(alertItem)) {
                                convertType = PoiChange.ConvertType.NORMAL_TO_NORMAL;
                                date = null;
                            } else {
                                convertType = PoiChange.ConvertType.NORMAL_TO_ONLINE;
                                date = System.currentTimeMillis();
                            }
                        } else {
                            convertType = PoiChange.ConvertType.ONLINE_TO_ONLINE;
                            date = null;
                        }

                        if (LineHelper.supportsLines(alertItem)) {
                            linesBitmap = LineBitmaps.toBitmap(LineHelper.toLines(activity.lineSize));
                        }

                        Log.d("PoiEditorActivity", "createPoi4Edit linesBitmap: " + linesBitmap);
                        PoiChange poiChange = new PoiChange(convertType, poiId1, alertItem.getTypeValue(), lat1, lon1, speedLimit, dirType, activity.azimuth, linesBitmap, date, activity.user.firebaseId);
                        Poi editedPoi;
                        // The class follows the POI's original kind, not the newly chosen alert
                        // type.
                        if (activity.isOnlinePoi) {
                            OnlinePoi onlinePoi = new OnlinePoi(poiChange.lon, poiChange.lat, poiChange.type, poiChange.speedLimit, poiChange.dirType, poiChange.direction, poiChange.poi_id, 0L, null, null);

                            onlinePoi.linesBitMask = poiChange.linesBitMap;
                            onlinePoi.voiceUrl = null;
                            onlinePoi.imageUrl = null;
                            editedPoi =  onlinePoi;

                        } else {
                            editedPoi = new Poi(poiChange.poi_id, poiChange.lon, poiChange.lat, poiChange.type, poiChange.speedLimit, poiChange.dirType, poiChange.direction, System.currentTimeMillis());
                        }

                        // The local copy is saved before the server request starts, whatever its
                        // outcome.
                        editedPoi.updateDateTime = System.currentTimeMillis();
                        UserPreferences.saveEditedPoi(editedPoi, activity);

                        Log.d("PoiEditorActivity", "editPoiOnServerTaskRX");
                        activity.showProgress();

                        Observable editObservable = new CallableObservable(new EditPoiOnServerTask(activity, poiChange)).h(WorkSchedulers.IO).c(MainSchedulers.main());
                        ResultObserver editObserver = new ResultObserver(new TypedWrapper(activity, 18), onError);
                        editObservable.f(editObserver);
                        activity.editDisposable = editObserver;
                        activity.refreshControls();
                        return;
                    }
                    default:
                        return;
                }
            }
            case 2: {
                ((UpdatesActivity) target).dialog = null;
                return;
            }
            case 3: {
                di.dismiss();
                WaitingPoiFragment fragment = (WaitingPoiFragment) target;
                // The selection is cleared in both the adapter and the fragment so the two stay
                // consistent.
                WaitingPoiFragment.deleteWaitingPoi(fragment, new WaitingPoiFragment.DeleteRequest(null));
                fragment.mAdapter.toggleSelection(-1);
                fragment.mCurrentPosition = -1;
                return;
            }
            case 4: {
                ((AtomicInteger) target).set(which);
                return;
            }
            case 5: {
                ((ConfirmAction) target).confirm();
                return;
            }
            default: {
                WebLauncher launcher = AppConfig.instance.webLauncher;
                String url = "https://support.google.com/dfp_premium/answer/7160685#push";
                // The target must be a Context here.
                WebLauncher.openUri((Context) target, Uri.parse(url));
                return;
            }
        }
    }
}
