/*
 * Callable that builds a TopicSubscriber around a shared PendingEventQueue. The queue is looked up
 * through a static weak reference under the PendingEventQueue class lock, so concurrent calls get
 * the same instance while it is still reachable. Once the queue has been collected, the next call
 * creates a fresh one from the app's shared preferences and the given executor, then publishes it.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.messaging.FirebaseMessaging;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public final class InstanceIdCallable implements Callable {
    public final Context context;
    public final ScheduledThreadPoolExecutor executor;
    public final FirebaseMessaging messaging;
    public final TokenStore tokenStore;
    public final StateHolder completionHelper;

    public InstanceIdCallable(Context context, ScheduledThreadPoolExecutor scheduledThreadPoolExecutor, FirebaseMessaging firebaseMessaging, TokenStore tokenStore, StateHolder completionHelper) {
        this.context = context;
        this.executor = scheduledThreadPoolExecutor;
        this.messaging = firebaseMessaging;
        this.tokenStore = tokenStore;
        this.completionHelper = completionHelper;
    }

    @Override
    public final Object call() {
        Context context2 = this.context;
        ScheduledThreadPoolExecutor scheduledThreadPoolExecutor = this.executor;
        FirebaseMessaging firebaseMessaging = this.messaging;
        TokenStore tokenStore2 = this.tokenStore;
        StateHolder completionHelper2 = this.completionHelper;
        PendingEventQueue pendingEventQueue;
        synchronized (PendingEventQueue.class) {
            Reference reference = PendingEventQueue.instanceRef;
            if (reference != null) {
                pendingEventQueue = (PendingEventQueue) reference.get();
            } else {
                pendingEventQueue = null;
            }
            // A null reference and a collected referent are handled alike. The store is attached
            // under the new queue's own lock before the weak reference to it is published.
            if (pendingEventQueue == null) {
                SharedPreferences sharedPreferences = context2.getSharedPreferences("com.google.android.gms.appid", 0);
                pendingEventQueue = new PendingEventQueue(sharedPreferences, scheduledThreadPoolExecutor);
                synchronized (pendingEventQueue) {
                    pendingEventQueue.store = ContextHolder.create(sharedPreferences, scheduledThreadPoolExecutor);
                }
                PendingEventQueue.instanceRef = new WeakReference<>(pendingEventQueue);
            }
        }
        return new TopicSubscriber(firebaseMessaging, tokenStore2, pendingEventQueue, completionHelper2, context2, scheduledThreadPoolExecutor);
    }
}
