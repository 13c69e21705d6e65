/*
 * Layer that owns and draws a list of child layers built from layer models, serving as a Lottie
 * precomposition or as the root container. The constructor turns each model into a concrete layer,
 * pairs layers with their mattes and links each layer to its parent by id. Drawing, bounds,
 * key-path matching, enabling and progress are forwarded to the children, and progress is first
 * rescaled by time remapping, start frame and time stretch.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CompositionLayer extends BaseLayer {
    /**
     * Null when the model has no time-remap data; it can later be replaced through
     * addValueCallback.
     */
    public FloatKeyframeAnimation timeRemap;
    /**
     * Children are kept in model-list order; drawing, bounds and progress walk this list from the
     * end back to the start.
     */
    public final ArrayList layers;
    public final RectF tempBounds;
    public final RectF clipBounds;
    public final Paint paint;
    /**
     * Only consulted for the layer named __container; any other composition layer always clips
     * when its clip bounds are non-empty.
     */
    public boolean clipToComposition;

    public CompositionLayer(LottieDrawable lottieDrawable, LayerModel layerModel, List<LayerModel> list,
                            LottieComposition lottieComposition) {
        super(lottieDrawable, layerModel);
        this.layers = new ArrayList();
        this.tempBounds = new RectF();
        this.clipBounds = new RectF();
        this.paint = new Paint();
        this.clipToComposition = true;
        TransformData transformData = layerModel.transformData;
        // With remap data present, the remap animation drives this layer's progress, and this
        // layer listens for its updates.
        if (transformData != null) {
            FloatKeyframeAnimation animation = transformData.createAnimation();
            this.timeRemap = animation;
            addAnimation(animation);
            this.timeRemap.addUpdateListener(this);
        } else {
            this.timeRemap = null;
        }
        // Maps layer id to the built layer so the second loop can resolve parent ids; it is sized
        // by the composition's total layer count.
        LongSparseArray2 longSparseArray2 = new LongSparseArray2(lottieComposition.layers.size());
        BaseLayer baseLayer = null;
        // Models are walked from last to first, and each kept layer is inserted at index 0, so
        // layers ends up in the same order as the list.
        for (int size = list.size() - 1; size >= 0; size--) {
            LayerModel layerModel2 = list.get(size);
            // An ordinal of 0 builds a nested composition from the precomp list under refId, 1 and
            // 2 build solid layers with flag 1 and 0, 3 an image layer, 4 a null layer and 5 a
            // shape layer; any other value only logs a warning and yields no layer.
            int type = BillingLogger.ordinal(layerModel2.layerType);
            BaseLayer shapeLayer = null;
            if (type != 0) {
                if (type != 1) {
                    if (type != 2) {
                        if (type != 3) {
                            if (type != 4) {
                                if (type != 5) {
                                    String str = "null";
                                    // The switch names the raw layer type only for the warning
                                    // text; any value outside 1 to 7 leaves it as "null".
                                    switch (layerModel2.layerType) {
                                        case 1:
                                            str = "PRE_COMP";
                                            break;
                                        case 2:
                                            str = "SOLID";
                                            break;
                                        case 3:
                                            str = "IMAGE";
                                            break;
                                        case 4:
                                            str = "NULL";
                                            break;
                                        case 5:
                                            str = "SHAPE";
                                            break;
                                        case 6:
                                            str = "TEXT";
                                            break;
                                        case 7:
                                            str = "UNKNOWN";
                                            break;
                                    }
                                    Logger2.warning("Unknown layer type ".concat(str));
                                } else {
                                    shapeLayer = new ShapeLayer(lottieDrawable, layerModel2);
                                }
                            } else {
                                shapeLayer = new NullLayer(lottieDrawable, layerModel2, this, lottieComposition);
                            }
                        } else {
                            shapeLayer = new ImageLayer(lottieDrawable, layerModel2);
                        }
                    } else {
                        shapeLayer = new SolidLayer(lottieDrawable, layerModel2, 0);
                    }
                } else {
                    shapeLayer = new SolidLayer(lottieDrawable, layerModel2, 1);
                }
            } else {
                shapeLayer = new CompositionLayer(lottieDrawable, layerModel2,
                        (List<LayerModel>) lottieComposition.precomps.get(layerModel2.refId), lottieComposition);
            }
            BaseLayer baseLayer2 = shapeLayer;
            if (baseLayer2 != null) {
                longSparseArray2.put(baseLayer2.layerModel.layerId, baseLayer2);
                // When the previously kept layer asked for a matte, this layer becomes that matte
                // and is not added to layers; the pending slot is then cleared, so each layer gets
                // at most one matte.
                if (baseLayer != null) {
                    baseLayer.matteLayer = baseLayer2;
                    baseLayer = null;
                } else {
                    this.layers.add(0, baseLayer2);
                    // A matte ordinal of 1 or 2 makes this layer wait for the next one processed,
                    // which is the model just before it in the list.
                    int matteType = BillingLogger.ordinal(layerModel2.matteType);
                    if (matteType == 1 || matteType == 2) {
                        baseLayer = baseLayer2;
                    }
                }
            }
        }
        // Runs after all layers exist, so a parent is found wherever it sits in the list; matte
        // layers are linked too, and a parent id with no matching layer leaves parentLayer
        // untouched.
        for (int i = 0; i < longSparseArray2.size(); i++) {
            BaseLayer baseLayer3 = (BaseLayer) longSparseArray2.get(longSparseArray2.keyAt(i));
            if (baseLayer3 != null) {
                BaseLayer parent = (BaseLayer) longSparseArray2.get(baseLayer3.layerModel.parentId);
                if (parent != null) {
                    baseLayer3.parentLayer = parent;
                }
            }
        }
    }

    @Override
    public final void getBounds(RectF rectF, Matrix matrix, boolean z) {
        super.getBounds(rectF, matrix, z);
        // Each child's bounds are measured into the cleared temporary rectangle with the inherited
        // bounds matrix and merged in, so the result is the union of this layer's own bounds and
        // those of all its children.
        for (int size = this.layers.size() - 1; size >= 0; size--) {
            RectF rectF2 = this.tempBounds;
            rectF2.set(0.0f, 0.0f, 0.0f, 0.0f);
            ((BaseLayer) this.layers.get(size)).getBounds(rectF2, this.boundsMatrix, true);
            rectF.union(rectF2);
        }
    }

    @Override
    public final void addValueCallback(ColorFilter colorFilter, AnimationResult animationResult) {
        super.addValueCallback(colorFilter, animationResult);
        if (colorFilter == LottieProperties.TIME_REMAP) {
            ValueAnimation valueAnimation = new ValueAnimation(animationResult, null);
            this.timeRemap = valueAnimation;
            valueAnimation.addUpdateListener(this);
            addAnimation(this.timeRemap);
        }
    }

    @Override
    public final void drawLayer(Canvas canvas, Matrix matrix, int i) {
        int i2;
        // The clip area is the precomp size mapped into canvas space by the current matrix.
        this.clipBounds.set(0.0f, 0.0f, this.layerModel.preCompWidth, this.layerModel.preCompHeight);
        matrix.mapRect(this.clipBounds);
        boolean z = this.lottieDrawable.applyingOpacityToLayers;
        // Alpha is applied through one offscreen layer only when the drawable applies opacity to
        // layers, there are at least two children and alpha is not 255; the children then draw at
        // 255, so the alpha is applied once to the group rather than to each overlapping child.
        if (z && this.layers.size() > 1 && i != 255) {
            i2 = 1;
        } else {
            i2 = 0;
        }
        if (i2 != 0) {
            Paint paint2 = this.paint;
            paint2.setAlpha(i);
            CanvasUtils.saveLayer(canvas, this.clipBounds, paint2);
        } else {
            canvas.save();
        }
        if (i2 != 0) {
            i = 255;
        }
        for (int size2 = this.layers.size() - 1; size2 >= 0; size2--) {
            // Children are drawn unclipped when clipping is off for the root container or the bounds are empty.
            if (!this.clipToComposition && "__container".equals(this.layerModel.layerName)
                    || this.clipBounds.isEmpty() || canvas.clipRect(this.clipBounds)) {
                ((BaseLayer) this.layers.get(size2)).draw(canvas, matrix, i);
            }
        }
        canvas.restore();
        ListUtils.endSection();
    }

    @Override
    public final void resolveKeyPath(KeyPath keyPath, int i, ArrayList arrayList, KeyPath keyPath2) {
        for (int i2 = 0; i2 < this.layers.size(); i2++) {
            ((BaseLayer) this.layers.get(i2)).matchKeyPath(keyPath, i, arrayList, keyPath2);
        }
    }

    @Override
    public final void setChildrenEnabled(boolean enabled) {
        super.setChildrenEnabled(enabled);
        Iterator it = this.layers.iterator();
        while (it.hasNext()) {
            ((BaseLayer) it.next()).setChildrenEnabled(enabled);
        }
    }

    @Override
    public final void setProgress(float f) {
        super.setProgress(f);
        if (this.timeRemap != null) {
            LottieComposition lottieComposition = this.lottieDrawable.composition;
            // The span adds 0.01 frames to the composition length; a remap value of 1 s at 30 fps
            // with start frame 0 and end frame 60 gives 30 / 60.01, about 0.4999.
            float f2 = (lottieComposition.endFrame - lottieComposition.startFrame) + 0.01f;
            f = ((((Float) this.timeRemap.getValue()).floatValue() * this.layerModel.composition.frameRate)
                    - this.layerModel.composition.startFrame) / f2;
        }
        if (this.timeRemap == null) {
            LayerModel layerModel = this.layerModel;
            LottieComposition lottieComposition2 = layerModel.composition;
            // Without remap, the layer's start frame is subtracted as a fraction of the
            // composition length: start frame 15 in a 60-frame composition turns 0.5 into 0.25.
            f -= layerModel.startFrame / (lottieComposition2.endFrame - lottieComposition2.startFrame);
        }
        // A stretch of 2 halves the progress, turning 0.25 into 0.125; a zero stretch and the root
        // container are left unscaled.
        if (this.layerModel.timeStretch != 0.0f && !"__container".equals(this.layerModel.layerName)) {
            f /= this.layerModel.timeStretch;
        }
        for (int size = this.layers.size() - 1; size >= 0; size--) {
            ((BaseLayer) this.layers.get(size)).setProgress(f);
        }
    }
}
