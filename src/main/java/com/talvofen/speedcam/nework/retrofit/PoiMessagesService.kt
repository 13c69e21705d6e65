package com.talvofen.speedcam.nework.retrofit

import com.talvofen.speedcam.export.messages.GetMessageRequest
import com.talvofen.speedcam.export.messages.NewPoiMessageRequest
import com.talvofen.speedcam.export.messages.PoiMessage
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The comments of a POI on the app's server (Landing's POI sheet).
 */
interface PoiMessagesService {
    @POST("v1/getMessagesForPOI")
    fun getMessagesForPOI(@Body request: GetMessageRequest): Call<List<PoiMessage>>

    @POST("v1/addMessage")
    fun addMessage(@Body request: NewPoiMessageRequest): Call<PoiMessage>
}
