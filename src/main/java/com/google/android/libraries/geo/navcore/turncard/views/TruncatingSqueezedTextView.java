package com.google.android.libraries.geo.navcore.turncard.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A {@link TextView} that reduces its maximum number of lines until the text fits in the
 * available height, keeping at least one line. The text scale X is reset to 1.0 on each measure.
 */
public class TruncatingSqueezedTextView extends TextView {
  // If set, the maximum number of lines. Otherwise, the default TextView line count will be used.
  private Integer maxLinesOverride = null;

  public TruncatingSqueezedTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public TruncatingSqueezedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public final int getMaxLines() {
    // The TextView's own value is captured once, so reductions that onMeasure makes through
    // super.setMaxLines do not change what this returns.
    if (maxLinesOverride == null) {
      maxLinesOverride = super.getMaxLines();
    }
    return maxLinesOverride;
  }

  @Override
  public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Restores the requested line count before measuring, because an earlier pass may have lowered
    // it.
    if (maxLinesOverride == null) {
      maxLinesOverride = super.getMaxLines();
    } else {
      super.setMaxLines(maxLinesOverride);
    }

    super.setTextScaleX(1.0f);
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    // Current logical height of the view.
    int measuredHeight = getMeasuredHeight();

    // Without a height limit, use the normal measurement.
    if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      return;
    }

    int actualHeightBody = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();

    // No room for text; use the normal measurement.
    if (actualHeightBody <= 0) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      return;
    }

    // Measure with the full line count and unbounded height, then drop lines until the text fits.
    int measureWidth = widthMeasureSpec;
    int measureHeight = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
    int startLines = maxLinesOverride;
    super.setMaxLines(startLines);
    super.onMeasure(measureWidth, measureHeight);
    measuredHeight = getMeasuredHeight();
    int lines = startLines;

    // Keep at least 1 line.
    while (lines > 1 && measuredHeight - getPaddingTop() - getPaddingBottom() > actualHeightBody) {
      lines--;
      super.setMaxLines(lines);
      super.onMeasure(measureWidth, measureHeight);
      measuredHeight = getMeasuredHeight();
    }

    // Refetch the result.
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  @Override
  public final void setMaxLines(int maxLines) {
    // Storing the value makes the next measure start from this count rather than from a count
    // lowered by an earlier pass.
    maxLinesOverride = maxLines;
    super.setMaxLines(maxLinesOverride);
  }
}
