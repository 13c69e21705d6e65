/*
 * Pre-draw callback whose action depends on type. Type 0 makes a CoordinatorLayout re-run
 * onChildViewsChanged. Type 1 finishes a pending view transition for a TransitionOverlayView. Any
 * other type measures a view for a ViewSizeDeterminer and delivers the size to the determiner's
 * waiting callbacks. Every branch returns true, so the pending draw goes ahead.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public final class ViewPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

   public final int type;
   /**
    * Holds a CoordinatorLayout or TransitionOverlayView for types 0 and 1, or a WeakReference to
    * the ViewSizeDeterminer for type 2, so the listener does not keep the determiner reachable.
    */
   public final Object target;

   public ViewPreDrawListener(ViewGroup group, int type) {
      this.type = type;
      this.target = group;
   }

   @Override
   public final boolean onPreDraw() {
      switch(this.type) {
      case 0:
         ((CoordinatorLayout)this.target).onChildViewsChanged(0);
         return true;
      case 1: {
         TransitionOverlayView overlay = (TransitionOverlayView)this.target;
         overlay.postInvalidateOnAnimation();
         // The transition is ended once, and then both fields are cleared, so later pre-draws only
         // invalidate.
         ViewGroup parent = overlay.transitionParent;
         if(parent != null) {
            View child = overlay.transitioningView;
            if(child != null) {
               parent.endViewTransition(child);
               overlay.transitionParent.postInvalidateOnAnimation();
               overlay.transitionParent = null;
               overlay.transitioningView = null;
            }
         }

         return true;
      }
      default: {
         if(Log.isLoggable("ViewTarget", 2)) {
            Log.v("ViewTarget", "OnGlobalLayoutListener called attachStateListener=" + this);
         }

         // The determiner may already have been collected, in which case nothing happens.
         ViewSizeDeterminer determiner = (ViewSizeDeterminer)((WeakReference)this.target).get();
         if(determiner != null) {
            ArrayList callbacks = determiner.callbacks;
            if(!callbacks.isEmpty()) {
               View view = determiner.view;
               int paddingLeft = view.getPaddingLeft();
               int horizontalPadding = view.getPaddingRight() + paddingLeft;
               ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
               // Missing layout params count as 0 for the requested size.
               int paramWidth = layoutParams != null ? layoutParams.width : 0;
               int width = determiner.getTargetDimension(view.getWidth(), paramWidth, horizontalPadding);
               int paddingTop = view.getPaddingTop();
               int verticalPadding = view.getPaddingBottom() + paddingTop;
               ViewGroup.LayoutParams heightParams = view.getLayoutParams();
               int paramHeight = heightParams != null ? heightParams.height : 0;
               int height = determiner.getTargetDimension(view.getHeight(), paramHeight, verticalPadding);
               // Callbacks fire only when both dimensions are positive or Integer.MIN_VALUE;
               // otherwise the listener stays registered and tries again on the next pre-draw.
               if((width > 0 || width == Integer.MIN_VALUE) && (height > 0 || height == Integer.MIN_VALUE)) {
                  // A copy is iterated so callbacks may change the original list while they are
                  // being notified.
                  Iterator iterator = new ArrayList(callbacks).iterator();

                  while(iterator.hasNext()) {
                     SizeReadyListener listener = (SizeReadyListener)iterator.next();
                     ((SourceB)listener).onSizeReady(width, height);
                  }

                  // After delivery the listener unregisters itself, checking isAlive first because
                  // removing from a dead ViewTreeObserver throws. It then clears the callbacks so
                  // none is called twice.
                  ViewTreeObserver observer = view.getViewTreeObserver();
                  if(observer.isAlive()) {
                     observer.removeOnPreDrawListener(determiner.layoutListener);
                  }

                  determiner.layoutListener = null;
                  callbacks.clear();
               }
            }
         }

         return true;
      }
      }
   }

   /**
    * Fixes type 2, which lands in the default case, and holds the determiner only weakly.
    */
   public ViewPreDrawListener(ViewSizeDeterminer determiner) {
      this.type = 2;
      this.target = new WeakReference(determiner);
   }
}
