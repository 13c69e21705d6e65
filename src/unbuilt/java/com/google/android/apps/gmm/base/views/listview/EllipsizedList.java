/*
 * Lays out children in one horizontal row and, when they are too wide, hides trailing items and
 * shows an expand view instead. The expand view is the direct child whose id equals expandViewId.
 * onMeasure measures each child at its natural width and sums the other children with
 * marginBetweenItems between them. If that sum exceeds the available width, it keeps items from
 * the first onward only while they fit next to the expand view. It then stores the visible items,
 * followed by the expand view if shown, in ellipsizedChildren, which onLayout places in that order
 * from the start edge.
 */
package com.google.android.apps.gmm.base.views.listview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.libraries.navigation.internal.acd.en;
import com.google.android.libraries.navigation.internal.acd.es;
import com.google.android.libraries.navigation.internal.acd.lt;
import com.google.android.libraries.navigation.internal.res.Styleables;
import com.google.android.libraries.navigation.internal.viewutil.ViewUtil;

import unnamed.BillingLogger;

public class EllipsizedList extends ViewGroup {
   public int expandViewId;
   public int marginBetweenItems = 0;
   /**
    * Children in layout order, as built by the last onMeasure. onLayout reads only this list, not
    * the child list.
    */
   public es ellipsizedChildren;

   public EllipsizedList(Context context, AttributeSet attributeSet) {
      this(context, attributeSet, 0);
   }

   public EllipsizedList(Context context, AttributeSet attributeSet, int i) {
      super(context, attributeSet, i);
      int defaultValue = es.d;
      this.ellipsizedChildren = lt.a;
      // Until this id is changed, only a child with id -2 counts as the expand view.
      this.expandViewId = -2;
      TypedArray typedArray = getContext().obtainStyledAttributes(attributeSet, Styleables.EllipsizedList, i, 0);
      int marginBetweenItems = typedArray.getDimensionPixelSize(Styleables.EllipsizedList_marginBetweenItems, 0);
      typedArray.recycle();
      this.setMarginBetweenItems(marginBetweenItems);
   }

   public final void setMarginBetweenItems(int n) {
      // Equal values return early, so when the attribute resolves to the default 0, the
      // constructor's call triggers no layout.
      if (this.marginBetweenItems == n) {
         return;
      }
      this.marginBetweenItems = n;
      requestLayout();
      invalidate();
   }

   public final boolean isExpandView(View v) {
      // The parent check keeps a view with the same id that is not a direct child from matching.
      return v.getId() == this.expandViewId && v.getParent() == this;
   }

   public final View findExpandView() {
      for(int i = 0; i < this.getChildCount(); ++i) {
         View child = this.getChildAt(i);
         if (this.isExpandView(child)) {
            return child;
         }
      }

      return null;
   }

   @Override
   public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      // Every child is reset through ViewUtil.setVisible first, so items hidden by an earlier pass
      // are measured and reconsidered.
      for(int i2 = 0; i2 < this.getChildCount(); ++i2) {
         View child = this.getChildAt(i2);
         ViewUtil.setVisible(child, true);
      }

