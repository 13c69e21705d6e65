/*
 * Draws a progress indicator made of a track and a list of active indicator segments through the
 * renderer. The TextLayoutDelegate holds the segments and the animator, and the constructor gives
 * it a back-reference to this drawable. When animatorScaleProvider is set and the system animator
 * duration scale is 0, fallbackDrawable takes over both visibility changes and drawing. Otherwise
 * draw adjusts the canvas, fills the track around the segments, then fills each segment and the
 * gaps between neighbours.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.provider.Settings;

import java.util.ArrayList;

public final class IndicatorDrawable extends AnimatedIndicatorDrawable {
  public final IndicatorRenderer renderer;
  public TextLayoutDelegate state;
  public FallbackDrawable fallbackDrawable;

  public IndicatorDrawable(
      Context context,
      IndicatorSpec specs,
      IndicatorRenderer manyIndicatorRenderer,
      TextLayoutDelegate state) {
    super(context, specs);
    this.renderer = manyIndicatorRenderer;
    this.state = state;
    // state must be non-null, since its drawable field is written here so the delegate can reach
    // this drawable.
    this.state.drawable = this;
  }

  @Override
  public boolean updateVisible(boolean shouldCallback, boolean isSystemAnimatorEnable, boolean animate) {
    // The superclass runs first, so its visibility change happens even when the fallback path
    // below returns early.
    boolean changed = super.updateVisible(shouldCallback, isSystemAnimatorEnable, animate);
    if (animatorScaleProvider != null) {
      float systemAnimationScale =
          Settings.Global.getFloat(
              context.getContentResolver(), "animator_duration_scale", 1f);
      // A scale of exactly 0 means system animations are off. The fallback's setVisible result is
      // returned in place of the superclass result.
      if (systemAnimationScale == 0 && fallbackDrawable != null) {
        return fallbackDrawable.setVisible(shouldCallback, isSystemAnimatorEnable);
      }
    }

    // When the indicator is not running, the delegate's animator is cancelled so it does not keep
    // running.
    if (!isRunning()) {
      state.cancelAnimator();
    }

    // The animator starts only when callbacks are requested and the change is animated.
    if (shouldCallback && animate) {
      state.startAnimator();
    }

    return changed;
  }

  @Override
  public void draw(Canvas canvas) {
    Rect bounds = new Rect();
    // Nothing is drawn for empty bounds, an invisible drawable or a canvas whose clip is empty.
    if (getBounds().isEmpty() || !isVisible() || !canvas.getClipBounds(bounds)) {
      // Nothing to draw
      return;
    }

    // Render the fallback drawable instead if animations are turned off
    if (animatorScaleProvider != null) {
      float systemAnimationScale =
          Settings.Global.getFloat(
              context.getContentResolver(), "animator_duration_scale", 1f);
      if (systemAnimationScale == 0 && fallbackDrawable != null) {
        fallbackDrawable.setBounds(getBounds());
        // The fallback is tinted with the first indicator colour, so indicatorColors needs at
        // least one entry.
        fallbackDrawable.setTint(baseSpec.indicatorColors[0]);
        fallbackDrawable.draw(canvas);
        return;
      }
    }

    // Paired with the restore at the end, so the renderer's canvas adjustment does not leak to the
    // caller.
    canvas.save();
    renderer.spec.validate();
    renderer.adjustCanvas(
        canvas,
        getBounds(),
        getGrowFraction(),
        showAnimator != null && showAnimator.isRunning(),
        hideAnimator != null && hideAnimator.isRunning());
    IndicatorSpec spec = baseSpec;
    int trackGapSize = spec.indicatorTrackGapSize; // Gap size between indicators and track.
    int alpha = totalAlpha;
    Paint paint = this.paint;
    // With no gap, a single track pass over 0..1 lies under all the segments.
    if (trackGapSize == 0) {
      renderer.fillTrack(canvas, paint, 0f, 1f, spec.trackColor, alpha, 0);
    } else {
      // This branch needs at least one active indicator, otherwise get(0) throws.
      ActiveIndicator firstIndicator =
          (ActiveIndicator) ((ArrayList) state.activeIndicators).get(0);
      ActiveIndicator lastIndicator =
          (ActiveIndicator) BillingLogger.fromEnd((ArrayList) state.activeIndicators, 1);
      // A linear renderer fills the track from 0 to the first start and from the last end to 1.
      // Otherwise a single piece wraps from the last end to the first start plus 1, for example
      // 0.8 to 1.1. alpha is also set to 0 there, and that value is used again for the track
      // pieces between segments in the loop below.
      if (renderer instanceof LinearIndicatorRenderer) {
        renderer.fillTrack(
            canvas, paint, 0, firstIndicator.startFraction, spec.trackColor, alpha, trackGapSize);
        renderer.fillTrack(
            canvas,
            paint,
            lastIndicator.endFraction,
            1,
            spec.trackColor,
            alpha,
            trackGapSize);
      } else {
        alpha = 0;
        renderer.fillTrack(
            canvas,
            paint,
            lastIndicator.endFraction,
            firstIndicator.startFraction + 1,
            spec.trackColor,
            0,
            trackGapSize);
      }
    }
    // Segments are painted in list order with totalAlpha. From the second one onward, the track
    // between the previous end and this start is filled when a gap size is set.
    for (int j = 0; j < ((ArrayList) state.activeIndicators).size(); j++) {
      ActiveIndicator indicator = (ActiveIndicator) ((ArrayList) state.activeIndicators).get(j);
      renderer.fillIndicator(canvas, paint, indicator, totalAlpha);
      if (j > 0 && trackGapSize > 0) {
        ActiveIndicator prevIndicator =
            (ActiveIndicator) ((ArrayList) state.activeIndicators).get(j - 1);
        renderer.fillTrack(
            canvas,
            paint,
            prevIndicator.endFraction,
            indicator.startFraction,
            spec.trackColor,
            alpha,
            trackGapSize);
      }
    }
    canvas.restore();
  }

  @Override
  public int getIntrinsicWidth() {
    // Both intrinsic dimensions come from the renderer's preferred size.
    return renderer.getPreferredWidth();
  }

  @Override
  public int getIntrinsicHeight() {
    return renderer.getPreferredHeight();
  }
}
