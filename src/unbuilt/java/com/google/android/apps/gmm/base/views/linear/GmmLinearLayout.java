/*
 * Extends LinearLayout so that, when dividers are shown, weighted children are measured a second
 * time at fixed sizes. onMeasure runs the normal measure first. If the divider has a nonzero size
 * along the orientation and some visible child that is not a DividerExemptView has nonzero weight,
 * it saves each child's weight, width and height in savedChildParams, pins the params, measures
 * again and restores them. The array is kept between passes for reuse and resized to the child
 * count. A change of layout direction on a non-horizontal layout requests a new layout.
 */
package com.google.android.apps.gmm.base.views.linear;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.libraries.navigation.internal.viewmodel.DividerExemptView;

import java.util.Arrays;

import unnamed.TimedAlpha;

public class GmmLinearLayout extends LinearLayout {
   /**
    * Per-child saved weight (alpha), width (duration) and height (delay). It is null until a
    * second pass has run, and onMeasure clears it on entry.
    */
   public TimedAlpha[] savedChildParams;

   public GmmLinearLayout(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   public GmmLinearLayout(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
   }

   @Override
   public final void onRtlPropertiesChanged(int layoutDirection) {
      // Read before super so the old direction can be compared with the new one.
      int oldLayoutDirection = this.getLayoutDirection();
      super.onRtlPropertiesChanged(layoutDirection);
      if (layoutDirection != oldLayoutDirection && this.getOrientation() != 0) {
         this.requestLayout();
      }

   }

   @Override
   public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      // Taken out of the field first, so a pass that ends early (no dividers, a zero-size divider
      // or no weighted child) leaves the field null.
      TimedAlpha[] alphas = this.savedChildParams;
      this.savedChildParams = null;
      if (this.getShowDividers() != 0) {
         int orientation = this.getOrientation();
         Drawable divider = this.getDividerDrawable();
         if (orientation == 0) {
            // Orientation 0 is horizontal and 1 vertical. A divider with no size along that axis
            // takes no space, so no second pass is needed.
            if (divider.getIntrinsicWidth() == 0) {
               return;
            }
         } else if (orientation == 1 && divider.getIntrinsicHeight() == 0) {
            return;
         }

         for(int childIndex = 0; childIndex < this.getChildCount(); ++childIndex) {
            View child = this.getChildAt(childIndex);
            // Visibility 8 is GONE. The first visible, non-exempt child with weight triggers the
            // second pass for every child, not just this one.
            if (child != null && child.getVisibility() != 8 && !(child instanceof DividerExemptView) && ((LayoutParams)child.getLayoutParams()).weight != 0.0F) {
               int childCount = this.getChildCount();
               int length;
               if (alphas == null) {
                  alphas = new TimedAlpha[childCount];
                  length = 0;
               } else {
                  length = alphas.length;
                  // Copying keeps the earlier entries. When the array grows, only the slots from
                  // the old length up get fresh objects; when it shrinks, the fill loop runs zero
                  // times.
                  if (length != childCount) {
                     alphas = Arrays.copyOf(alphas, childCount);
                  }
               }

               for(; length < childCount; ++length) {
                  alphas[length] = new TimedAlpha();
               }

               // Pin every child to its measured size, measure again, then restore the original params.
               for(int saveIndex = 0; saveIndex < childCount; ++saveIndex) {
                  TimedAlpha alpha = alphas[saveIndex];
                  View newChild = this.getChildAt(saveIndex);
                  LayoutParams childLp = (LayoutParams)newChild.getLayoutParams();
                  alpha.alpha = childLp.weight;
                  alpha.duration = childLp.width;
                  alpha.delay = childLp.height;
                  childLp.weight = 0.0F;
                  // 1073741824 is MeasureSpec.EXACTLY, so the param holds an exact spec of the
                  // size just measured. Weight 0 stops the second pass from sharing out leftover
                  // space.
                  childLp.width = MeasureSpec.makeMeasureSpec(newChild.getMeasuredWidth(), 1073741824);
                  childLp.height = MeasureSpec.makeMeasureSpec(newChild.getMeasuredHeight(), 1073741824);
               }

               super.onMeasure(widthMeasureSpec, heightMeasureSpec);

               // Restoring must follow the second measure and cover every child, or the pinned
               // values would stay in the params for later passes.
               for(length = 0; length < childCount; ++length) {
                  TimedAlpha alpha = alphas[length];
                  LayoutParams childLp = (LayoutParams)this.getChildAt(length).getLayoutParams();
                  childLp.weight = alpha.alpha;
                  childLp.width = alpha.duration;
                  childLp.height = alpha.delay;
               }

               // Kept so the next onMeasure can reuse the same holder objects.
               this.savedChildParams = alphas;
               return;
            }
         }

      }
   }

   @Override
   public void onLayout(boolean changedX, int leftX, int topR, int rightY, int bottomY) {
      super.onLayout(changedX, leftX, topR, rightY, bottomY);
   }
}
