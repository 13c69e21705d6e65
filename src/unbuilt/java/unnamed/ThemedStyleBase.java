/*
 * Abstract base that builds its style and color fields from an optional themeSource plus subclass
 * overrides, then decides which operations can pass straight to that source. initializeStyles runs
 * from the constructor and again from readObject, because every derived field is transient and is
 * rebuilt rather than serialized. Each rebuild copies the source's anchors into a fresh
 * AnchorSnapshot and lets configureStyles replace any of them. Each field then takes its snapshot
 * slot, or a default when the slot is null. styleFlags records which field groups still hold the
 * source's exact objects, and getOffset and getBounds delegate to themeSource only when their
 * groups match.
 */
package unnamed;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;

public abstract class ThemedStyleBase extends CalendarChronology {
    private static final long serialVersionUID = -6728465968995518215L;

    /**
     * May be null; then no anchors are copied, getSchema returns null and styleFlags stays 0.
     */
    public final ConverterBase themeSource;
    public final Serializable fallbackKey;

    /**
     * Bit set by initializeStyles. 0x01 covers the surface, hint, body and main colors, 0x02 the
     * accent color, and 0x04 the checked, link and background colors; each bit is set when its
     * fields are the very objects themeSource returns.
     */
    public transient int styleFlags;

    /**
     * Rebuilt by initializeStyles after deserialization instead of being written to the stream.
     */
    public transient DurationField keyStyle, bodyStyle, titleStyle, labelStyle, subtitleStyle, footerStyle, captionStyle, overlayStyle, hintStyle, errorStyle, iconStyle, dividerStyle;
    public transient DateTimeField mainColor, accentColor, bodyColor, titleColor, hintColor, errorColor, surfaceColor, outlineColor, shadowColor, rippleColor, iconColor, strokeColor, backgroundColor, highlightColor, selectedColor, disabledColor, pressedColor, linkColor, checkedColor, focusColor, dividerColor, placeholderColor, shimmerColor;

    public ThemedStyleBase(ConverterBase themeSource, Serializable fallbackKey) {
        super(false);
        this.themeSource = themeSource;
        this.fallbackKey = fallbackKey;
        // configureStyles is called here, during construction and before any subclass field
        // initializers run, so an override should work only from its argument and this class's
        // state.
        initializeStyles();
    }

