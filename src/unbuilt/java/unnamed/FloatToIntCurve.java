/*
 * Holds sorted x positions with integer y values and resamples them at new x positions, returning
 * a new curve. Queries outside the range clamp to the first or last y; queries inside it are
 * interpolated between their neighbours.
 */
package unnamed;

import java.util.Arrays;

public final class FloatToIntCurve {
    public final float[] xValues;
    public final int[] yValues;

    public FloatToIntCurve(float[] fArray, int[] nArray) {
        this.xValues = fArray;
        this.yValues = nArray;
    }

    public final FloatToIntCurve interpolate(float[] fArray) {
        int[] nArray = new int[fArray.length];
        int n = 0;
        while (n < fArray.length) {
            int n2;
            float f = fArray[n];
            // binarySearch needs xValues sorted ascending. A miss returns -(insertion point) - 1,
            // so x 2.5 among {0, 10} gives -2, which is insertion point 1.
            int n3 = Arrays.binarySearch(this.xValues, f);
            if (n3 >= 0) {
                n2 = this.yValues[n3];
            } else {
                n2 = -(n3 + 1);
                int n4 = n2;
                if (-(n3 + 1) == 0) {
                    n2 = this.yValues[0];
                } else {
                    int[] nArray2 = this.yValues;
                    n3 = n4;
                    // An insertion point past the end means x exceeds every stored x. This test
                    // uses yValues.length, so both arrays must have equal length.
                    if (n4 == nArray2.length) {
                        n2 = ((int[])nArray2)[nArray2.length - 1];
                    } else {
                        float[] fArray2 = this.xValues;
                        // Fraction of the way from the left neighbour: with y {0, 100}, the 2.5
                        // example gives 0.25, which is passed to Defaults2.lerp with 0 and 100.
                        float f2 = (f - fArray2[n3 - 1]) / (fArray2[n3] - fArray2[n3 - 1]);
                        n2 = this.yValues[n3 - 1];
                        nArray2 = this.yValues;
                        n2 = Defaults2.lerp(f2, n2, nArray2[n3]);
                        n3 = n4;
                    }
                }
            }
            nArray[n] = n2;
            ++n;
        }
        return new FloatToIntCurve(fArray, nArray);
    }
}
