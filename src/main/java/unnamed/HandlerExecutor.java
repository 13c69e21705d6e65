/*
 * Adapts an Android Handler to the Executor interface, with type choosing how execute posts each
 * task. Types 0, 2 and 3 post and ignore the result; type 1 and any other value reject a null task
 * and throw RejectedExecutionException when post returns false, as it does once the handler's
 * looper is quitting.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class HandlerExecutor implements Executor {
    public final int type;

    public final Handler handler;

    public HandlerExecutor(Handler handler, int type) {
        this.type = type;
        this.handler = handler;
    }

    /**
     * Whatever the type, this constructor always binds the handler to the main looper.
     */
    public HandlerExecutor(int type) {
        this.type = type;
        switch (type) {
            case 3:
                handler = new Handler(Looper.getMainLooper());
                break;
            default:
                handler = new Handler(Looper.getMainLooper());
                break;
        }
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (type) {
            case 0:
                handler.post(runnable);
                return;
            case 1: {
                // getClass throws NullPointerException for a null task before anything is posted.
                runnable.getClass();
                Runnable runnable2 = runnable;
                Handler handler = this.handler;
                if (!handler.post(runnable2)) {
                    throw new RejectedExecutionException(handler + " is shutting down");
                }
                return;
            }
            case 2:
                handler.post(runnable);
                return;
            case 3:
                handler.post(runnable);
                return;
            default: {
                runnable.getClass();
                Runnable runnable2 = runnable;
                Handler handler = this.handler;
                if (!handler.post(runnable2)) {
                    throw new RejectedExecutionException(handler + " is shutting down");
                }
                return;
            }
        }
    }
}
