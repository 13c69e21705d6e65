/*
 * Holds one cubic segment as three mutable points, the two control points and the end vertex, and
 * prints them with two decimal places, vertex first.
 */
package unnamed;

import android.graphics.PointF;

/**
 * Represents a cubic vertex and control points.
 */
public final class CubicCurve {
  public final PointF control1;
  public final PointF control2;
  public final PointF vertex;

  public CubicCurve() {
    this.control1 = new PointF();
    this.control2 = new PointF();
    this.vertex = new PointF();
  }

  /**
   * Keeps the given PointF objects themselves rather than copies, so later changes to them show
   * through this curve.
   */
  public CubicCurve(PointF control1, PointF control2, PointF vertex) {
    this.control1 = control1;
    this.control2 = control2;
    this.vertex = vertex;
  }

  @Override
  public String toString() {
    return String.format(
        "v=%.2f,%.2f cp1=%.2f,%.2f cp2=%.2f,%.2f",
        vertex.x, vertex.y, control1.x, control1.y, control2.x, control2.y);
  }
}
