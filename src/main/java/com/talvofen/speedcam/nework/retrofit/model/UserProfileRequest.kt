/*
 * Immutable pair of a firebaseId and a token string, compared by value.
 */
package com.talvofen.speedcam.nework.retrofit.model

data class UserProfileRequest(
    val firebaseId: String,
    val token: String
)
