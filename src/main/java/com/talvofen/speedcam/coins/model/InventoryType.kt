package com.talvofen.speedcam.coins.model

/**
 * What coins buy, with the price in coins. The ordinals are fixed: unnamed.CoinsViewModel picks
 * its branch by them.
 */
enum class InventoryType(val cost: Int) {
    ENABLE_VOICE_NOTIFICATION(20),
    DISABLE_ADS_24(10),
    DISABLE_ADS_WEEK(50),
    INCREASE_MY_RATING_1(30)
}
