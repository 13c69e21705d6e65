/*
 * Joins a map delegate arriving through m with a host Activity, and both must be present before
 * setup runs. tryInitialize can be called from either side. Once both are set and the inherited
 * field a is still null, it initializes CryptoKeys with the activity and builds a fragment
 * delegate through the builder. It then passes a MapFragmentDelegate to the map delegate and
 * drains pendingCallbacks.
 */
package unnamed;

import android.app.Activity;
import android.os.RemoteException;

import com.google.android.gms.maps.SupportMapFragment;

import java.util.ArrayList;

public final class MapReadyCallback extends com.google.android.libraries.navigation.internal.mt.i {
    public com.google.android.libraries.navigation.internal.mt.a mapDelegate;
    public final SupportMapFragment fragment;
    public Activity activity;
    /**
     * Listeners queued before setup. Each is registered with the map once tryInitialize gets
     * through, and then the list is emptied.
     */
    public final ArrayList pendingCallbacks = new ArrayList();

    public MapReadyCallback(final SupportMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void m(final com.google.android.libraries.navigation.internal.mt.a mapDelegate) {
        this.mapDelegate = mapDelegate;
        this.tryInitialize();
    }

    public final void tryInitialize() {
        final Activity act = this.activity;
        // Returns early until both activity and mapDelegate exist. Any non-null value in a also
        // stops setup.
        if (act == null || this.mapDelegate == null || this.a != null) {
            return;
        }
        try {
            CryptoKeys.initialize(act);
            final com.google.android.libraries.navigation.internal.nf.i builder = com.google.android.libraries.navigation.internal.nf.cr.a(this.activity);
            final Activity owner = this.activity;
            final com.google.android.libraries.navigation.internal.nf.q fragmentDelegate = builder.b(new com.google.android.libraries.navigation.internal.mt.n(owner));
            this.mapDelegate.a(new MapFragmentDelegate(this.fragment, fragmentDelegate));
            final ArrayList listeners = this.pendingCallbacks;
            for (final MapReadyListener cb : (ArrayList<MapReadyListener>) listeners) {
                // The cast expects a to hold a MapFragmentDelegate by this point. It is read again
                // for every listener.
                final MapFragmentDelegate mapImpl = (MapFragmentDelegate) this.a;
                try {
                    mapImpl.delegate.h(new PendingMapCallback(mapImpl, cb));
                } catch (final RemoteException e) {
                    throw new RemoteCallException(e);
                }
            }
            // Cleared only after the loop finishes, so an exception raised earlier leaves the list
            // as it was.
            listeners.clear();
        } catch (final com.google.android.libraries.navigation.internal.mh.aj e) {
        } catch (final RemoteException e) {
            // A RemoteException from the setup calls is rethrown wrapped in RemoteCallException,
            // as inside the loop. The aj exception caught above ends setup with nothing done.
            throw new RemoteCallException(e);
        }
    }
}
