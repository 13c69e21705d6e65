/*
 * Turns a fixed letter spacing given in pixels into the em value the paint takes, and applies it
 * the same way when measuring and drawing so measured widths match drawn text.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public final class LetterSpacingSpan extends MetricAffectingSpan {
   public final float spacing;

   public LetterSpacingSpan(float spacing) {
      this.spacing = spacing;
   }

   @Override
   public final void updateDrawState(TextPaint paint) {
      float textSize = paint.getTextSize();
      float scaledSize = paint.getTextScaleX() * textSize;
      // At zero effective size the paint keeps its current spacing rather than dividing by zero.
      if (scaledSize == 0.0F) {
         return;
      }

      // With spacing 2, text size 20 and scale 1, this sets 0.1 em.
      paint.setLetterSpacing(this.spacing / scaledSize);
   }

   @Override
   public final void updateMeasureState(TextPaint paint) {
      float textSize = paint.getTextSize();
      float scaledSize = paint.getTextScaleX() * textSize;
      if (scaledSize == 0.0F) {
         return;
      }

      paint.setLetterSpacing(this.spacing / scaledSize);
   }
}
