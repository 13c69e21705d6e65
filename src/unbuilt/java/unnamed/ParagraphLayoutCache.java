/*
 * Holds the text layout inputs and cached layout results for one paragraph. It drops the cached
 * paragraph, layout, shape and sizes whenever the density or font scale of the layout input
 * changes. Density and font scale are compared as one packed long kept in lastDensity, which stays
 * unspecified until the first input arrives.
 */
package unnamed;

public final class ParagraphLayoutCache {
    public String text;
    public TextStyleSpec textStyle;
    public DensitySource density;
    public int maxLines;
    public boolean softWrap;
    public int overflow;
    public int minLines;
    public Position layoutInput;
    public TextParagraph paragraph;
    public Deadline shape;
    public TextLayout layout;
    public boolean dirty;
    public TextIntrinsics intrinsics;
    /**
     * Two 32-bit size values packed into one long; both are zero after construction or clearing.
     */
    public long lastSize;
    public long cachedBounds;
    public long lastDensity;

    public ParagraphLayoutCache(String text, TextStyleSpec textStyle, DensitySource density, int maxLines, boolean softWrap, int overflow, int minLines) {
        this.text = text;
        this.textStyle = textStyle;
        this.density = density;
        this.maxLines = maxLines;
        this.softWrap = softWrap;
        this.overflow = overflow;
        this.minLines = minLines;
        this.lastDensity = PackedDensity.UNSPECIFIED;
        // two zero ints packed into one long
        long size = 0;
        this.lastSize = size & 0xffffffffL | size << 32;
        this.cachedBounds = Constraints2.create(0, 0, 0, 0);
    }

    /**
     * Resets every cached result so the next layout starts empty; the inputs and lastDensity are
     * kept.
     */
    public final void clearCache() {
        this.paragraph = null;
        this.layout = null;
        this.shape = null;
        this.cachedBounds = Constraints2.create(0, 0, 0, 0);
        long size = 0;
        this.lastSize = size & 0xffffffffL | size << 32;
        this.dirty = false;
    }

    /**
     * The first input is only recorded, with no clearing; after that the cache is cleared when the
     * input becomes null or its packed density differs.
     */
    public final void updateLayoutInput(Position layoutInput) {
        long inlineDensityPacked;
        Position oldLayoutInput = this.layoutInput;
        if (layoutInput != null) {
            inlineDensityPacked = PackedDensity.pack(layoutInput.getDensity(), layoutInput.getFontScale());
        } else {
            inlineDensityPacked = PackedDensity.UNSPECIFIED;
        }
        if (oldLayoutInput == null) {
            this.layoutInput = layoutInput;
            this.lastDensity = inlineDensityPacked;
            return;
        }
        // When the packed density is equal, the old input object is kept even if a different one
        // is passed.
        if (layoutInput == null || this.lastDensity != inlineDensityPacked) {
            this.layoutInput = layoutInput;
            this.lastDensity = inlineDensityPacked;
            clearCache();
        }
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("ParagraphLayoutCache(paragraph=");
        builder.append(this.paragraph != null ? "<paragraph>" : "null");
        builder.append(", lastDensity=");
        // density in the high 32 bits, font scale in the low 32 bits
        long packed = this.lastDensity;
        builder.append("InlineDensity(density=" + Float.intBitsToFloat((int) (packed >> 32))
                + ", fontScale=" + Float.intBitsToFloat((int) (packed & 0xffffffffL)) + ")");
        builder.append(')');
        return builder.toString();
    }
}
