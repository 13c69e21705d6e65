package unnamed

// Suspend block that collects the inventory flow of this owner
fun ViewModelOwner.collectInventory(): suspend (My) -> Unit = {
    inventoryFlow.collect(InventoryCollector(this, 1))
}
