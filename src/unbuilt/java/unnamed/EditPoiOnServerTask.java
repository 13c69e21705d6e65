/*
 * Applies one POI edit made in the editor, in two steps, and returns a Pair. First it checks the
 * stored user profile; if the profile may edit POIs, it records the edit as a pending server
 * change and schedules a sync of pending edits. Then, whatever the profile check gave, it applies
 * the change locally, based on the change's convertType: it adds, deletes or edits a row in
 * PoiRepository and clears OnlinePoiController's cache where needed. The repository insert, delete
 * and edit go through CoroutineRunner's blocking helpers before call() moves on.
 */
package unnamed;

import android.util.Pair;
import android.content.Context;
import android.util.Log;

import com.talvofen.speedcam.PoiEditorActivity;

import java.util.concurrent.Callable;

import kotlin.coroutines.EmptyCoroutineContext;

public final class EditPoiOnServerTask implements Callable<Pair> {
    public final PoiEditorActivity activity;
    public final PoiChange change;


    public EditPoiOnServerTask(PoiEditorActivity activity, PoiChange change) {
        this.activity = activity;
        this.change = change;
    }


    @Override
    public Pair call() {

        Log.d("PoiEditorActivity", "editPoiOnServerTaskRX call()");
        Context context = activity;

        // add the edit to the pending server changes if the user profile may edit POIs
        Context applicationContext = context.getApplicationContext();
        Log.d("ServerPoiManager", "editPoiOnServerAddToPending");
        UserProfile profile = UserProfileStore.getProfile(applicationContext);
        // All four checks must pass: a stored profile with a Firebase id, not disabled and allowed
        // to edit POIs. If any fails, only the server queue is skipped; the local handling below
        // still runs.
        if (profile != null && profile.firebaseId != null && !profile.disabled && profile.canEditPois) {
            PoiRepository repository = PoiRepository.getInstance(applicationContext);
            String firebaseId = profile.firebaseId;
            Long creatingTS = change.creatingTS;
            // The convert type is stored by its enum name, and a null creatingTS is stored as 0L.
            PendingPoiEdit pendingEdit = new PendingPoiEdit(0L, change.poi_id, change.lat, change.lon, change.type,
                    change.speedLimit, change.dirType, change.direction, change.convertType.name(),
                    change.linesBitMap, firebaseId, creatingTS != null ? creatingTS.longValue() : 0L);
            CoroutineRunner.runBlockingIn(EmptyCoroutineContext.INSTANCE,
                    new InsertPendingEditTask(repository, pendingEdit, null));
            Log.d("ServerPoiManager", "editPoiOnServerAddToPending insert result: done");
            // The sync is scheduled only after the pending insert has been run.
            PendingEditSync.schedule(applicationContext);
        } else {
            Log.d("ServerPoiManager",
                    "editPoiOnServerAddToPending FALSE because user profile is not present or disabled or can not edit permissions");
        }

        // handle local changes of POI
        Context appContext = context.getApplicationContext();
        Log.d("LocalPOIChangeManager", "handleChanging convertType: " + change.convertType);
        switch (change.convertType) {
            // An online-to-online edit changes no local row; only the online cache is cleared so
            // stale online data is dropped.
            case ONLINE_TO_ONLINE:
                Log.d("LocalPOIChangeManager", "handleChanging case 1");
                Log.d("LocalPOIChangeManager",
                        "editPoiOnServerTaskRX case 2 online poi reset cache in OnlinePoiController");
                OnlinePoiController.getInstance(appContext).resetCache();
                break;
            case ONLINE_TO_NORMAL:
                Log.d("LocalPOIChangeManager", "handleChanging case 2. Convert to not online POI and add locally");
                // The new local row gets id -1L and the current time, and it does not reuse the
                // change's poi_id. The constructor takes lon before lat.
                LocalPoi localPoi = new LocalPoi(-1L, change.lon, change.lat, change.type, change.speedLimit,
                        change.dirType, change.direction, System.currentTimeMillis());
                PoiRepository.getInstance(appContext).addPoi(localPoi, false);
                OnlinePoiController.getInstance(appContext).resetCache();
                break;
            case NORMAL_TO_ONLINE:
                Log.d("LocalPOIChangeManager",
                        "handleChanging case 3 - delete from local db poi by id. Assuming get edited POI as online poi");
                // The local row with the change's poi_id is deleted and the online cache reset, so
                // the POI is left to the online data.
                PoiRepository localRepository = PoiRepository.getInstance(appContext);
                long poiId = change.poi_id;
                CoroutineRunner.runBlocking(new DeletePoiTask(localRepository, poiId, null));
                OnlinePoiController.getInstance(appContext).resetCache();
                break;
            case NORMAL_TO_NORMAL:
                Log.d("LocalPOIChangeManager", "handleChanging case 4 before invoking DatabaseHelper.editPOI");
                PoiRepository editRepository = PoiRepository.getInstance(appContext);
                // This is the only case that leaves the online cache untouched, since the POI
                // stays local.
                CoroutineRunner.runBlocking(new EditPoiTask(editRepository, change, null));
                break;
            default:
                break;
        }

        // True only when the edited POI ends up online (NORMAL_TO_ONLINE or ONLINE_TO_ONLINE);
        // ONLINE_TO_NORMAL gives false. The first value of the returned Pair is always true.
        boolean firebaseChanged = change.convertType == PoiChange.ConvertType.NORMAL_TO_ONLINE
                || change.convertType == PoiChange.ConvertType.ONLINE_TO_ONLINE;

        // all ok, return
        return new Pair(true, firebaseChanged);
    }
}
