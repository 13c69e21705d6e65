/*
 * Scheduler that runs work on the thread behind a given Android Handler, with each worker wrapping
 * that same handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.TimeUnit;

public final class HandlerScheduler extends Dependency {
    public final Handler handler;

    public HandlerScheduler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public final Scheduler newWorker() {
        return new HandlerWorker(handler);
    }

    @Override
    public final Disposable scheduleDirect(Runnable run) {
        TimeUnit unit = TimeUnit.NANOSECONDS;
        if (unit == null) {
            throw new NullPointerException("unit == null");
        }
        // The runnable is wrapped so it can be returned as a Disposable. It is then posted as a
        // message with a zero-millisecond delay, so it runs when the handler's looper dispatches
        // it.
        ScheduledRunnable scheduled = new ScheduledRunnable(handler, run);
        Handler handler = this.handler;
        handler.sendMessageDelayed(Message.obtain(handler, scheduled), unit.toMillis(0L));
        return scheduled;
    }
}
