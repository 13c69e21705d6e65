/*
 * Keeps a view visually at its old screen position while window insets animate, then eases it into
 * its new layout position. The calls must come in order: onPrepare records the top before layout
 * changes, onStart offsets by the change, onProgress shrinks the offset, and onEnd clears it.
 */
package unnamed;

import android.view.View;

import java.util.Iterator;
import java.util.List;

public final class ViewTranslateCallback extends InsetsAnimationCallback {

  public int initialTop;
  public int translationY;
  public final int[] locationBuffer;
  public final View view;

  public ViewTranslateCallback(View view) {
    super(0);
    this.locationBuffer = new int[2];
    this.view = view;
  }

  @Override
  public final void onEnd(InsetsAnimation animation) {
    this.view.setTranslationY(0.0f);
  }

  @Override
  public final void onPrepare() {
    this.view.getLocationOnScreen(this.locationBuffer);
    this.initialTop = this.locationBuffer[1];
  }

  @Override
  public final InsetsSnapshot onProgress(InsetsSnapshot insets, List list) {
    Object obj;
    Iterator<InsetsAnimation> iterator = list.iterator();
    while (true) {
      if (!iterator.hasNext()) {
        break;
      }
      obj = iterator.next();
      // Only the animation carrying type bit 8 moves the view.
      if ((((InsetsAnimation) obj).impl.typeMask() & 8) != 0) {
        // Moves the stored offset toward 0 by the animation's interpolated fraction.
        this.view.setTranslationY(MathHelper.interpolate(((InsetsAnimation) obj).impl.interpolatedFraction(), this.translationY, 0));
        break;
      }
    }
    return insets;
  }

  @Override
  public final TaggedHolder onStart(TaggedHolder holder) {
    this.view.getLocationOnScreen(this.locationBuffer);
    int top = this.locationBuffer[1];
    // If the top moved from 1500 to 900, the offset is 600, so the view still shows at 1500.
    int initialTop = this.initialTop - top;
    this.translationY = initialTop;
    this.view.setTranslationY(initialTop);
    return holder;
  }
}
