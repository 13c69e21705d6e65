package com.talvofen.speedcam.nework.retrofit

import com.talvofen.speedcam.nework.retrofit.model.UserProfileRequest
import retrofit2.http.Body
import retrofit2.http.POST
import unnamed.UserProfile

/**
 * The server's copy of the signed-in user's profile.
 */
interface UserProfileService {
    @POST("v1/userProfile")
    suspend fun getUserProfile(@Body request: UserProfileRequest): UserProfile?
}
