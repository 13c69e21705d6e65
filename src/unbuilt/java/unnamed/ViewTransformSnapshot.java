/*
 * Captures a View's translation, elevation, scale and rotation values once, at construction, so
 * two captures can be compared. Equality checks all eight floats with ==. hashCode folds their bit
 * patterns with multiplier 31 in the same field order.
 */
package unnamed;

import android.view.View;

import java.util.WeakHashMap;

public final class ViewTransformSnapshot
{
  public final float translationX;
  public final float translationY;
  public final float elevation;
  public final float scaleX;
  public final float scaleY;
  public final float rotationX;
  public final float rotationY;
  public final float rotation;
  
  public ViewTransformSnapshot(View view)
  {
    this.translationX = view.getTranslationX();
    this.translationY = view.getTranslationY();
    WeakHashMap viewMap = ViewCompatTags.viewMap;
    this.elevation = ViewElevationHelper.getElevation(view);
    this.scaleX = view.getScaleX();
    this.scaleY = view.getScaleY();
    this.rotationX = view.getRotationX();
    this.rotationY = view.getRotationY();
    this.rotation = view.getRotation();
  }
  
  @Override
  public final boolean equals(Object object)
  {
    if (!(object instanceof ViewTransformSnapshot)) {
      return false;
    }
    ViewTransformSnapshot other = (ViewTransformSnapshot)object;
    // Float == treats 0.0 and -0.0 as equal, matching hashCode, which maps any zero to 0.
    return (other.translationX == this.translationX) && (other.translationY == this.translationY) && (other.elevation == this.elevation) && (other.scaleX == this.scaleX) && (other.scaleY == this.scaleY) && (other.rotationX == this.rotationX) && (other.rotationY == this.rotationY) && (other.rotation == this.rotation);
  }
  
  @Override
  public final int hashCode()
  {
    float value = this.translationX;
    int i = 0;
    int j;
    // The zero check comes before floatToIntBits because -0.0 and 0.0 have different bit patterns
    // yet compare equal; both hash as 0 here.
    if (value != 0.0F) {
      j = Float.floatToIntBits(value);
    } else {
      j = 0;
    }
    // j and k take turns as the running hash: each step multiplies by 31 and adds the next field's
    // bits.
    int k = j * 31;
    value = this.translationY;
    if (value != 0.0F) {
      j = Float.floatToIntBits(value);
    } else {
      j = 0;
    }
    j = (k + j) * 31;
    value = this.elevation;
    if (value != 0.0F) {
      k = Float.floatToIntBits(value);
    } else {
      k = 0;
    }
    k = (j + k) * 31;
    value = this.scaleX;
    if (value != 0.0F) {
      j = Float.floatToIntBits(value);
    } else {
      j = 0;
    }
    j = (k + j) * 31;
    value = this.scaleY;
    if (value != 0.0F) {
      k = Float.floatToIntBits(value);
    } else {
      k = 0;
    }
    k = (j + k) * 31;
    value = this.rotationX;
    if (value != 0.0F) {
      j = Float.floatToIntBits(value);
    } else {
      j = 0;
    }
    j = (k + j) * 31;
    value = this.rotationY;
    if (value != 0.0F) {
      k = Float.floatToIntBits(value);
    } else {
      k = 0;
    }
    k = (j + k) * 31;
    value = this.rotation;
    if (value != 0.0F) {
      i = Float.floatToIntBits(value);
    }
    // rotation is added without a final multiply; a snapshot with every field zero except rotation
    // 1.0 hashes to floatToIntBits(1.0f), 0x3f800000.
    return k + i;
  }
}
