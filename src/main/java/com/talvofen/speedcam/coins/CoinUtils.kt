/*
 * Adds a coin reward to the locally stored user profile, saves it, then starts a user sync in
 * UPDATE_USER mode. Nothing happens when no profile is loaded.
 */
package com.talvofen.speedcam.coins

import android.content.Context
import android.util.Log
import unnamed.Coins
import unnamed.UserProfile
import com.talvofen.speedcam.service.SyncUserManager
import com.talvofen.speedcam.util.SharedPreferences

fun updateCoinsForUserProfileAndSyncWithBe(context: Context, rewardAmount:Int) {
    Log.d("KKK", "updateCoinsForUserProfileAndSyncWithBe rewardAmount $rewardAmount")
    val userProfile: UserProfile? = SharedPreferences.getUserProfileLiveData(context).value
    if (userProfile == null){
        Log.d("KKK", "updateCoinsForUserProfileAndSyncWithBe Exit UserProfile is null")
        return
    }
    // The profile object read from the LiveData is changed in place. With no coins yet, a new
    // Coins gets the reward as both arguments. Otherwise the total grows and lastEarned is set: 50
    // coins plus a reward of 10 gives 60, with lastEarned 10.
    val currCoins = userProfile.coins
    if (currCoins == null){
        userProfile.coins = Coins(rewardAmount, rewardAmount)
    }else{
        currCoins.totalCoins += rewardAmount
        currCoins.lastEarned = rewardAmount
    }
    // The profile is saved before the sync is started.
    SharedPreferences.saveUserProfile(context, userProfile)

    // Sync with BE
    SyncUserManager.start(context, SyncUserManager.Mode.UPDATE_USER)
}
