/*
 * Serves transactions and statements over a single SqliteDriverImpl. withTransaction hands off to
 * executeTransaction, which opens a transaction of the requested type on database.db and runs the
 * block with a DelegatingFlow receiver. It marks success only when the block returns and always
 * ends the transaction afterwards.
 */
package unnamed

import kotlin.NoWhenBranchMatchedException

internal class TransactionExecutor(
      private val database: SqliteDriverImpl,
) : TransactionRunner, DatabaseProvider {
   override suspend fun <R> withTransaction(
         transactionType: TransactionType,
         block: suspend Transaction.() -> R,
   ): R = executeTransaction(transactionType, block)

   override suspend fun isOpen(): Boolean = database.db.isOpen

   /**
    * use closes the prepared statement after block returns or throws.
    */
   override suspend fun <R> useConnection(
         sql: String,
         block: (DatabaseStatement) -> R,
   ): R = database.prepare(sql).use { statement ->
         block(statement)
   }

   override fun getDatabase(): DatabaseConnection = database

   private suspend fun <R> executeTransaction(
         transactionType: TransactionType,
         transaction: suspend Transaction.() -> R,
   ) : R {
      val db = database.db
      if (db.isOpen) {}
      db.run {
         when (transactionType) {
            TransactionType.DEFERRED -> beginDeferred()
            TransactionType.IMMEDIATE -> beginImmediate()
            TransactionType.EXCLUSIVE -> beginExclusive()
            else -> throw NoWhenBranchMatchedException()
         }
      }
      // The transaction is always ended, whether the block succeeds or throws.
      try {
         val result = transaction(DelegatingFlow(this, 1))
         // When the block throws, this call is skipped, so endTransaction runs without the success
         // mark.
         db.setTransactionSuccessful()
         return result
      } finally {
         db.endTransaction()
         if (db.isOpen) {}
      }
   }
}
