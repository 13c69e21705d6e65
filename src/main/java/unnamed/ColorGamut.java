/*
 * Enumerates two colour gamut choices, standard RGB and Display P3.
 */
package unnamed;

public enum ColorGamut {
    SRGB,
    DISPLAY_P3;

    ColorGamut() {
    }
}
