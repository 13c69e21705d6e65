package com.talvofen.speedcam.coins.model

/**
 * An inventory bought with coins; endDate (milliseconds) is when it ends, null for one that lasts.
 */
data class Inventory(val type: InventoryType, val endDate: Long?)
