/*
 * Stores the end time of a purchased inventory item in the default shared preferences.
 * handleInventory takes the view model, a Context and an Inventory, picks a preference key from
 * the item's type and writes endDate there; other types, or an item with no end date, leave
 * preferences untouched.
 */
package unnamed

import android.content.Context
import android.preference.PreferenceManager
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talvofen.speedcam.coins.model.Inventory
import com.talvofen.speedcam.coins.model.InventoryType

class CoinsViewModel : ViewModel() {
    val gson: com.google.gson.a = GsonProvider().create()
    val mapper: InventoryHandler = InventoryHandler(11)
    val liveData: MutableLiveData<Any?> = MutableLiveData()

    companion object {
        @JvmStatic
        fun handleInventory(viewModel: CoinsViewModel, ctx: Context, inventory: Inventory) {
            Log.d("XXX_CoinsViewModel", "handleInventory $inventory")

            // The ordinal chooses a branch, then the constant is checked again, so a value is
            // stored only if both agree. A null type throws NullPointerException here, and an
            // ordinal outside 0 to 3 throws NoWhenBranchMatchedException.
            when (inventory.type!!.ordinal) {
                1, 2 -> {
                    when (inventory.type) {
                        InventoryType.DISABLE_ADS_24, InventoryType.DISABLE_ADS_WEEK -> {
                            val endDate = inventory.endDate
                            if (endDate != null) {
                                val end = endDate.toLong()
                                // commit() writes synchronously on the calling thread. A missing
                                // endDate keeps any earlier stored end time.
                                PreferenceManager.getDefaultSharedPreferences(ctx).edit()
                                    .putLong("key_ads_disable_end_time_timestamp", end).commit()
                            }
                        }
                        else -> {
                        }
                    }
                }
                3 -> {
                }
                0 -> {
                    when (inventory.type) {
                        InventoryType.ENABLE_VOICE_NOTIFICATION -> {
                            val endDate = inventory.endDate
                            if (endDate != null) {
                                val end = endDate.toLong()
                                PreferenceManager.getDefaultSharedPreferences(ctx).edit()
                                    .putLong("key_voice_speech_enabled_end_time_timestamp", end).commit()
                            }
                        }
                        else -> {
                        }
                    }
                }
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }
}
