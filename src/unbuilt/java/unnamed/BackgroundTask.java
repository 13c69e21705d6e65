/*
 * Wraps a TaskHost so it can run on a shared thread pool and hand its result to the main thread.
 * run() just calls the host's runTask(). postResult() queues a message carrying this task and its
 * result on a handler bound to the main looper.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class BackgroundTask implements Runnable {
    public static final ThreadPoolExecutor DEFAULT_EXECUTOR;
    public static ResultHandler mainHandler = null;
    public static volatile ThreadPoolExecutor executor;
    public volatile int state;

    public final TaskHost task;
    public final AtomicBoolean started = new AtomicBoolean();
    public final AtomicBoolean cancelled = new AtomicBoolean();
    public final TaskCallable cancellationHandler = new TaskCallable(this, 4);
    public final TaskFutureWrapper subscriber = new TaskFutureWrapper(this, this.cancellationHandler, 1);
    public final CountDownLatch completionLatch = new CountDownLatch(1);

    static {
        NamedThreadFactory2 namedThreadFactory2 = new NamedThreadFactory2(1);
        // The pool keeps 5 core threads and grows to 128, lets extra threads sit idle for 1
        // second, and queues at most 10 waiting tasks; executor starts out as this pool.
        DEFAULT_EXECUTOR = new ThreadPoolExecutor(5, 128, 1, TimeUnit.SECONDS, new LinkedBlockingQueue(10), namedThreadFactory2);
        executor = DEFAULT_EXECUTOR;
    }

    public BackgroundTask(TaskHost fc) {
        this.task = fc;
        this.state = 1;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.task.runTask();
    }

    public void postResult(Object result) {
        Handler handler;
        // The main-thread handler is created lazily under the class lock, so every task shares one
        // instance.
        synchronized (BackgroundTask.class) {
            if (mainHandler == null) {
                mainHandler = new ResultHandler(Looper.getMainLooper(), 0);
            }
            handler = mainHandler;
        }
        // Message code 1 carries a ResultMessage that pairs this task with result.
        handler.obtainMessage(1, new ResultMessage(this, result)).sendToTarget();
    }
}
