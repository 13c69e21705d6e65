/*
 * Turns touches on a RecyclerView into item selection on a waiting-POI fragment.
 * onInterceptTouchEvent hit-tests the children and passes the event to gestureDetector. When the
 * detector reports a gesture, it resolves the adapter position, shows that item through
 * WaitingPoiFragment and toggles its selection in the adapter. Events are never consumed.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talvofen.speedcam.fragment.WaitingPoiFragment;

public final class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {
    public WaitingPoiClickHandler owner;
    public GestureDetector gestureDetector;

    @Override
    public final void onTouchEvent(RecyclerView rv, MotionEvent event) {
    }

    @Override
    public final void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    @Override
    public final boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent event) {
        View portView;
        float rawEventX = event.getX();
        float rawEventY = event.getY();
        int portCount = rv.getChildCount();
        // Find the topmost child under the touch point.
        while (true) {
            portCount--;
            if (portCount < 0) {
                portView = null;
                break;
            }
            portView = rv.getChildAt(portCount);
            float offsetX = portView.getTranslationX();
            float offsetY = portView.getTranslationY();
            // Bounds include each child's translation, so an animated child is hit where it
            // currently appears, and edges count as inside.
            if (rawEventX >= portView.getLeft() + offsetX && rawEventX <= portView.getRight() + offsetX && rawEventY >= portView.getTop() + offsetY && rawEventY <= portView.getBottom() + offsetY) {
                break;
            }
        }
        if (portView != null) {
            WaitingPoiClickHandler handler = this.owner;
            // The detector sees only events that land on a child, and a gesture it recognizes
            // counts as the click.
            if (this.gestureDetector.onTouchEvent(event)) {
                RecyclerView.ViewHolder holder = rv.getChildViewHolder(portView);
                // With no view holder, the position stays -1 and is still passed to the fragment
                // and the adapter.
                int portIndex = -1;
                if (holder != null) {
                    portIndex = holder.getAbsoluteAdapterPosition();
                }
                LogHelper.logValue(portIndex, "onItemClick position:", "WaitingPoiFragment");
                WaitingPoiFragment poiFrag = (WaitingPoiFragment) handler.target;
                WaitingPoiFragment.showSelectedWaitPoi(poiFrag, portIndex);
                poiFrag.mAdapter.toggleSelection(portIndex);
            }
        }
        // Returning false leaves every event with the RecyclerView, so scrolling and its own touch
        // handling continue.
        return false;
    }
}
