/*
 * Builds the outline path of a shape from its keyframe animation, applies the trim paths that come
 * before it, and keeps the result until the animation changes. pathDirty being true means the
 * stored path is current. getPath sets it after a rebuild, and onValueChanged clears it and asks
 * the drawable to redraw.
 */
package unnamed;

import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

public final class ShapeFillContent implements Content, PathContent {
    public final Path              path;
    public final LottieDrawable    drawable;
    public final PathTrimmer       pathTrimHelper;
    public final boolean           hidden;
    public       boolean pathDirty;
    public final ShapeKeyframeAnimation shapeAnimation;

    public ShapeFillContent(LottieDrawable drawable, BaseLayer layer,
                             ShapeFillData data) {
        path           = new Path();
        pathTrimHelper = new PathTrimmer(1);
        data.getClass();
        hidden          = data.hidden;
        this.drawable   = drawable;
        shapeAnimation  = new ShapeKeyframeAnimation((List) data.shape.keyframes);
        layer.addAnimation(shapeAnimation);
        shapeAnimation.addUpdateListener(this);
    }

    @Override
    public final void onValueChanged() {
        pathDirty = false;
        drawable.invalidateSelf();
    }

    @Override
    public final void setContents(List contentsBefore, List contentsAfter) {
        List shapePaths = null;
        for (int i = 0; i < contentsBefore.size(); i++) {
            Object content = contentsBefore.get(i);
            // Only trim paths of type 1 feed the trimmer, and each is also listened to. Path
            // models are collected for the shape animation, which gets null when there are none.
            if (content instanceof TrimPathModel && ((TrimPathModel) content).type == 1) {
                TrimPathModel tpm = (TrimPathModel) content;
                pathTrimHelper.trimPaths.add(tpm);
                tpm.addListener(this);
            } else if (content instanceof PathModel) {
                if (shapePaths == null) {
                    shapePaths = new ArrayList();
                }
                shapePaths.add((PathModel) content);
            }
        }
        shapeAnimation.shapePaths = shapePaths;
    }

    @Override
    public final Path getPath() {
        if (pathDirty) {
            return path;
        }
        path.reset();
        // A hidden shape yields an empty path, which is kept as current just like a built one.
        if (hidden) {
            pathDirty = true;
            return path;
        }
        Path shape = (Path) shapeAnimation.getValue();
        // With no shape value, the empty path is returned without being marked current, so the
        // next call tries again.
        if (shape == null) {
            return path;
        }
        path.set(shape);
        path.setFillType(Path.FillType.EVEN_ODD);
        pathTrimHelper.apply(path);
        pathDirty = true;
        return path;
    }
}
