package unnamed

// Coroutine block that passes both values on to the owner's suspending callback
fun forwardToOwner(
    owner: PoiController,
    firstArg: PoiItem,
    secondArg: Any?
): suspend My.() -> Unit = {
    owner.itemCallback(firstArg, secondArg)
}
