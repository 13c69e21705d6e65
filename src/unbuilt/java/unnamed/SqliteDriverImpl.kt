/*
 * Adapts a Transaction to SqlConnection: close delegates to it, and prepare picks the statement
 * class from how the SQL text starts.
 */
package unnamed

import java.io.IOException
import java.util.Locale

/**
 * Prepares statements on a [Transaction].
 */
class SqliteDriverImpl(val db: Transaction) : SqlConnection {

    @Override
    @kotlin.Throws(IOException::class)
    override fun close() {
        db.close()
    }

    @Override
    override fun prepare(sql: String): SqlStatement {
        val v: Transaction = db
        val trimmed = StringFunctions.trimmed(sql).toString()
        // Trimmed SQL shorter than three characters always becomes an OtherStatement.
        if (trimmed.length >= 3) {
            // Upper-cased with Locale.ROOT, so "  select 1" trims to a "SEL" prefix and yields a
            // SelectStatement; the untrimmed text is still what the statement receives.
            when (trimmed.substring(0, 3).uppercase(Locale.ROOT)) {
                "SEL", "WIT", "PRA" -> {

                    // Selects, PRAGMA and WITH statements can return values
                    val statement = SelectStatement(v, sql)
                    statement.bindingTypes = IntArray(0)
                    statement.longBindings = LongArray(0)
                    statement.doubleBindings = DoubleArray(0)
                    statement.stringBindings = emptyArray()
                    statement.blobBindings = emptyArray()
                    return statement
                }
            }
        }
        return OtherStatement(v, sql)
    }
}
