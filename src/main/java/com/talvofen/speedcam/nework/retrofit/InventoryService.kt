package com.talvofen.speedcam.nework.retrofit

import com.talvofen.speedcam.coins.model.Inventories
import com.talvofen.speedcam.coins.model.Inventory
import com.talvofen.speedcam.coins.model.PurchaseInventoryRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * The server's coin calls: spending coins on an inventory, and the user's inventories.
 */
interface InventoryService {
    @POST("v1/inventories/purchase")
    suspend fun purchaseInventory(@Body request: PurchaseInventoryRequest): Response<Inventory>

    @GET("v1/inventories")
    suspend fun getAllInventories(): Response<Inventories>
}
