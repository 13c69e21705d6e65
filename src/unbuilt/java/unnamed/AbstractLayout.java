/*
 * ViewGroup that takes part in no layout of its own. It reports zero children, measures to 0×0,
 * ignores layout passes and layout requests, and returns null from invalidateChildInParent. Its
 * one working hook, drawLayerChild, turns a DrawCanvas into an Android Canvas through CanvasHolder
 * and lets ViewGroup.drawChild draw the given view.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public abstract class AbstractLayout extends ViewGroup {
    public final void drawLayerChild(DrawCanvas canvas, View view, long j) {
        super.drawChild(CanvasHolder.asAndroidCanvas(canvas), view, j);
    }

    public int getChildCount() {
        return 0;
    }

    public final ViewParent invalidateChildInParent(int[] iArr, Rect rect) {
        return null;
    }

    public final void onLayout(boolean z, int i, int i2, int i3, int i4) {
    }

    public final void onMeasure(int i, int i2) {
        setMeasuredDimension(0, 0);
    }

    public final void requestLayout() {
    }

    public final void forceLayout() {
    }

    public AbstractLayout(Context context) {
        super(context);
    }
}
