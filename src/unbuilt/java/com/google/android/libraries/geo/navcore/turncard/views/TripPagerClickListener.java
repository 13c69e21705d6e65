/*
 * On click, moves the container's trip pager one page forward in mode 0 or one page back in any
 * other mode, using the container's smooth-scroll setting.
 */
package com.google.android.libraries.geo.navcore.turncard.views;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Handles go forward and backwards in trip pager based on the mode.
 * <p>
 * 0: Next
 * other: Back
 */
final class TripPagerClickListener implements View.OnClickListener {
	public final int mode;
	private final TurnCardTripPagerContainerLayout container;

	public TripPagerClickListener(TurnCardTripPagerContainerLayout container, int mode) {
		this.mode = mode;
		this.container = container;
	}

	@Override
	public final void onClick(View view) {
		switch (this.mode) {
		case 0:
            TurnCardTripPagerContainerLayout next = this.container;
            ViewPager2 nextPager = next.pager;
            // With 3 items and current item 2, 2 + 1 < 3 fails, so a click on the last page does
            // nothing and the flag stays unchanged.
            if (nextPager.getCurrentItem() + 1 < next.adapter.getItemCount()) {
                next.pageChangeFromButton = true;
                nextPager.d(nextPager.getCurrentItem() + 1, next.pagerSettings.smoothScroll);
            }
            return;

        default:
            TurnCardTripPagerContainerLayout prev = this.container;
            ViewPager2 prevPager = prev.pager;
            // On the first page 0 - 1 is negative, so the back click is ignored;
            // pageChangeFromButton is set only when a move is requested, and before the page call.
            if (prevPager.getCurrentItem() - 1 >= 0) {
                prev.pageChangeFromButton = true;
                prevPager.d(prevPager.getCurrentItem() - 1, prev.pagerSettings.smoothScroll);
            }
            return;
		}
	}
}
