/*
 * Deletes a POI on the IntentService worker thread and then sends a local broadcast with the
 * action ACTION_ON_POI_DELETED. An intent carrying EXTRA_LOCAL_ID only runs the repository call
 * for that id and echoes the id back. Any other intent is read as a POI id, an online flag and an
 * optional comment. It first queues a server-side delete when the logged-in user may delete POIs,
 * then removes the POI locally, and echoes the flag. Every suspend call is wrapped in runBlocking,
 * so all work ends before the broadcast goes out.
 */
package com.talvofen.speedcam.service

import android.app.IntentService
import android.content.Intent
import android.util.Log
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking
import unnamed.OnlinePoiController
import unnamed.PendingSyncScheduler
import unnamed.RadarRepository
import unnamed.addPendingDeletePoiSuspend
import unnamed.deletePoi
import unnamed.loadPoisSuspend
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.talvofen.speedcam.util.AuthUtils

class DeletePoiService : IntentService("DeletePoiService") {
    companion object {
        private const val TAG = "DeletePoiService"
    }
    override fun onHandleIntent(intent: Intent?){
        val broadcastIntent = Intent()
        broadcastIntent.action = "ACTION_ON_POI_DELETED"
        // Intents without extras throw here because of the !!; which of the two request forms runs
        // depends only on whether this key is present.
        if(intent!!.getExtras()!!.containsKey("EXTRA_LOCAL_ID")) {
            val localId = intent!!.getStringExtra("EXTRA_LOCAL_ID")!!
            val repository = RadarRepository.getInstance(applicationContext)

            //wait for result
            runBlocking(EmptyCoroutineContext) {
                // runBlocking holds the worker thread until the suspend call returns, so the
                // result broadcast is always sent afterwards.
                repository.loadPoisSuspend(localId)
            }
            broadcastIntent.putExtra("EXTRA_LOCAL_ID", localId)
        } else {
            // getLong gives 0 when the key is missing, so an intent without an id goes on with poi
            // id 0.
            val poiId = intent!!.getExtras()!!.getLong("extra_poi_id")
            val isOnlinePoi = intent!!.getExtras()!!.getBoolean("extra_is_online_poi", false)
            val pendingComment = intent!!.getExtras()!!.getString("extra_comment")
            Log.d(TAG, "onHandleIntent poiId:$poiId, isOnlinePoi:$isOnlinePoi, comment: $pendingComment")

            //queue the deletion for the server if the user may delete POIs
            val context = applicationContext
            Log.d("ServerPoiManager", "deletePoiFromServerAddToPending")
            val userProfile = AuthUtils.getLoggedUser(context)
            // All four checks must pass. If any fails, nothing is queued for the server, but the
            // local deletion below still runs.
            if (userProfile != null && userProfile.firebaseId != null && !userProfile.disabled && userProfile.canDeletePois) {
                val pendingRepository = RadarRepository.getInstance(context)
                val userId = userProfile.firebaseId
                runBlocking(EmptyCoroutineContext) {
                    pendingRepository.addPendingDeletePoiSuspend(poiId, isOnlinePoi, userId, pendingComment)
                }
                Log.d("ServerPoiManager", "deletePoiFromServerAddToPending insert result: done")
                // The sync is scheduled only after the blocking insert of the pending entry has
                // returned.
                PendingSyncScheduler.schedule(context)
            } else {
                Log.d(
                    "ServerPoiManager",
                    "deletePoiFromServerAddToPending FALSE because user profile is not present or disabled of has not any right for delete POIs"
                )
            }

            //delete from local DB
            if (isOnlinePoi) {
                Log.d(TAG, "onHandleIntent case 1")

                //online POI
                OnlinePoiController.getInstance(applicationContext).deleteFromDb(poiId)
            } else {
                Log.d(TAG, "onHandleIntent case 2")

                //local user POI
                val poiRepository = RadarRepository.getInstance(applicationContext)

                //delete POI from DB
                runBlocking {
                    poiRepository.deletePoi(poiId)
                }
            }
            // Receivers can tell the two request forms apart by which extra the broadcast carries.
            broadcastIntent.putExtra("extra_is_online_poi", isOnlinePoi)
        }
        Log.d(TAG, "onHandleIntent before sending result broadcast  with action ACTION_ON_POI_DELETED")
        // LocalBroadcastManager delivers only to receivers registered inside this app's process.
        LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(broadcastIntent)
    }
}
