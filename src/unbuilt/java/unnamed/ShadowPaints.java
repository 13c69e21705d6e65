/*
 * Holds reusable paints, a path and colour tables for drawing shadows. The three shadow colours
 * share one base colour with alpha 68, 20 and 0, and the alpha-68 colour is the default colour of
 * shadowPaint.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.Path;

public final class ShadowPaints {
    /**
     * The colour arrays start zero-filled and match their position arrays in length, 3 and 4.
     */
    public static final int[] RADIAL_COLORS = new int[3];
    public static final float[] RADIAL_POSITIONS = {0.0f, 0.5f, 1.0f};
    public static final int[] SHADOW_COLORS = new int[4];
    public static final float[] SHADOW_POSITIONS = {0.0f, 0.0f, 0.5f, 1.0f};
    public final Paint clearPaint;
    public final Paint outlinePaint;
    public final Paint blurPaint;
    public final Path path = new Path();
    public final Paint shadowPaint = new Paint();
    public final int midShadowColor = ColorHelper.withAlpha(-16777216, 68);
    public final int softShadowColor = ColorHelper.withAlpha(-16777216, 20);
    public final int innerShadowColor = ColorHelper.withAlpha(-16777216, 0);

    public ShadowPaints() {
        this.shadowPaint.setColor(this.midShadowColor);
        this.clearPaint = new Paint();
        this.clearPaint.setColor(0);
        this.blurPaint = new Paint(4);
        this.blurPaint.setStyle(Paint.Style.FILL);
        // Copies blurPaint's flags and fill style as they are at this point; later changes to
        // either paint do not carry over to the other.
        this.outlinePaint = new Paint(this.blurPaint);
    }
}
