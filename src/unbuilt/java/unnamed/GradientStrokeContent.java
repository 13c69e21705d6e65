/*
 * Draws a stroke whose paint uses a linear or radial gradient driven by three keyframe animations:
 * gradient colours, start point and end point. Each animation reports its updates back to this
 * object and is registered with the layer. On draw, a cache key is built from the three
 * animations' progress, quantised into cacheSteps buckets. A shader is then reused from the
 * matching cache, or built and stored, and the base class strokes with it. A colour-filter value
 * callback can replace the gradient's colours.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;

public final class GradientStrokeContent extends BaseStrokeContent {
    public final String             name;
    public final int                gradientType;
    public final LongSparseArray    linearGradientCache;
    public final LongSparseArray    radialGradientCache;
    public final RectF              boundsRect;
    public final boolean            hidden;
    public final int                cacheSteps;
    public final KeyframeAnimation  gradientColors;
    public final KeyframeAnimation  startPoint;
    public final KeyframeAnimation  endPoint;
    public       ValueAnimation colorCallback;

    public GradientStrokeContent(LottieDrawable drawable, BaseLayer layer,
                                  GradientStrokeData data) {
        super(drawable, layer, toCap(data.capType), toJoin(data.joinType),
                data.miterLimit, data.opacity, data.width, data.lineDashPattern, data.dashOffset);
        linearGradientCache = new LongSparseArray(null);
        radialGradientCache = new LongSparseArray(null);
        boundsRect          = new RectF();
        name         = data.name;
        gradientType = data.gradientType;
        hidden       = data.hidden;
        // Buckets used to quantise progress for the shader caches. A duration of 3200 gives 100
        // steps, so progress 0.5 maps to bucket 50. A duration under 32 gives 0, and every frame
        // then shares one key.
        cacheSteps   = (int) (drawable.composition.getDuration() / 32.0f);
        gradientColors = (KeyframeAnimation) data.gradientColor.createAnimation();
        gradientColors.addUpdateListener(this);
        layer.addAnimation(gradientColors);
        startPoint = (KeyframeAnimation) data.startPoint.createAnimation();
        startPoint.addUpdateListener(this);
        layer.addAnimation(startPoint);
        endPoint = (KeyframeAnimation) data.endPoint.createAnimation();
        endPoint.addUpdateListener(this);
        layer.addAnimation(endPoint);
    }

    /** Maps the stroke's cap type to a {@link Paint.Cap}. */
    private static Paint.Cap toCap(int capType) {
        int ordinal = EnumUtil.ordinal(capType);
        // Ordinal 0 gives BUTT, 1 gives ROUND, and any other ordinal gives SQUARE.
        return ordinal != 0 ? ordinal != 1 ? Paint.Cap.SQUARE : Paint.Cap.ROUND : Paint.Cap.BUTT;
    }

    /** Maps the stroke's join type to a {@link Paint.Join}, or null for an unknown type. */
    private static Paint.Join toJoin(int joinType) {
        int ordinal = EnumUtil.ordinal(joinType);
        // Ordinals 0, 1 and 2 give MITER, ROUND and BEVEL.
        return ordinal != 0 ? ordinal != 1 ? ordinal != 2 ? null : Paint.Join.BEVEL : Paint.Join.ROUND : Paint.Join.MITER;
    }

    @Override
    public final void addValueCallback(ColorFilter property, LottieValueCallback callback) {
        super.addValueCallback(property, callback);
        // Only a colour-filter callback is tracked here. The previous callback animation is taken
        // off the layer before a new one is added. A null callback just clears it, and gradients
        // then keep their keyframe colours.
        if (property == LottieProperties.COLOR_FILTER) {
            if (colorCallback != null) {
                layer.removeAnimation(colorCallback);
            }
            if (callback == null) {
                colorCallback = null;
            } else {
                colorCallback = new ValueAnimation(callback, null);
                colorCallback.addUpdateListener(this);
                layer.addAnimation(colorCallback);
            }
        }
    }

    /**
     * Returns colors unchanged when no callback is set. Otherwise it copies the callback's Integer
     * values into colors when the lengths match, or into a new array of the callback's length: 3
     * keyframe colours and 4 callback colours give a new 4-element array.
     */
    public final int[] applyDynamicColors(int[] colors) {
        if (colorCallback != null) {
            Integer[] dynamic = (Integer[]) colorCallback.getValue();
            if (colors.length == dynamic.length) {
                for (int i = 0; i < colors.length; i++) {
                    colors[i] = dynamic[i];
                }
            } else {
                colors = new int[dynamic.length];
                for (int i = 0; i < dynamic.length; i++) {
                    colors[i] = dynamic[i];
                }
            }
        }
        return colors;
    }

    @Override
    public final void drawGradient(Canvas canvas, Matrix matrix, int parentAlpha) {
        if (hidden) {
            return;
        }
        getBounds(boundsRect, matrix, false);
        Shader shader;
        // Type 1 is drawn as linear, and every other type as radial. Each kind has its own cache,
        // so equal keys never mix the two shader kinds.
        if (gradientType == 1) {
            long key  = computeCacheKey();
            shader = (LinearGradient) linearGradientCache.get(key);
            if (shader == null) {
                PointF start = (PointF) startPoint.getValue();
                PointF end   = (PointF) endPoint.getValue();
                FloatToIntCurve gc = (FloatToIntCurve) gradientColors.getValue();
                shader = new LinearGradient(
                        start.x, start.y, end.x, end.y,
                        applyDynamicColors(gc.yValues), gc.xValues,
                        Shader.TileMode.CLAMP);
                linearGradientCache.put(key, shader);
            }
        } else {
            long key  = computeCacheKey();
            shader = (RadialGradient) radialGradientCache.get(key);
            if (shader == null) {
                PointF start = (PointF) startPoint.getValue();
                PointF end   = (PointF) endPoint.getValue();
                FloatToIntCurve gc = (FloatToIntCurve) gradientColors.getValue();
                // The radius is the distance from start to end: start (0,0) and end (3,4) give a
                // radius of 5.
                shader = new RadialGradient(
                        start.x, start.y,
                        (float) Math.hypot(end.x - start.x, end.y - start.y),
                        applyDynamicColors(gc.yValues), gc.xValues,
                        Shader.TileMode.CLAMP);
                radialGradientCache.put(key, shader);
            }
        }
        // The matrix is set on the shader, whether cached or new, before the base class draws with
        // the paint.
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        super.drawGradient(canvas, matrix, parentAlpha);
    }

    @Override
    public final String getName() {
        return name;
    }

    /**
     * Combines the three buckets by multiplying with 31 and skips zero buckets, so a zero never
     * wipes out the product. Buckets 50, 0 and 100 give 17*31*50 = 26350, then 26350*31*100 =
     * 81685000.
     */
    public final int computeCacheKey() {
        int startX    = Math.round(startPoint.progress * cacheSteps);
        int endX      = Math.round(endPoint.progress   * cacheSteps);
        int colorHash = Math.round(gradientColors.progress * cacheSteps);
        int hash = 17;
        if (startX != 0) hash = 17 * 31 * startX;
        if (endX   != 0) hash = hash * 31 * endX;
        if (colorHash != 0) hash = hash * 31 * colorHash;
        return hash;
    }
}
