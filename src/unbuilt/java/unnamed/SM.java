/*
 * Posts request results and errors to an executor. Each post first adds a marker to the request,
 * then queues a Gw task holding the request, the response and an optional runnable. The Handler
 * constructor wraps its handler in a yc executor.
 */
package unnamed;

import android.os.Handler;

import java.util.concurrent.Executor;

/**
 * Delivers responses and errors.
 */
public final class SM implements wR0 {

    public final Executor a;

    public SM(Handler handler) {
        a = new yc(handler, 2);
    }

    /**
     * Creates a new response delivery interface.
     *
     * @param executor For running delivery tasks
     */
    public SM(Executor executor) {
        a = executor;
    }

    @Override
    public final void postResponse(iQ0 request, sR0 response) {
        postResponse(request, response, null);
    }

    @Override
    public final void postResponse(iQ0 request, sR0 response, Runnable runnable) {
        // Only the response path marks the request delivered, and it does so before the task is
        // queued; errors just add a marker.
        request.markDelivered();
        request.addMarker("post-response");
        a.execute(new Gw(request, response, runnable, 3));
    }

    @Override
    public final void postError(iQ0 request, sj1 error) {
        request.addMarker("post-error");
        // The error is wrapped in an sR0 so that both paths queue the same kind of Gw task.
        sR0 response = new sR0(error);
        a.execute(new Gw(request, response, /* runnable= */ null, 3));
    }
}