    /**
     * Hook for subclasses to replace anchors in the snapshot; any slot left null falls back to a
     * default.
     */
    public abstract void configureStyles(AnchorSnapshot landmarks);

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // defaultReadObject restores themeSource and fallbackKey first, because initializeStyles
        // reads themeSource.
        in.defaultReadObject();
        initializeStyles();
    }

    @Override
    public DateTimeZone getSchema() {
        // The schema comes only from themeSource; without one it is null.
        return (themeSource != null) ? themeSource.getSchema() : null;
    }

    public final void initializeStyles() {
        // A fresh snapshot on each run means a rebuild keeps nothing from an earlier run.
        AnchorSnapshot out = new AnchorSnapshot();
        if (themeSource != null) {
            out.copyAnchors(this.themeSource);
        }

        // Runs after the copy, so subclass values take precedence over the source's.
        configureStyles(out);

        // Style slots fall back to a factory default of the matching kind. For example, with no
        // source and no override, keyStyle becomes DurationFieldFactory.forKind(KEY).
        this.keyStyle        = (out.primaryAnchor   == null) ? DurationFieldFactory.forKind(DurationFieldKind.KEY) : out.primaryAnchor;
        this.bodyStyle       = (out.secondaryAnchor == null) ? DurationFieldFactory.forKind(DurationFieldKind.BODY) : out.secondaryAnchor;
        this.titleStyle      = (out.tertiaryAnchor  == null) ? DurationFieldFactory.forKind(DurationFieldKind.TITLE) : out.tertiaryAnchor;
        this.labelStyle      = (out.quaternaryAnchor== null) ? DurationFieldFactory.forKind(DurationFieldKind.LABEL) : out.quaternaryAnchor;
        this.subtitleStyle   = (out.quinaryAnchor   == null) ? DurationFieldFactory.forKind(DurationFieldKind.SUBTITLE) : out.quinaryAnchor;
        this.footerStyle     = (out.senaryAnchor    == null) ? DurationFieldFactory.forKind(DurationFieldKind.FOOTER) : out.senaryAnchor;
        this.captionStyle    = (out.septenaryAnchor == null) ? DurationFieldFactory.forKind(DurationFieldKind.CAPTION) : out.septenaryAnchor;
        this.overlayStyle    = (out.octonaryAnchor  == null) ? DurationFieldFactory.forKind(DurationFieldKind.OVERLAY) : out.octonaryAnchor;
        this.hintStyle       = (out.nonaryAnchor    == null) ? DurationFieldFactory.forKind(DurationFieldKind.HINT) : out.nonaryAnchor;
        this.errorStyle      = (out.denaryAnchor    == null) ? DurationFieldFactory.forKind(DurationFieldKind.ERROR) : out.denaryAnchor;
        this.iconStyle       = (out.undenaryAnchor  == null) ? DurationFieldFactory.forKind(DurationFieldKind.ICON) : out.undenaryAnchor;
        this.dividerStyle    = (out.duodenaryAnchor == null) ? DurationFieldFactory.forKind(DurationFieldKind.DIVIDER) : out.duodenaryAnchor;

        // Color slots fall back to the superclass getter. super is needed because this class's
        // final getters return these same fields, which are not yet assigned at this point.
        this.mainColor       = (out.helperAnchor1  == null) ? super.getMainColor()        : out.helperAnchor1;
        this.accentColor     = (out.helperAnchor2  == null) ? super.getAccentColor()      : out.helperAnchor2;
        this.bodyColor       = (out.helperAnchor3  == null) ? super.getBodyColor()        : out.helperAnchor3;
        this.titleColor      = (out.helperAnchor4  == null) ? super.getTitleColor()       : out.helperAnchor4;
        this.hintColor       = (out.helperAnchor5  == null) ? super.getHintColor()        : out.helperAnchor5;
        this.errorColor      = (out.helperAnchor6  == null) ? super.getErrorColor()       : out.helperAnchor6;
        this.surfaceColor    = (out.helperAnchor7  == null) ? super.getSurfaceColor()     : out.helperAnchor7;
        this.outlineColor    = (out.helperAnchor8  == null) ? super.getOutlineColor()     : out.helperAnchor8;
        this.shadowColor     = (out.helperAnchor9  == null) ? super.getShadowColor()      : out.helperAnchor9;
        this.rippleColor     = (out.helperAnchor10 == null) ? super.getRippleColor()      : out.helperAnchor10;
        this.iconColor       = (out.helperAnchor11 == null) ? super.getIconColor()        : out.helperAnchor11;
        this.strokeColor     = (out.helperAnchor12 == null) ? super.getStrokeColor()      : out.helperAnchor12;
        this.backgroundColor = (out.helperAnchor13 == null) ? super.getBackgroundColor()  : out.helperAnchor13;
        this.highlightColor  = (out.helperAnchor14 == null) ? super.getHighlightColor()   : out.helperAnchor14;
        this.selectedColor   = (out.guideAnchor1   == null) ? super.getSelectedColor()    : out.guideAnchor1;
        this.disabledColor   = (out.guideAnchor2   == null) ? super.getDisabledColor()    : out.guideAnchor2;
        this.pressedColor    = (out.guideAnchor3   == null) ? super.getPressedColor()     : out.guideAnchor3;
        this.linkColor       = (out.guideAnchor4   == null) ? super.getLinkColor()        : out.guideAnchor4;
        this.checkedColor    = (out.guideAnchor5   == null) ? super.getCheckedColor()     : out.guideAnchor5;
        this.focusColor      = (out.guideAnchor6   == null) ? super.getFocusColor()       : out.guideAnchor6;
        this.dividerColor    = (out.guideAnchor7   == null) ? super.getDividerColor()     : out.guideAnchor7;
        this.placeholderColor= (out.guideAnchor8   == null) ? super.getPlaceholderColor() : out.guideAnchor8;
        this.shimmerColor    = (out.guideAnchor9   == null) ? super.getShimmerColor()     : out.guideAnchor9;

        // Records which groups of fields are taken unchanged from themeSource
        int currentFlags = 0;
        // The checks use ==, so a group counts as unchanged only when it holds the same instances,
        // not merely equal ones.
        if (themeSource != null) {
            if (surfaceColor == themeSource.getSurfaceColor() &&
                    hintColor == themeSource.getHintColor() &&
                    bodyColor == themeSource.getBodyColor() &&
                    mainColor == themeSource.getMainColor()) {
                currentFlags |= 0x01;
            }
            if (accentColor == themeSource.getAccentColor()) {
                currentFlags |= 0x02;
            }
            if (checkedColor == themeSource.getCheckedColor() &&
                    linkColor == themeSource.getLinkColor() &&
                    backgroundColor == themeSource.getBackgroundColor()) {
                currentFlags |= 0x04;
            }
        }
        // Assigned last, after every field is set, so the flags describe the final values.
        this.styleFlags = currentFlags;
    }

    /**
     * Getters return the fields cached by initializeStyles, with no recomputation per call.
     */
    @Override
    public final DurationField getKeyStyle() {
        return keyStyle;
    }

    @Override
    public final DurationField getBodyStyle() {
        return bodyStyle;
    }

    @Override
    public final DurationField getTitleStyle() {
        return titleStyle;
    }

    @Override
    public final DurationField getLabelStyle() {
        return labelStyle;
    }

    @Override
    public final DurationField getSubtitleStyle() {
        return subtitleStyle;
    }

    @Override
    public final DurationField getFooterStyle() {
        return footerStyle;
    }

    @Override
    public final DurationField getCaptionStyle() {
        return captionStyle;
    }

    @Override
    public final DurationField getOverlayStyle() {
        return overlayStyle;
    }

    @Override
    public final DurationField getHintStyle() {
        return hintStyle;
    }

    @Override
    public final DurationField getErrorStyle() {
        return errorStyle;
    }

    @Override
    public final DurationField getIconStyle() {
        return iconStyle;
    }

    @Override
    public final DurationField getDividerStyle() {
        return dividerStyle;
    }

    @Override
    public final DateTimeField getMainColor() {
        return mainColor;
    }

    @Override
    public final DateTimeField getAccentColor() {
        return accentColor;
    }

    @Override
    public final DateTimeField getBodyColor() {
        return bodyColor;
    }

    @Override
    public final DateTimeField getTitleColor() {
        return titleColor;
    }

    @Override
    public final DateTimeField getHintColor() {
        return hintColor;
    }

    @Override
    public final DateTimeField getErrorColor() {
        return errorColor;
    }

    @Override
    public final DateTimeField getSurfaceColor() {
        return surfaceColor;
    }

    @Override
    public final DateTimeField getOutlineColor() {
        return outlineColor;
    }

    @Override
    public final DateTimeField getShadowColor() {
        return shadowColor;
    }

    @Override
    public final DateTimeField getRippleColor() {
        return rippleColor;
    }

    @Override
    public final DateTimeField getIconColor() {
        return iconColor;
    }

    @Override
    public final DateTimeField getStrokeColor() {
        return strokeColor;
    }

    @Override
    public final DateTimeField getBackgroundColor() {
        return backgroundColor;
    }

    @Override
    public final DateTimeField getHighlightColor() {
        return highlightColor;
    }

    @Override
    public final DateTimeField getSelectedColor() {
        return selectedColor;
    }

    @Override
    public final DateTimeField getDisabledColor() {
        return disabledColor;
    }

    @Override
    public final DateTimeField getPressedColor() {
        return pressedColor;
    }

    @Override
    public final DateTimeField getLinkColor() {
        return linkColor;
    }

    @Override
    public final DateTimeField getCheckedColor() {
        return checkedColor;
    }

    @Override
    public final DateTimeField getFocusColor() {
        return focusColor;
    }

    @Override
    public final DateTimeField getDividerColor() {
        return dividerColor;
    }

    @Override
    public final DateTimeField getPlaceholderColor() {
        return placeholderColor;
    }

    @Override
    public final DateTimeField getShimmerColor() {
        return shimmerColor;
    }


    @Override
    public long getOffset(int row) {
        ConverterBase conv;
        // Masking with 0x05 needs both 0x01 and 0x04. Flags 0x07 give 0x05 and delegate, while
        // flags 0x03 give 0x01 and fall back to super.
        if ((conv = themeSource) != null && (styleFlags & 0x05) == 0x05) {
            return conv.getOffset(row);
        } else {
            return super.getOffset(row);
        }
    }

    @Override
    public long getBounds(int a, int b, int c, int d) {
        ConverterBase conv;
        // Masking with 0x06 needs the accent bit 0x02 and the 0x04 group. Flags 0x06 delegate,
        // while flags 0x05 give 0x04 and use super.
        if ((conv = themeSource) != null && (styleFlags & 0x06) == 0x06) {
            return conv.getBounds(a, b, c, d);
        } else {
            return super.getBounds(a, b, c, d);
        }
    }
}
