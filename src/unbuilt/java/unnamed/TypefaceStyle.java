/*
 * Defines seven shared TypefaceStyle constants, each of which passes 15 as its index to
 * TypefaceSpec.
 */
package unnamed;

public final class TypefaceStyle extends TypefaceSpec {
    /**
     * Each constant is a separate instance, so only identity comparisons tell them apart, since
     * their index is the same.
     */
    public static final TypefaceStyle TEXT_STYLE_1 = new TypefaceStyle(15);
    public static final TypefaceStyle TEXT_STYLE_2  = new TypefaceStyle(15);
    public static final TypefaceStyle TEXT_STYLE_3  = new TypefaceStyle(15);
    public static final TypefaceStyle TEXT_STYLE_4  = new TypefaceStyle(15);
    public static final TypefaceStyle TEXT_STYLE_5  = new TypefaceStyle(15);
    public static final TypefaceStyle TEXT_STYLE_6  = new TypefaceStyle(15);
    public static final TypefaceStyle TEXT_STYLE_7  = new TypefaceStyle(15);

    public TypefaceStyle(int index) {
        super(index);
    }
}
