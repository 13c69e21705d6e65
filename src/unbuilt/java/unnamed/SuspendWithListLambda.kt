package unnamed

class SuspendWithListLambda(
    private val owner: PurchaseProcessor,
    private val items: List<*>,
) {
    /**
     * An exception from processPurchases reaches the caller, and nothing here handles it.
     */
    suspend fun run() {
        // Process the list for the owner object
        PurchaseProcessor.processPurchases(owner, items)
    }
}
