/*
 * Buys inventory items through the coin service and restores ones the user already owns, applying
 * each through PurchasingHandler. purchaseInventory posts a loading state and calls the service on
 * the IO dispatcher. On success it tracks the spend, applies the item, refetches the user profile
 * and posts the purchased item. On failure it posts a PurchaseInventoryError, built from the error
 * body or from a local message. restoreAllInventories reapplies inventories that are still running
 * and only logs failures.
 */
package com.talvofen.speedcam.coins

import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.talvofen.speedcam.R
import com.talvofen.speedcam.coins.model.Inventory
import com.talvofen.speedcam.coins.model.InventoryType
import com.talvofen.speedcam.coins.model.PurchaseInventoryError
import com.talvofen.speedcam.coins.model.PurchaseInventoryRequest
import com.talvofen.speedcam.controller.UserProfileController
import com.talvofen.speedcam.nework.retrofit.APIProvider
import com.talvofen.speedcam.nework.retrofit.NetworkAPIClient
import com.talvofen.speedcam.util.GAUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.net.ConnectException

class CoinsViewModel : ViewModel() {

    /**
     * Every state is posted as a new object, so any field that isn't set falls back to its
     * default. The loading state, for example, clears an earlier error or purchased item.
     */
    data class CoinsViewState(
        val purchasedInventory: Inventory? = null,
        val isLoading: Boolean = false,
        val purchaseError: PurchaseInventoryError? = null
    )

    /**
     * Shared by purchase and restore; the handler holds no state of its own.
     */
    private val  purchasingHandler = PurchasingHandler()
    /**
     * Written only with postValue, because updates come from a coroutine on the IO dispatcher.
     */
    val uiState = MutableLiveData<CoinsViewState>()

    /**
     * Used only to parse the error body of a failed purchase into a PurchaseInventoryError.
     */
    private val gson: Gson = GsonBuilder().create()

    companion object {
        const val TAG = "XXX_CoinsViewModel"
    }

    /**
     * Both ad-disabling types go to the ads path and voice notification goes to the voice path.
     * Any other type is ignored.
     */
    private fun handleInventory(context: Context, inventory: Inventory){
        Log.d(TAG, "handleInventory $inventory")
        when (inventory.type) {
            InventoryType.DISABLE_ADS_24, InventoryType.DISABLE_ADS_WEEK -> purchasingHandler.disableAdsAccordingInventory(context, inventory)
            InventoryType.ENABLE_VOICE_NOTIFICATION -> purchasingHandler.enableVoiceNotificationAccordingInventory(context, inventory)
            else -> {}
        }
    }

    private fun trackInAnalytics(context: Context, type: InventoryType) {
        // The type name is appended to COIN_SPEND with no separator, e.g.
        // COIN_SPENDDISABLE_ADS_24.
        GAUtils.sendEvent(context, "coins_category", "COIN_SPEND${type.name}")
    }

