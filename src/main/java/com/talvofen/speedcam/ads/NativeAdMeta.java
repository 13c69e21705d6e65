package com.talvofen.speedcam.ads;

import com.talvofen.speedcam.R;

/**
 * The screens that carry a banner: the view that holds it and its ad unit.
 */
public enum NativeAdMeta {
    INITIAL_PAGE(R.id.nativeAdvAds, "ca-app-pub-0000000000000000/0000000002");

    public final int containerId;
    public final String adUnitId;

    NativeAdMeta(int containerId, String adUnitId) {
        this.containerId = containerId;
        this.adUnitId = adUnitId;
    }
}
