/*
 * Status result listener tied to an API client that is held only through a WeakReference, so it
 * does not keep the client reachable. The constructor first passes the reference to
 * ActivityLauncher.checkNotNull. It then creates a CallbackHandler on the client's handler looper,
 * or on the main looper when the reference is already cleared.
 */
package unnamed;

import android.os.Looper;

import com.google.android.gms.common.api.Status;

import java.lang.ref.WeakReference;

public final class StatusCallback extends ResultBase implements StatusListener {
    public StatusCallback nextCallback = null;
    public final Object lock = new Object();
    public final WeakReference clientRef;

    public StatusCallback(final WeakReference clientRef) {
        ActivityLauncher.checkNotNull(clientRef, "GoogleApiClient reference must not be null");
        this.clientRef = clientRef;
        final OperationContext client = (OperationContext) clientRef.get();
        // A live client must be a ConnectedClient, since the cast is needed to reach its handler.
        new CallbackHandler(this, client != null ? ((ConnectedClient) client).handler.getLooper() : Looper.getMainLooper());
    }

    public final void onResult(final Status status) {
        synchronized(this.lock) {
            synchronized(this.lock) {
                final OperationContext client = (OperationContext) this.clientRef.get();
            }
        }
    }
}
