/*
 * Sends an inventory purchase through Retrofit and posts the outcome to the view model's liveData
 * as a CoinsViewState. A failed HTTP response becomes a PurchaseInventoryError parsed from the
 * error body, or a fallback built from the HTTP code. A successful one logs an analytics event,
 * applies the inventory through handleInventory and ContextAction, then posts it. Thrown
 * exceptions become a localized message with code 1000. Every posted state has isLoading false.
 */
package unnamed

import android.content.Context
import android.util.Log
import com.talvofen.speedcam.R
import com.talvofen.speedcam.coins.model.InventoryType
import com.talvofen.speedcam.coins.model.PurchaseInventoryError
import com.talvofen.speedcam.coins.model.PurchaseInventoryRequest
import com.talvofen.speedcam.nework.retrofit.InventoryService
import java.net.ConnectException

/**
 * Buys [inventoryType] and posts the resulting state or error to [liveData].
 */
suspend fun CoinsViewModel.purchaseInventory(appContext: Context, inventoryType: InventoryType) {
    try {
        val result = ServiceFactory.retrofit(appContext, true)
            .create(InventoryService::class.java)
            .purchaseInventory(
                PurchaseInventoryRequest(inventoryType)
            )
        // Judges success by the raw HTTP status, not by whether a body parsed.
        if (!result.raw().isSuccessful) {
            val errorBodyStr = result.errorBody()?.string()
            Log.d("XXX_CoinsViewModel", "purchaseInventory error $errorBodyStr")
            // The fallback applies when the error body is absent or fails to deserialize, since
            // the inner catch yields null. For example, a 500 with an unparseable body gives
            // PurchaseInventoryError(0, 500, unknown-error text).
            val purchaseInventoryError = errorBodyStr
                ?.let { body ->
                    try {
                        return@let gson.deserialize(
                            PurchaseInventoryError::class.java,
                            body
                        )
                    } catch (e: Throwable) {
                        e.printStackTrace()
                        null
                    }
                } ?: PurchaseInventoryError(
                0,
                result.raw().code,
                appContext.getString(R.string.unknown_error_purchase_inventory)
            )
            liveData.postValue(
                CoinsViewState(
                    data = null,
                    isLoading = false,
                    purchaseInventoryError = purchaseInventoryError
                )
            )
            return
        }
        Log.d("XXX_CoinsViewModel", "purchaseInventory result $result")

        // A successful response with an empty body returns without posting anything, so liveData
        // keeps its previous state.
        val inventory = result.body() ?: return
        // The event name appends the type name, such as "COIN_SPEND" followed by
        // inventory.type.name.
        AnalyticsLogger.logEvent(appContext, "coins_category", "COIN_SPEND" + inventory.type.name)
        handleInventory(appContext, inventory)
        ContextAction(19).execute(appContext)

        liveData.postValue(
            CoinsViewState(
                data = inventory,
                isLoading = false
            )
        )
    } catch (e: Throwable) {
        Log.e("XXX_CoinsViewModel", "purchaseInventory exception $e")
        // NoConnectivityException is tested before ConnectException. Anything else gets the
        // generic purchase error text.
        val message = when (e) {
            is NoConnectivityException -> {
                Log.e("XXX_CoinsViewModel", "case NoConnectivityException")
                appContext.getString(R.string.no_connection_title)
            }
            is ConnectException -> {
                Log.w("XXX_CoinsViewModel", "case Servers is not available. Try Later")
                appContext.getString(R.string.server_is_not_available_try_later)
            }
            else -> {
                Log.e("XXX_CoinsViewModel", "case Other", e)
                appContext.getString(R.string.unknown_error_purchase_inventory)
            }
        }
        // Exceptions always report code 1000, never an HTTP code.
        val purchaseInventoryError = PurchaseInventoryError(0, 1000, message)
        liveData.postValue(
            CoinsViewState(
                data = null,
                isLoading = false,
                purchaseInventoryError = purchaseInventoryError
            )
        )
    }
}
