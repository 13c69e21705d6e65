/*
 * Immutable pairing of an EventHistoryStore with an Executor, both fixed at construction.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ExecutorHolder {
    public final EventHistoryStore engine;
    public final Executor executor;

    public ExecutorHolder(EventHistoryStore engine, Executor executor) {
        this.engine = engine;
        this.executor = executor;
    }
}
