/*
 * Volume control for a media route backed by a MediaRouter2 RoutingController. setVolume and
 * adjustVolume send the new level to the controller and cache it in volume. They then restart a
 * one-second delayed volumeUpdater on a main-looper handler, so a burst of changes leads to one
 * run, one second after the last change. The constructor takes the route's control messenger from
 * the controller's hints and creates a client messenger only when one is present.
 */
package unnamed;

import android.media.MediaRouter2;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Messenger;
import android.util.SparseArray;

import java.util.concurrent.atomic.AtomicInteger;

public final class RoutingVolumeProvider extends MediaRouteController {
    public final MediaRouter2.RoutingController routingController;
    public final Messenger clientMessenger;
    public final String routeId;
    public final Handler handler;
    public final SparseArray pendingRequests;
    public final AtomicInteger requestCounter;
    public final RunnableTask2 volumeUpdater;
    public final Messenger controlMessenger;
    public array1 listener;
    /**
     * Last level set through this object. -1 means none yet, so adjustVolume reads the
     * controller's current level instead.
     */
    public int volume;

    @Override
    public final void release() {
        this.routingController.release();
    }

    @Override
    public final void setVolume(final int volume) {
        final MediaRouter2.RoutingController ctrl = this.routingController;
        if (ctrl == null) {
            return;
        }
        ctrl.setVolume(volume);
        this.volume = volume;
        final Handler h = this.handler;
        final RunnableTask2 r = this.volumeUpdater;
        // Removing before posting keeps at most one pending volumeUpdater from these calls.
        h.removeCallbacks(r);
        h.postDelayed(r, 1000L);
    }

    @Override
    public final void adjustVolume(final int direction) {
        final MediaRouter2.RoutingController ctrl = this.routingController;
        if (ctrl == null) {
            return;
        }
        int newVolume = this.volume < 0 ? ctrl.getVolume() : this.volume;
        int corrected = newVolume + direction;
        // Clamps to the range 0 to getVolumeMax. For example, a cached -1, a controller level of
        // 10, a max of 15 and a direction of 8 give 18, which is stored and sent as 15.
        corrected = Math.max(0, Math.min(corrected, this.routingController.getVolumeMax()));
        this.volume = corrected;
        this.routingController.setVolume(corrected);
        final Handler h = this.handler;
        final RunnableTask2 r = this.volumeUpdater;
        h.removeCallbacks(r);
        h.postDelayed(r, 1000L);
    }

    public RoutingVolumeProvider(final MediaRouter2.RoutingController controller, final String routeId) {
        this.pendingRequests = new SparseArray();
        // Request ids start at 1.
        this.requestCounter = new AtomicInteger(1);
        this.volumeUpdater = new RunnableTask2(this, 22);
        this.volume = -1;
        this.routingController = controller;
        this.routeId = routeId;
        final int mode = MediaRouterState.mode;
        Messenger messenger = null;
        Bundle hints = controller.getControlHints();
        if (hints != null) {
            messenger = (Messenger) hints.getParcelable("androidx.mediarouter.media.KEY_MESSENGER");
        }
        this.controlMessenger = messenger;
        // clientMessenger is created only when the hints carry a messenger. Otherwise both
        // messengers stay null.
        this.clientMessenger = messenger != null ? new Messenger(new IncomingHandler(this)) : null;
        this.handler = new Handler(Looper.getMainLooper());
    }
}
