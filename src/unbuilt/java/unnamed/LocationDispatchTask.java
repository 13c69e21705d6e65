/*
 * Runnable that hands one Location to a LocationProviderBridge's listeners. Every kind first calls
 * locationListener and swallows any error it throws. Kind 0 then also builds a LocationSnapshot
 * and sends it to snapshotListener and snapshotStream, while any other kind stops after the first
 * listener.
 */
package unnamed;

import android.location.Location;
import android.os.Build;

public final class LocationDispatchTask implements Runnable {
    public final int kind;
    public final LocationProviderBridge owner;
    public final Location location;

    public LocationDispatchTask(final LocationProviderBridge owner, final Location location, final int kind) {
        this.kind = kind;
        this.owner = owner;
        this.location = location;
    }

    @Override
    public final void run() {
        switch (this.kind) {
        case 0: {
            final LocationProviderBridge outer = this.owner;
            final Location loc = this.location;
            try {
                outer.locationListener.onLocationChanged(loc);
            } catch (final Throwable ignored) {
                // swallow
            }
            // Errors while building the snapshot or inside publish are swallowed by this outer
            // catch, so none of them escapes run.
            try {
                float accuracy = 0;
                // getVerticalAccuracyMeters exists only from API 26, so on API 25 and below the
                // snapshot carries 0 as its vertical accuracy.
                if (Build.VERSION.SDK_INT > 25) {
                    accuracy = loc.getVerticalAccuracyMeters();
                }
                loc.getTime();
                final LocationSnapshot lss = new LocationSnapshot(loc, accuracy);
                // A failing snapshotListener is caught on its own, so the snapshot still reaches
                // snapshotStream.
                try {
                    outer.snapshotListener.onSnapshot(lss);
                } catch (final Throwable ignored) {
                    // swallow
                }
                outer.snapshotStream.publish(lss);
            } catch (final Throwable ignored) {
            }
        } break;
        default: {
            final Location loc = this.location;
            final LocationProviderBridge outer = this.owner;
            try {
                outer.locationListener.onLocationChanged(loc);
            } catch (final Throwable ignored) {
                // swallow
            }
        } break;
        }
    }
}