      int horizontalPadding = this.getPaddingLeft();
      horizontalPadding += this.getPaddingRight();
      int verticalPadding = this.getPaddingTop();
      verticalPadding += this.getPaddingBottom();
      // Width mode 0 (UNSPECIFIED) with the given size lets each child report its natural width
      // instead of being squeezed to fit.
      this.measureChildren(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), 0), heightMeasureSpec);
      int availableWidth;
      // An unspecified parent width means no limit, so no item is hidden.
      if (MeasureSpec.getMode(widthMeasureSpec) == 0) {
         availableWidth = Integer.MAX_VALUE;
      } else {
         availableWidth = MeasureSpec.getSize(widthMeasureSpec) - horizontalPadding;
      }

      View expandView = this.findExpandView();
      ViewUtil.setVisible(expandView, false);
      int totalWidth = 0;
      boolean flag = true;

      for(int i3 = 0; i3 < this.getChildCount(); ++i3) {
         View child = this.getChildAt(i3);
         if (!this.isExpandView(child)) {
            // flag marks the first counted item, which gets no leading margin.
            if (!flag) {
               totalWidth = this.marginBetweenItems + totalWidth;
            }

            flag = false;
            totalWidth += child.getMeasuredWidth();
         }
      }

      // Not everything fits: show the expand view and hide the items that no longer fit.
      if (totalWidth > availableWidth && totalWidth > availableWidth) {
         expandView = this.findExpandView();
         if (expandView != null) {
            ViewUtil.setVisible(expandView, true);
            totalWidth = expandView.getMeasuredWidth();
         } else {
            // Without an expand view, the kept items are counted from zero width.
            totalWidth = 0;
         }

         // fits is true only for the first item. That item pays a margin only when an expand view
         // sits beside it; each later item always pays one.
         boolean fits = true;

         for(int j = 0; j < this.getChildCount(); ++j) {
            View item = this.getChildAt(j);
            if (!this.isExpandView(item)) {
               int itemWidth = item.getMeasuredWidth();
               int marginPx;
               if (fits) {
                  if (expandView != null) {
                     marginPx = this.marginBetweenItems;
                  } else {
                     marginPx = 0;
                  }
               } else {
                  marginPx = this.marginBetweenItems;
               }

               int sum = marginPx + itemWidth + totalWidth;
               // Example: available width 100, margin 8, expand view 20, items 40, 30 and 30. The
               // full row needs 116, so the count starts at 20. The first item brings it to 68;
               // the second would need 106, so it and every later item are hidden, even one that
               // might still fit.
               if (sum > availableWidth) {
                  for(; j < this.getChildCount(); ++j) {
                     if (!this.isExpandView(this.getChildAt(j))) {
                        ViewUtil.setVisible(this.getChildAt(j), false);
                     }
                  }
                  break;
               }

               totalWidth = sum;
               fits = false;
            }
         }
      }

      // Width is the kept items plus the expand view, plus padding. Height is the tallest visible
      // child plus padding. Both are raised to the suggested minimum and resolved against the
      // specs.
      int measuredWidth = totalWidth + horizontalPadding;
      int maxHeight = 0;

      for(int l = 0; l < this.getChildCount(); ++l) {
         View child = this.getChildAt(l);
         if (ViewUtil.isVisible(child)) {
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
         }
      }

      this.setMeasuredDimension(resolveSizeAndState(Math.max(measuredWidth, this.getSuggestedMinimumWidth()), widthMeasureSpec, 0),
            resolveSizeAndState(Math.max(maxHeight + verticalPadding, this.getSuggestedMinimumHeight()), heightMeasureSpec, 0));
      int defaultValue = es.d;
      en builder = new en();

      // Visible non-expand children are added first, in child order, so the expand view always
      // ends up last.
      for(int i2 = 0; i2 < this.getChildCount(); ++i2) {
         View child = this.getChildAt(i2);
         if (!this.isExpandView(child) && ViewUtil.isVisible(child)) {
            builder.h(child);
         }
      }

      expandView = this.findExpandView();
      if (ViewUtil.isVisible(expandView)) {
         builder.h(expandView);
      }

      this.ellipsizedChildren = builder.g();
   }

   @Override
   public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
      // Height inside the padding, used to place each child vertically.
      int childHeight = bottom - top - this.getPaddingTop() - this.getPaddingBottom();
      int startX = this.getPaddingStart();
      int count = ((lt) this.ellipsizedChildren).c;

      for(int i = 0; i < count; ++i) {
         View v = (View)this.ellipsizedChildren.get(i);
         int childWidth = v.getMeasuredWidth();
         int measuredHeight = v.getMeasuredHeight();
         // The top comes from BillingLogger.centeredPosition with the inner height, the child
         // height, 2 and the top padding.
         int t = BillingLogger.centeredPosition(childHeight, measuredHeight, 2, this.getPaddingTop());
         int b = t + measuredHeight;
         int l;
         // In RTL the same offset is measured from the right edge: with width 200, start padding
         // 10 and a child of 50, left is 140 instead of 10.
         if (ViewUtil.isLayoutRtl(this)) {
            l = right - left - startX - childWidth;
         } else {
            l = startX;
         }

         int r = l + childWidth;
         v.layout(l, t, r, b);
         // Advances by the child's width plus the margin, matching the gaps counted in onMeasure.
         startX += childWidth + this.marginBetweenItems;
      }

   }
}
