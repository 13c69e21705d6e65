package com.talvofen.speedcam.coins.model

/**
 * The user's inventories, as the server lists them.
 */
data class Inventories(val data: List<Inventory>?)
