/*
 * Wraps a TaskHandle in an AbstractOwnableSynchronizer so setOwner can record a thread as its
 * exclusive owner; run does nothing and toString delegates to the wrapped task.
 */
package unnamed;

import java.util.concurrent.locks.AbstractOwnableSynchronizer;

public final class ThreadOwnedTask extends AbstractOwnableSynchronizer implements Runnable {
    public final TaskHandle task;

    public ThreadOwnedTask(TaskHandle taskHandle) {
        this.task = taskHandle;
    }

    @Override
    public final void run() {}

    @Override
    public final String toString() {
        return task.toString();
    }

    public static void setOwner(ThreadOwnedTask ownedTask, Thread thread) {
        ownedTask.setExclusiveOwnerThread(thread);
    }
}
