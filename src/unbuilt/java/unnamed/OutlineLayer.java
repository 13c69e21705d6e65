/*
 * Contract for a drawable layer with integer bounds and render properties. Callers place the layer
 * with setPosition or the offset methods and read back its edges, width and height. They set
 * alpha, elevation, shadow colors, scale, pivot, Z rotation and an outline with clip flags, and
 * reset rotation, translation, pivot and camera distance. Content goes in through record and is
 * drawn onto an Android Canvas with drawInto; hasDisplayList and discardDisplayList report and
 * drop the recorded content.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Outline;

public interface OutlineLayer {
    int getLeft();
    void discardDisplayList();
    void record(LayerCanvas canvas, LayerRect rect, LayerPaint paint);
    void offsetLeftAndRight(int i);
    int getTop();
    boolean getClipToOutline();
    void setClipToBounds(boolean z);
    void offsetTopAndBottom(int i);
    void getMatrix(Matrix matrix);
    float getElevation();
    float getAlpha();
    void resetPivot();
    void setAlpha(float f);
    boolean getClipToBounds();
    void resetRotationX();
    void setScaleX(float f);
    void resetRotationY();
    int getHeight();
    int getWidth();
    void resetRotationZ();
    void setScaleY(float f);
    void resetCameraDistance();
    void resetTranslationX();
    void setElevation(float f);
    void setAmbientShadowColor(int i);
    int getRight();
    void resetTranslationY();
    void drawInto(Canvas canvas);
    int getBottom();
    void setRotationZ(float f);
    void setClipToOutline(boolean z);
    boolean setPosition(int i, int i2, int i3, int i4);
    void setPivotX(float f);
    void setPivotY(float f);
    void setSpotShadowColor(int i);
    void setOutline(Outline outline);
    boolean hasDisplayList();
    boolean hasOverlappingRendering();
}
