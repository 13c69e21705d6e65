/*
 * Restores inventories in a suspend lambda. It builds an InventoryService through ServiceFactory,
 * fetches every inventory, drops expired ones and sorts the rest. Each remaining inventory goes to
 * CoinsViewModel.handleInventory with the view model. Any error thrown inside is caught, mapped to
 * a localized message and logged rather than rethrown.
 */
package unnamed

import android.content.Context
import android.util.Log
import com.talvofen.speedcam.R
import com.talvofen.speedcam.coins.model.Inventories
import com.talvofen.speedcam.coins.model.Inventory
import com.talvofen.speedcam.nework.retrofit.InventoryService
import java.net.ConnectException
import retrofit2.Response

/**
 * Fetches all inventories from the server and hands the ones still active to [viewModel].
 */
class RestoreInventoriesLambda(@JvmField val context: Context, @JvmField val viewModel: CoinsViewModel) :
        suspend (Any?) -> Unit {
    override suspend fun invoke(scope: Any?) {
        kotlin.runCatching {

            val retrofit = ServiceFactory.retrofit(context, true)
            val inventoriesService: InventoryService =
                    retrofit.create(InventoryService::class.java)

            val response: Response<Inventories> = inventoriesService.getAllInventories()
            if (!response.raw().isSuccessful) {
                Log.e(
                    "XXX_CoinsViewModel",
                    "restoreAllInventories handled error " + response.errorBody()?.string()
                )
                // runCatching is inline, so this return leaves invoke itself and skips onFailure.
                // An HTTP error is only logged and does not count as a failure.
                return
            }

            // A missing body, or a body without data, ends the restore with nothing handled.
            val inventories: Inventories = response.body() ?: return
            Log.d("XXX_CoinsViewModel", "restoreAllInventories inventories " + inventories)

            val inventoryList: List<Inventory> = inventories.data ?: return

            // Drop inventories that have already expired
            val filtered = inventoryList.filter {
                // An inventory without endDate is always kept. With endDate 1000 and a current
                // time of 1500 it is dropped, since only endDates strictly in the future pass.
                if (it.endDate == null) true
                else it.endDate > System.currentTimeMillis()
            }

            val sortedInventories: List<Inventory>? = ListUtils.sortList(SortSelector(12), filtered)

            // If sorting yields null, nothing is handled. Otherwise each inventory is handled in
            // sorted order.
            sortedInventories?.forEach {
                CoinsViewModel.handleInventory(
                    viewModel,
                    context,
                    it
                )
            }
        }.onFailure { error ->

            val errorMessage = when (error)  {
                is NoConnectivityException -> {
                    Log.e("XXX_CoinsViewModel","case NoConnectivityException")
                    context.getString(R.string.no_connection_title)
                }
                is ConnectException -> {
                    Log.w("XXX_CoinsViewModel","case Servers is not available. Try Later")
                    context.getString(R.string.server_is_not_available_try_later)
                }
                else -> {
                    Log.e("XXX_CoinsViewModel","case Other", error)
                    context.getString(R.string.unknown_error_purchase_inventory)
                }
            }
            // The message is only logged, and the error is passed along for its stack trace.
            Log.e("XXX_CoinsViewModel", "restoreAllInventories exception " + " $errorMessage", error)
        }
    }
}
