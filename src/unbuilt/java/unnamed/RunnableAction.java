/*
 * Adapts a Runnable into an Action whose run simply delegates to it.
 */
package unnamed;

public final class RunnableAction extends Action {
    public final Runnable runnable;

    public RunnableAction(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void run() {
        runnable.run();
    }
}
