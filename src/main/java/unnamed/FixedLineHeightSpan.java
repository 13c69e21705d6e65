/*
 * Forces each line it covers to a fixed pixel height by scaling the descent and setting the ascent
 * so their span equals that height. For example, ascent -24, descent 8 and lineHeight 48 give
 * scale 1.5, descent 12 and ascent -36.
 */
package unnamed;

import android.graphics.Paint;
import android.text.style.LineHeightSpan;

public final class FixedLineHeightSpan
implements LineHeightSpan {
    public final float lineHeight;

    public FixedLineHeightSpan(float f) {
        this.lineHeight = f;
    }

    @Override
    public final void chooseHeight(CharSequence charSequence, int n, int n2, int n3, int n4, Paint.FontMetricsInt fontMetricsInt) {
        n3 = fontMetricsInt.descent - fontMetricsInt.ascent;
        // A zero or negative font height would make the scale division meaningless, so the metrics
        // are left alone.
        if (n3 <= 0) {
            return;
        }
        int height = (int)(float)Math.ceil(this.lineHeight);
        float f = (float)height;
        f = 1.0f * (f * 1.0f / (float)n3);
        fontMetricsInt.descent = (int)Math.ceil((double)f * (double)fontMetricsInt.descent);
        fontMetricsInt.ascent = fontMetricsInt.descent - height;
    }
}
