/*
 * Abstract closeable coroutine element whose subclasses must supply the executor that runs their
 * work.
 */
package unnamed

import java.io.Closeable
import java.util.concurrent.Executor

abstract class KeyedCloseableExecutor :
    AppCoroutineElement(),
    Closeable, AutoCloseable {
    abstract val executor: Executor
}
