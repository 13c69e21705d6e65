/*
 * Maps a float to an eased float; EasedCurve passes it a 0 to 1 time fraction.
 */
package unnamed;

public interface Easing {
    float ease(float f);
}
