package com.talvofen.speedcam.coins.model

data class PurchaseInventoryRequest(val type: InventoryType)
