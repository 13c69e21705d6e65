package com.talvofen.speedcam.nework.retrofit

import android.content.Context
import com.talvofen.speedcam.util.NetworkUtils
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The retrofit services of the app's server.
 */
object APIProvider {

    private fun retrofit(context: Context): Retrofit = Retrofit.Builder()
        .baseUrl(NetworkUtils.getServerUrl() + "/")
        .client(NetworkAPIClient.create(context))
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    @JvmStatic
    fun getCoinService(context: Context): InventoryService = retrofit(context).create(InventoryService::class.java)

    @JvmStatic
    fun getUserProfileService(context: Context): UserProfileService = retrofit(context).create(UserProfileService::class.java)

    @JvmStatic
    fun getPoiMessagesService(context: Context): PoiMessagesService = retrofit(context).create(PoiMessagesService::class.java)
}
