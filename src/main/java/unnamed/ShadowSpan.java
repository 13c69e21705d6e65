package unnamed;

import android.text.TextPaint;
import android.text.style.CharacterStyle;

public final class ShadowSpan
extends CharacterStyle {
    public final int shadowColor;
    public final float shadowDx;
    public final float shadowDy;
    public final float shadowRadius;

    /**
     * The arguments come in the order dx, dy, color, radius. setShadowLayer takes radius, dx, dy,
     * color.
     */
    public ShadowSpan(float f, float f2, int n, float f3) {
        this.shadowColor = n;
        this.shadowDx = f;
        this.shadowDy = f2;
        this.shadowRadius = f3;
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        // Applies the shadow every time the spanned text is drawn.
        textPaint.setShadowLayer(this.shadowRadius, this.shadowDx, this.shadowDy, this.shadowColor);
    }
}
