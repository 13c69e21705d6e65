/*
 * Funnels every adapter data event, whatever range it reports, into onChanged, which acts
 * according to type.
 */
package unnamed;

import androidx.viewpager2.widget.ViewPager2;

public final class ViewPagerDataObserver extends DataObserverBase {
    public final int type;
    public final Object target;

    public ViewPagerDataObserver(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onChanged() {
        switch (type) {
            // Any type other than 0 treats the target as an ItemAdapter and has it notify that its
            // data changed.
            default:
                ((ItemAdapter) target).notifyDataChanged();
                break;
            // Type 0 expects a ViewPager2 target and sets its E0 flag and the l flag of L0 to
            // true.
            case 0:
                ViewPager2 viewPager = (ViewPager2) target;
                viewPager.E0 = true;
                viewPager.L0.l = true;
                break;
        }
    }

    /**
     * Range details are ignored; each range event is handled like a full change.
     */
    @Override
    public final void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
        onChanged();
    }

    @Override
    public final void onItemRangeInserted(int positionStart, int itemCount) {
        onChanged();
    }

    @Override
    public final void onItemRangeRemoved(int positionStart, int itemCount) {
        onChanged();
    }

    @Override
    public final void onItemRangeMoved(int fromPosition, int toPosition) {
        onChanged();
    }
}