    fun purchaseInventory(context: Context, inventoryType: InventoryType){
        Log.d(TAG, "purchaseInventory type $inventoryType")
        // Start Loader
        uiState.postValue(CoinsViewState(isLoading = true))
        viewModelScope.launch(Dispatchers.IO) {
            try {
               val coinService = APIProvider.getCoinService(context)
                val request = PurchaseInventoryRequest(inventoryType)
                val result = coinService.purchaseInventory(request)

                // For a failed response, the error body is read once as a string, then parsed.
                if (!result.isSuccessful) {
                    val errorBodyJson = result.errorBody()?.string()
                    Log.d(TAG, "purchaseInventory error $errorBodyJson")
                    var parsedError: PurchaseInventoryError? = null
                    errorBodyJson?.let {
                        try {
                            // A body that doesn't parse as PurchaseInventoryError throws here; the
                            // exception is caught and parsedError stays null.
                            parsedError = gson.fromJson(it, PurchaseInventoryError::class.java)
                        } catch (t : Throwable) {
                            t.printStackTrace()
                        }
                    }

                    if (parsedError == null){
                        // The fallback error passes 0 first, then the HTTP status code, then a
                        // localized generic message.
                        parsedError = PurchaseInventoryError(0, result.code(), context.getString((R.string.unknown_error_purchase_inventory)))
                    }
                    uiState.postValue(CoinsViewState(isLoading = false, purchaseError = parsedError))
                } else{
                    Log.d(TAG, "purchaseInventory result ${result}")
                    val purchaseInventory: Inventory? = result.body()
                    if (purchaseInventory != null) {
                        // The purchase is tracked and applied locally before the profile refetch
                        // and before the success state is posted. So the handler calls have
                        // returned by the time observers see purchasedInventory.
                        trackInAnalytics(context, purchaseInventory.type)
                        handleInventory(context, purchaseInventory)

                        // Fetch Updated CoinProfile
                        val userProfileController = UserProfileController()
                        // A new UserProfileController is created for each purchase, and the
                        // refetch is called before the success state is posted.
                        userProfileController.fetchCurrentUserProfile(context)

                        uiState.postValue(CoinsViewState(isLoading = false, purchasedInventory = purchaseInventory))
                    }
                }

            } catch (t : Throwable) {
                Log.e(TAG, "purchaseInventory exception $t")
                // Exceptions thrown anywhere in the block end up here. This includes building the
                // service, the call itself and the local handling after success. Each is mapped by
                // type to a localized message.
                val errorReason =
                when (t) {
                    is NetworkAPIClient.NoConnectivityException -> {
                        Log.e(TAG, "case NoConnectivityException")
                        context.getString(R.string.no_connection_title)
                    }
                    is ConnectException -> {
                        Log.w(TAG,"case Servers is not available. Try Later")
                        context.getString(R.string.server_is_not_available_try_later)
                    }
                    else -> {
                        Log.e(TAG,"case Other",t)
                        context.getString(R.string.unknown_error_purchase_inventory)
                    }
                }
               // Thrown failures use code 1000, while the fallback for an unparsed error body
               // carries the HTTP status code.
               uiState.postValue(CoinsViewState(isLoading = false, purchaseError = PurchaseInventoryError(0, 1000, errorReason )))
            }
        }
    }

    fun restoreAllInventories(context: Context){
        Log.d(TAG, "restoreAllInventories")
        // Restore posts nothing to uiState, so observers see neither loading nor errors for it.
        viewModelScope.launch(Dispatchers.IO) {
           try {
               val coinService = APIProvider.getCoinService(context)
               val result = coinService.getAllInventories()
               if (result.isSuccessful){
                   result.body()?.let {
                       Log.d(TAG, "restoreAllInventories inventories $it")
                       // Sorting by endDate is stable and puts null end dates first. As a result,
                       // among inventories of one kind, the one ending latest is handed to
                       // PurchasingHandler last.
                       it.data?.let { inventories ->
                           inventories
                               .filter {   inventory ->
                                            //Skip Inventories with ended time
                                            if (inventory.endDate != null && inventory.endDate <= System.currentTimeMillis()){
                                                false
                                            } else {
                                                true
                                            }
                               }
                               .sortedBy {   inventory ->
                                // First apply older inventories
                                inventory.endDate
                           }
                               .forEach { inventory ->
                                handleInventory(context, inventory)
                            }
                       }
                   }
               } else {
                   // A failed response is only logged.
                   Log.e(TAG, "restoreAllInventories handled error ${result.errorBody()?.string()}" )
               }
           } catch (t : Throwable){
               // The message is built only for the log line below.
               val errorReason =  when (t) {
                   is NetworkAPIClient.NoConnectivityException -> {
                       Log.e(TAG, "case NoConnectivityException")
                       context.getString(R.string.no_connection_title)
                   }
                   is ConnectException -> {
                       Log.w(TAG,"case Servers is not available. Try Later")
                       context.getString(R.string.server_is_not_available_try_later)
                   }
                   else -> {
                       Log.e(TAG,"case Other",t)
                       context.getString(R.string.unknown_error_purchase_inventory)
                   }
               }
               Log.e(TAG, "restoreAllInventories exception  $errorReason", t)
           }
        }
    }
}
