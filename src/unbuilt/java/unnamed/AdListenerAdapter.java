/*
 * Showing the ad calls listener.onAdOpened and dismissing it calls listener.onAdClosed. Each call
 * passes the adView given to the constructor, and no other events are overridden here.
 */
package unnamed;

import com.google.ads.mediation.AbstractAdViewAdapter;

/**
 * Forwards full-screen ad events to the mediation listener.
 */
public final class AdListenerAdapter extends FullScreenCallbackBase {
    public final AbstractAdViewAdapter adView;

    public final MediationAdListener listener;

    public AdListenerAdapter(AbstractAdViewAdapter adView, MediationAdListener listener) {
        this.adView = adView;
        this.listener = listener;
    }

    @Override
    public final void onDismissed() {
        this.listener.onAdClosed(adView);
    }

    @Override
    public final void onShown() {
        this.listener.onAdOpened(adView);
    }
}
