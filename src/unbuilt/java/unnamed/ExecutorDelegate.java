/*
 * Default execute2 casts the implementor to ProviderFactory3 and runs the command on its
 * QueuedExecutor.
 */
package unnamed;

public interface ExecutorDelegate {
    default void execute2(Runnable command) {
        ((QueuedExecutor) ((ProviderFactory3) this).executor).execute(command);
    }
}
