/*
 * Calls ScrollHandler.onScrollSettled once each time a RecyclerView comes to rest after actually
 * moving. onScrolled sets scrolled on any nonzero dx or dy, and a change to the idle state 0
 * consumes that flag. A gesture that ends without movement therefore triggers nothing.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollStateListener extends BaseScrollListener {
    public final ScrollHandler callback;
    public boolean scrolled;

    public ScrollStateListener(ScrollHandler scrollHandler) {
        this.callback = scrollHandler;
        this.scrolled = false;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int i) {
        super.onScrollStateChanged(recyclerView, i);
        if (i == 0 && this.scrolled) {
            this.scrolled = false;
            this.callback.onScrollSettled();
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int i, int i2) {
        if (i != 0 || i2 != 0) {
            this.scrolled = true;
        }
    }
}
