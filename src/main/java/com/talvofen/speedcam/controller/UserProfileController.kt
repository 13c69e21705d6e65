package com.talvofen.speedcam.controller

import android.content.Context
import android.util.Log
import com.talvofen.speedcam.nework.retrofit.APIProvider
import com.talvofen.speedcam.nework.retrofit.model.UserProfileRequest
import com.talvofen.speedcam.util.SharedPreferences
import unnamed.UserProfile

/**
 * Fetches the signed-in user's profile from the server, where coins change, and keeps it.
 */
class UserProfileController {

    suspend fun fetchCurrentUserProfile(context: Context): UserProfile? {
        Log.d("UserProfileController", "fetchCurrentUserProfile")
        // With no cached profile this returns null before any network call. Only a non-null
        // fetched profile replaces the stored one.
        val currentProfile = SharedPreferences.getUserProfileLiveData(context).value ?: return null
        val fetchedProfile = APIProvider.getUserProfileService(context)
            .getUserProfile(UserProfileRequest(currentProfile.firebaseId, currentProfile.token))
        return fetchedProfile?.also { SharedPreferences.saveUserProfile(context, it) }
    }
}
