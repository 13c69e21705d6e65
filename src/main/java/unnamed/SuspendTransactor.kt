/*
 * Declares a closeable source of suspending transactions that take a flag and a block and return a
 * result.
 */
package unnamed

public interface SuspendTransactor : AutoCloseable {
    public suspend fun withTransaction(
            flag: Boolean,
            block: suspend (Any?) -> Any?
    ): Any?
}
