/*
 * Runnable that calls the worker's process method while holding the worker's lock object, so it
 * never overlaps other code synchronized on that object. Both kind branches do the same thing.
 */
package unnamed;

public final class LockedTask implements Runnable {
    public final SynchronizedWorker owner;
    public final int kind;

    public LockedTask(SynchronizedWorker worker, int n) {
        this.kind = n;
        this.owner = worker;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                SynchronizedWorker worker = this.owner;
                Object object = worker.lock;
                synchronized (object) {
                    worker.process();
                    return;
                }
            }
        }
        SynchronizedWorker worker = this.owner;
        Object object = worker.lock;
        synchronized (object) {
            worker.process();
            return;
        }
    }
}
