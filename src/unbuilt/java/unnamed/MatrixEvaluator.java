/*
 * Animates between two Matrix values. Both matrices are read into 9-element arrays, each entry is
 * interpolated with MapModeFormatter.interpolate, and the result is loaded into one reused Matrix.
 */
package unnamed;

import android.animation.TypeEvaluator;
import android.graphics.Matrix;

public final class MatrixEvaluator implements TypeEvaluator {

    public final float[] startValues = new float[9];
    public final float[] endValues = new float[9];
    /**
     * The same Matrix is returned on every call, so a caller that keeps a result must copy it
     * before the next evaluate.
     */
    public final Matrix tempMatrix = new Matrix();

    public MatrixEvaluator() {
    }

    @Override
    public final Object evaluate(float fraction, Object startValue, Object endValue) {
        Matrix startMatrix = (Matrix) startValue;
        Matrix endMatrix = (Matrix) endValue;
        startMatrix.getValues(this.startValues);
        endMatrix.getValues(this.endValues);

        for (int i = 0; i < 9; ++i) {
            float end = this.endValues[i];
            float start = this.startValues[i];
            // Overwriting endValues in place is allowed, because each index is read into locals
            // before it is written.
            this.endValues[i] = MapModeFormatter.interpolate(end, start, fraction, start);
        }

        this.tempMatrix.setValues(this.endValues);
        return this.tempMatrix;
    }


}
