/*
 * Scroll listener whose mode selects its behaviour. Mode 1 sends LeaderBoardActivity handler
 * message 11 or 12 tagged PICASSO_TAG as the scroll state changes. Mode 0 recomputes scrollbar
 * visibility and sizes on an aO target. Any other mode defers to BN0, and target must match the
 * mode or the cast fails.
 */
package unnamed;

import android.os.Handler;

import androidx.recyclerview.widget.RecyclerView;

import com.talvofen.speedcam.LeaderBoardActivity;

public final class ScrollListener extends BN0 {
   public final int mode;
   public final Object target;

   public ScrollListener(Object target, int mode) {
      super();
      this.mode = mode;
      this.target = target;
   }

   public void onScrollStateChanged(RecyclerView view, int state) {
      switch (this.mode) {
         case 1:
            LeaderBoardActivity activity = (LeaderBoardActivity)this.target;
            // RecyclerView states 0 (idle) and 1 (dragging) send message 12. Any other state, such
            // as settling, sends message 11.
            if (state != 0 && state != 1) {
               Handler handler = activity.N0.c.h;
               handler.sendMessage(handler.obtainMessage(11, "PICASSO_TAG"));
               return;
            }

            Handler handler = activity.N0.c.h;
            handler.sendMessage(handler.obtainMessage(12, "PICASSO_TAG"));
            return;
         default:
            super.onScrollStateChanged(view, state);
      }
   }

   public void onScrolled(RecyclerView view, int dx, int dy) {
      switch (this.mode) {
         case 0:
            int horizontalOffset = view.computeHorizontalScrollOffset();
            int verticalOffset = view.computeVerticalScrollOffset();
            aO scroller = (aO)this.target;
            int verticalRange = scroller.s.computeVerticalScrollRange();
            int verticalExtent = scroller.r;
            int threshold = scroller.a;
            boolean horizontalNeeded = false;
            boolean verticalNeeded;
            // A vertical bar is needed only when the content range exceeds the view extent and
            // that extent is at least the threshold a. The horizontal check below works the same
            // way.
            if (verticalRange - verticalExtent > 0 && verticalExtent >= threshold) {
               verticalNeeded = true;
            } else {
               verticalNeeded = false;
            }

            scroller.t = verticalNeeded;
            int horizontalRange = scroller.s.computeHorizontalScrollRange();
            int horizontalExtent = scroller.q;
            if (horizontalRange - horizontalExtent > 0 && horizontalExtent >= threshold) {
               horizontalNeeded = true;
            }

            scroller.u = horizontalNeeded;
            // When neither bar is needed, the scroller moves to state 0 unless it is already
            // there.
            if (!scroller.t && !horizontalNeeded) {
               if (scroller.v != 0) {
                  scroller.f(0);
                  return;
               }
            } else {
               if (scroller.t) {
                  float verticalSize = (float)verticalExtent;
                  // Example: extent 100, range 400 and offset 150 give l = 100 * (50 + 150) / 400
                  // = 50 and k = min(100, 10000 / 400) = 25. k is the extent squared over the
                  // range, capped at the extent.
                  scroller.l = (int)((float)verticalExtent * (verticalSize / 2.0F + (float)verticalOffset) / (float)verticalRange);
                  scroller.k = Math.min(verticalExtent, verticalExtent * verticalExtent / verticalRange);
               }

               if (scroller.u) {
                  float horizontalSize = (float)horizontalExtent;
                  scroller.o = (int)(horizontalSize * ((float)horizontalOffset + horizontalSize / 2.0F) / (float)horizontalRange);
                  scroller.n = Math.min(horizontalExtent, horizontalExtent * horizontalExtent / horizontalRange);
               }

               int state = scroller.v;
               // The scroller moves to state 1 only from state 0 or 1. Any other state is left
               // unchanged.
               if (state != 0 && state != 1) {
                  return;
               }

               scroller.f(1);
            }

            return;
         default:
            super.onScrolled(view, dx, dy);
      }
   }
}
