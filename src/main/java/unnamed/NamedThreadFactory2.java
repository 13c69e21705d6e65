/*
 * Thread factory whose type picks a naming scheme, numbering threads from one atomic counter per
 * factory.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory2 implements ThreadFactory {
    public final int type;
    public final AtomicInteger counter;

    public NamedThreadFactory2(int type) {
        this.type = type;
        // Type 1 numbers threads from 1, and every other type numbers them from 0.
        switch (type) {
            case 1:
                this.counter = new AtomicInteger(1);
                return;
            default:
                this.counter = new AtomicInteger(0);
                return;
        }
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        // Type 0 yields arch_disk_io_0, arch_disk_io_1 and so on, while any other type yields
        // "ModernAsyncTask #n", so type 1 starts at #1. getAndIncrement keeps the numbers distinct
        // across concurrent calls.
        switch (this.type) {
            case 0:
                Thread thread = new Thread(runnable);
                thread.setName("arch_disk_io_" + this.counter.getAndIncrement());
                return thread;
            default:
                return new Thread(runnable, "ModernAsyncTask #" + this.counter.getAndIncrement());
        }
    }
}
