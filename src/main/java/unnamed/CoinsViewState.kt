/*
 * Immutable state value: purchased inventory (null unless given), a loading flag and any purchase
 * error.
 */
package unnamed

import com.talvofen.speedcam.coins.model.Inventory
import com.talvofen.speedcam.coins.model.PurchaseInventoryError

data class CoinsViewState(
    val purchasedInventory: Inventory? = null,
    val isLoading: Boolean,
    val purchaseError: PurchaseInventoryError?
)
