package com.talvofen.speedcam.editing;

import android.content.Context;
import android.util.Log;

import unnamed.OnlinePoiController;
import unnamed.Poi;
import com.talvofen.speedcam.export.POIEdit;
import com.talvofen.speedcam.provider.DatabaseHelper;

/**
 * Applies the local side of a POI edit, depending on how the edit changes the POI between online
 * and normal.
 */
public class LocalPOIChangeManager {
    private static final String TAG = "LocalPOIChangeManager";

    public static void handleChanging(Context context, POIEdit _poiEdit) {
        Log.d(TAG, "handleChanging convertType: " + _poiEdit.convertType);

        // A null convertType throws here. Any value without a case does nothing.
        switch (_poiEdit.convertType) {

            // ONLINE -> NORMAL - add poi to local db and reset cache inside OnlinePoiController
            case ONLINE_TO_NORMAL:
                Log.d(TAG, "handleChanging case 2. Convert to not online POI and add locally");
                // A new local POI is built from the edited fields, with id -1L and the current
                // time as its timestamp.
                Poi poi = new Poi(
                        -1L,
                        _poiEdit.lon,
                        _poiEdit.lat,
                        _poiEdit.type,
                        _poiEdit.speedLimit,
                        _poiEdit.dirType,
                        _poiEdit.direction,
                        System.currentTimeMillis()
                );

                // add not online POI
                DatabaseHelper.addNewPOI(context, poi);

                // mark need to reset to load poi one-more time
                OnlinePoiController.getInstance(context).resetCache();
                break;



            // NORMAL -> NORMAL. For editing normal POI. Just updating
            case NORMAL_TO_NORMAL:
                Log.d(TAG, "handleChanging case 4 before invoking DatabaseHelper.editPOI");
                // update current POI
                DatabaseHelper.editPOI(context, _poiEdit);
                break;



            // NORMAL -> ONLINE: delete from local database POI
            case NORMAL_TO_ONLINE:
                // Deleting the local copy keeps the POI from appearing twice once it is loaded as
                // an online POI.
                Log.d(TAG, "handleChanging case 3 - delete from local db poi by id. Assuming get edited POI as online poi");
                // delete locally need for avoiding poi duplications
                DatabaseHelper.deletePoi(context, _poiEdit.poi_id);
                // mark need to reset to load poi one-more time
                OnlinePoiController.getInstance(context).resetCache();
                break;

            // Nothing is stored locally; the cache reset makes the edited online POI load again.
            case ONLINE_TO_ONLINE:
                Log.d(TAG, "handleChanging case 1");
                Log.d(TAG, "editPoiOnServerTaskRX case 2 online poi reset cache in OnlinePoiController");

                // mark need to reset to load poi one-more time
                OnlinePoiController.getInstance(context).resetCache();
                break;
        }
    }
}
