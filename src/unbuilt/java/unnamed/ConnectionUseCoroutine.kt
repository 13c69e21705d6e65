/*
 * Wraps the block with its transaction and read-only flags and runs it through the database's
 * useConnection.
 */
package unnamed

suspend fun <R> ConnectionUseCoroutine(db: WorkDatabase2, isReadOnly: Boolean, inTransaction: Boolean, block: (connection: Any?) -> R): R {
    val blockCallable = UseConnectionBlock(db, null, block, inTransaction, isReadOnly)
    return db.useConnection(isReadOnly, blockCallable)
}
