/*
 * Turns an owned inventory into a stored end time. Ad-disabling inventories set the ads-disabled
 * end time, and voice notification inventories set the voice speech end time, both through the
 * app's SharedPreferences helper.
 */
package com.talvofen.speedcam.coins

import android.content.Context
import com.talvofen.speedcam.coins.model.Inventory
import com.talvofen.speedcam.coins.model.InventoryType
import com.talvofen.speedcam.util.SharedPreferences

class PurchasingHandler {

    fun disableAdsAccordingInventory(context: Context, inventory: Inventory) {
        when(inventory.type){
            InventoryType.DISABLE_ADS_24, InventoryType.DISABLE_ADS_WEEK -> {
                // Each method checks the type again and ignores any other type. An inventory
                // without an endDate stores nothing, so any end time stored earlier is left
                // untouched.
                val value =  inventory.endDate?.toLong()
                if (value != null){
                    SharedPreferences.setAdsDisabledEndTime(context, value)
                }
            }
            else -> {

            }
        }
    }

    fun enableVoiceNotificationAccordingInventory(context: Context, inventory: Inventory) {
        when(inventory.type){
            InventoryType.ENABLE_VOICE_NOTIFICATION -> {
                // endDate is converted to Long before storing, as in the ads path.
                val value =  inventory.endDate?.toLong()
                if (value != null){
                    SharedPreferences.setVoiceSpeechEnabledEndTime(context, value)
                }
            }
            else -> {

            }
        }
    }
}
