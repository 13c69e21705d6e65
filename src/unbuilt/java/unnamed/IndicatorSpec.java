/*
 * Reads progress-indicator styling from XML attributes and the theme into public fields: size,
 * corner radius, animation behaviors, gap size, indicator colors and track color. All reading
 * happens in the constructor, which recycles its typed arrays before returning. validate is a
 * separate call and only checks that the gap is not negative.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.talvofen.speedcam.R;

public abstract class IndicatorSpec {
    public int[] indicatorColors;
    public int trackCornerRadius;
    public int indicatorSize;
    public int trackColor;
    public int indicatorTrackGapSize;

    public int showAnimationBehavior;
    public int hideAnimationBehavior;

    public IndicatorSpec(final Context context, final AttributeSet attrs, final int n, final int n2) {
        this.indicatorColors = new int[0];
        final int dimensionPixelSize = context.getResources().getDimensionPixelSize(R.dimen.mtrl_progress_track_thickness);
        final int[] styleable = Styleables.BASE_PROGRESS_INDICATOR;
        final int[] array = new int[0];
        ActivityUtils.checkCompatibleTheme(context, attrs, n, n2);
        ActivityUtils.checkTextAppearance(context, attrs, styleable, n, n2, array);
        final TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attrs, styleable, n, n2);
        this.indicatorSize = CoroutineLauncher.getDimensionPixelSize(context, obtainStyledAttributes, 9, dimensionPixelSize);
        // The corner radius is capped at half the indicator size; with a size of 4 px and a
        // requested radius of 10, it becomes 2.
        this.trackCornerRadius = Math.min(CoroutineLauncher.getDimensionPixelSize(context, obtainStyledAttributes, 8, 0), this.indicatorSize / 2);
        this.showAnimationBehavior = obtainStyledAttributes.getInt(5, 0);
        this.hideAnimationBehavior = obtainStyledAttributes.getInt(1, 0);
        this.indicatorTrackGapSize = obtainStyledAttributes.getDimensionPixelSize(3, 0);
        // Indicator colors come from the theme's colorPrimary when the attribute is absent, from a
        // single color when its value type is not 1, and otherwise from an int-array resource,
        // which must not be empty.
        if (!obtainStyledAttributes.hasValue(2)) {
            this.indicatorColors = new int[] { BrushSource.getColor(context, R.attr.colorPrimary, -1) };
        }
        else if (obtainStyledAttributes.peekValue(2).type != 1) {
            this.indicatorColors = new int[] { obtainStyledAttributes.getColor(2, -1) };
        }
        else {
            this.indicatorColors = context.getResources().getIntArray(obtainStyledAttributes.getResourceId(2, -1));
            if (this.indicatorColors.length == 0) {
                throw new IllegalArgumentException("indicatorColors cannot be empty when indicatorColor is not used.");
            }
        }
        if (obtainStyledAttributes.hasValue(7)) {
            this.trackColor = obtainStyledAttributes.getColor(7, -1);
        }
        else {
            // Without an explicit track color, the first indicator color is combined with the
            // theme's disabledAlpha scaled to 0 to 255; the 0.2 fallback gives 51.
            this.trackColor = this.indicatorColors[0];
            final TypedArray obtainStyledAttributes2 = context.getTheme().obtainStyledAttributes(new int[] { android.R.attr.disabledAlpha });
            final float n3 = obtainStyledAttributes2.getFloat(0, 0.2f);
            obtainStyledAttributes2.recycle();
            this.trackColor = BrushSource.compositeWithAlpha(this.trackColor, (int)(n3 * 255.0f));
        }
        obtainStyledAttributes.recycle();
    }

    public void validate() {
        if (this.indicatorTrackGapSize >= 0) {
            return;
        }
        throw new IllegalArgumentException("indicatorTrackGapSize must be >= 0.");
    }
}
