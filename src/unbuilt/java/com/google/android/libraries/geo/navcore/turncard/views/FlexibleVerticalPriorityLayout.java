package com.google.android.libraries.geo.navcore.turncard.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.libraries.navigation.internal.res.Styleables;
import com.google.android.libraries.navigation.internal.rtl.RtlUtils;

import java.util.TreeMap;

/**
 * A custom vertical LinearLayout that measures its children in order of priority to fit them into
 * the available layout space.
 *
 * <p>On measure, if the layout's height is constrained, visible child views are measured one at a
 * time, in increasing order of their priority value. Each child may use at most the height left
 * over by the children measured before it.
 */
public final class FlexibleVerticalPriorityLayout extends LinearLayout {
  // A {@link TreeMap} is used in order to store pairs of precomputed priorities to views,
  // which we need to measure according to priority logic, and avoid allocations for onMeasure.
  private final TreeMap<Integer, View> childrenByPriority = new TreeMap<>();

  /**
   * Forces the layout direction from the context's RTL setting rather than inheriting it from the
   * parent.
   */
  public FlexibleVerticalPriorityLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    setLayoutDirection(RtlUtils.isRtl(context) ? LAYOUT_DIRECTION_RTL : LAYOUT_DIRECTION_LTR);
  }

  public FlexibleVerticalPriorityLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    setLayoutDirection(RtlUtils.isRtl(context) ? LAYOUT_DIRECTION_RTL : LAYOUT_DIRECTION_LTR);
  }

  @Override
  public LinearLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
    PriorityLayoutParams params = new PriorityLayoutParams(getContext(), attrs);
    params.priority = Integer.MAX_VALUE;
    TypedArray a =
        getContext()
            .obtainStyledAttributes(attrs, Styleables.FlexibleVerticalPriorityLayoutParams);
    // Children without the priority attribute get Integer.MAX_VALUE, so they are measured last and
    // get whatever height is left.
    params.priority =
        a.getInt(Styleables.FlexibleVerticalPriorityLayoutParams_priority, Integer.MAX_VALUE);
    a.recycle();
    return params;
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int heightMode = MeasureSpec.getMode(heightMeasureSpec);
    if (heightMode == MeasureSpec.UNSPECIFIED) {
      // Only use priority logic if the height is constrained.
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      return;
    }

    // Example: a height spec of 500 with 10px top and bottom padding leaves 480 for children.
    int availableHeight =
        MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
    int totalHeightUsed = 0;
    int childCount = getChildCount();

    TreeMap<Integer, View> childrenByPriority = this.childrenByPriority;
    // Cleared on each pass so that removed or now-gone children are not measured from a previous
    // pass.
    childrenByPriority.clear();

    for (int i = 0; i < childCount; i++) {
      View child = getChildAt(i);
      if (child.getVisibility() == GONE) {
        continue;
      }

      ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
      int priority = layoutParams instanceof PriorityLayoutParams 
          ? ((PriorityLayoutParams) layoutParams).priority
          : Integer.MAX_VALUE;
      // Keys are unique, so children sharing a priority share one entry; all children with that
      // priority are measured below, in child order.
      childrenByPriority.put(priority, child);
    }

    // TreeMap iterates in ascending key order, so the lowest priority value is measured first and
    // gets the most height.
    for (int priority : childrenByPriority.keySet()) {
      for (int i = 0; i < childCount; i++) {
      View child = getChildAt(i);
      if (child.getVisibility() == GONE || getPriority(child) != priority) {
        continue;
      }
      int measuredWidth = widthMeasureSpec;
      if (child.getLayoutParams().width == ViewGroup.LayoutParams.MATCH_PARENT) {
        // Example: a width of 400 with 16px left and right padding gives MATCH_PARENT children
        // exactly 368.
        // measureChild subtracts the padding from this size.
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
        measuredWidth = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.EXACTLY);
      }

      // AT_MOST caps each child at the height the earlier children left unused.
      measureChild(child, measuredWidth, MeasureSpec.makeMeasureSpec(
          availableHeight + getPaddingTop() + getPaddingBottom(), MeasureSpec.AT_MOST));
      availableHeight -= child.getMeasuredHeight();
      totalHeightUsed += child.getMeasuredHeight();
      }
    }

    setMeasuredDimension(
        MeasureSpec.getSize(widthMeasureSpec),  // Maintain given width.
        totalHeightUsed + getPaddingTop() + getPaddingBottom());
  }

  private static int getPriority(View child) {
    ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
    return layoutParams instanceof PriorityLayoutParams
        ? ((PriorityLayoutParams) layoutParams).priority
        : Integer.MAX_VALUE;
  }
}
