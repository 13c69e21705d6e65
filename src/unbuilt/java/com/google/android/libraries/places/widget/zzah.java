/*
 * Forwards each page-selection event to the static zzc method of the PlaceDetailsFragment it was
 * built with, ignoring the page index.
 */
package com.google.android.libraries.places.widget;

import unnamed.PageChangeAdapter;

public final class zzah extends PageChangeAdapter {
    final PlaceDetailsFragment zza;

    public zzah(PlaceDetailsFragment placeDetailsFragment) {
        this.zza = placeDetailsFragment;
    }

    @Override
    public final void onPageSelected(int i) {
        PlaceDetailsFragment.zzc(this.zza);
    }
}
