/*
 * Static helpers for 2D points and float arithmetic, plus one that extends a path with an
 * element's name when a match test passes and collects the result in a list.
 */
package unnamed;

import android.graphics.PointF;

import java.util.ArrayList;

public abstract class GeometryUtils {

    public static final PointF scratch = new PointF();

    public static PointF add(PointF p, PointF p2) {
        return new PointF(p.x + p2.x, p.y + p2.y);
    }

    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    // Integer modulo whose result takes the sign of the divisor.
    public static int floorMod(float f, float f2) {
        // Both operands are truncated to int first; for f=-7, f2=3: i3=-2, signs differ and -7%3
        // is -1, so the quotient becomes -3 and the result is -7-(-9)=2. A divisor that truncates
        // to 0 throws ArithmeticException.
        int i = (int) f;
        int i2 = (int) f2;
        int i3 = i / i2;
        return i - ((i ^ i2) < 0 && i % i2 != 0 ? i3 - 1 : i3) * i2;
    }

    public static float normalize(float f, float f2, float f3) {
        return FloatOps.combine(f2, f, f3, f);
    }

    public static void addIfMatches(Wa0 keyPath, int i, ArrayList arrayList, Wa0 keyPath2, Ya0 element) {
        // Only when keyPath.a accepts the element's name at index i is a new entry built: a copy
        // of keyPath2 gets the name appended, is copied again with b set to the element, and is
        // added to arrayList.
        if (keyPath.a(i, element.getName())) {
            String name = element.getName();
            Wa0 keyPath3 = new Wa0(keyPath2);
            keyPath3.a.add(name);
            Wa0 keyPath4 = new Wa0(keyPath3);
            keyPath4.b = element;
            arrayList.add(keyPath4);
        }
    }
}
