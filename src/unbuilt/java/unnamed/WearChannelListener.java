/*
 * Adapts a ListenerRef to channel events. Each of the four callbacks checks its channel with
 * PoiIcons.requireNonNull, then casts the referenced listener to WearListenerService. That cast
 * throws ClassCastException for any other listener type, and the getClass call throws
 * NullPointerException when the listener is null. Two instances are equal exactly when their
 * service references are equal.
 */
package unnamed;

import com.talvofen.speedcam.wear.WearListenerService;

public final class WearChannelListener implements ChannelEventHandler {
    public final ListenerRef service;

    public WearChannelListener(ListenerRef service) {
        this.service = service;
    }

    @Override
    public final void onChannelOpened(TagPayload channel) {
        PoiIcons.requireNonNull(channel, "channel must not be null");
        // WearListenerService handles no channel events; only the reference is checked
        ((WearListenerService) service.listener).getClass();
    }

    @Override
    public final void onChannelClosed(TagPayload channel) {
        PoiIcons.requireNonNull(channel, "channel must not be null");
        ((WearListenerService) service.listener).getClass();
    }

    @Override
    public final void onInputClosed(TagPayload channel) {
        PoiIcons.requireNonNull(channel, "channel must not be null");
        ((WearListenerService) service.listener).getClass();
    }

    @Override
    public final void onOutputClosed(TagPayload channel) {
        PoiIcons.requireNonNull(channel, "channel must not be null");
        ((WearListenerService) service.listener).getClass();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || WearChannelListener.class != obj.getClass()) {
            return false;
        }
        WearChannelListener that = (WearChannelListener) obj;
        return service.equals(that.service);
    }

    /**
     * Uses only service, matching equals, so equal listeners share a hash code.
     */
    @Override
    public final int hashCode() {
        return this.service.hashCode();
    }
}
