package com.talvofen.speedcam.controller

import android.content.Context
import android.util.Log
import com.talvofen.speedcam.export.POIEdit
import com.talvofen.speedcam.provider.DatabaseHelper
import com.talvofen.speedcam.provider.QueryHelper
import com.talvofen.speedcam.provider.RadarContract
import com.talvofen.speedcam.util.AuthUtils
import unnamed.PendingEditSync
import unnamed.Poi
import unnamed.trySendPendingPois

/**
 * The POI changes the editor sends to the app's server. A new POI and an edit wait in their
 * pending tables until they are sent, so none is lost without a network.
 */
object PoiServerController {

    /** Queues the POI for the server, keeps it locally as the user's own, then sends the queue. */
    fun addPoiToServer(context: Context, poi: Poi) {
        Log.d("ServerPoiManager", "addPoiToServer")
        context.contentResolver.insert(
            RadarContract.PoiPending.CONTENT_URI, QueryHelper.createContentValuesForPOIToServer(poi)
        )
        poi.updateDateTime = System.currentTimeMillis()
        DatabaseHelper.addNewPOIExt(context, poi, true)
        trySendPendingPois(1, context)
    }

    /** Queues the edit for the server when the signed-in user may edit POIs, then sends it. */
    fun editPoiOnServerAddToPending(context: Context, poiEdit: POIEdit) {
        Log.d("ServerPoiManager", "editPoiOnServerAddToPending")
        if (!AuthUtils.canUserEditPois(context)) {
            Log.d("ServerPoiManager", "editPoiOnServerAddToPending FALSE because user profile is not present or disabled or can not edit permissions")
            return
        }
        context.contentResolver.insert(
            RadarContract.EditedPoiPending.CONTENT_URI,
            QueryHelper.createContentValuesForEditingPoiPending(poiEdit, AuthUtils.getLoggedUser(context).firebaseId)
        )
        PendingEditSync.schedule(context)
    }
}
