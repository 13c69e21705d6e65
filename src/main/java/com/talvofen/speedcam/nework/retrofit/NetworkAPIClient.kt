package com.talvofen.speedcam.nework.retrofit

import android.content.Context
import android.net.ConnectivityManager
import okhttp3.OkHttpClient
import com.talvofen.speedcam.util.SharedPreferences
import java.io.IOException

/**
 * The HTTP client of the retrofit calls: refuses them without a network, and sends the headers
 * that the server's other calls get (BaseConnection.addBaseHeaders), the signed-in user's id among
 * them.
 */
object NetworkAPIClient {

    class NoConnectivityException : IOException("No network connection")

    @JvmStatic
    fun create(context: Context): OkHttpClient {
        val appContext = context.applicationContext
        return OkHttpClient.Builder()
            .addInterceptor { chain ->
                val connectivity = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                if (connectivity.activeNetworkInfo?.isConnected != true) {
                    throw NoConnectivityException()
                }
                val request = chain.request().newBuilder()
                    .header("Accept", "application/json")
                    .header("user_agent", "Android")
                SharedPreferences.getUserProfileLiveData(appContext).value?.firebaseId?.let {
                    request.header("user_id", it)
                }
                chain.proceed(request.build())
            }
            .build()
    }
}
