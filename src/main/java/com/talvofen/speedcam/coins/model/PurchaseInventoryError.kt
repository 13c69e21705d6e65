package com.talvofen.speedcam.coins.model

/**
 * Why a purchase failed: the server's error code, the HTTP status (1000 when no answer came) and
 * a message for the user.
 */
data class PurchaseInventoryError(val errorCode: Int, val code: Int, val message: String?)
