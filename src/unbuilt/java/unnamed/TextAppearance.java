/*
 * Reads a text appearance style into fields and applies it to a TextPaint, loading the style's
 * font either at once or through a callback. The constructor reads one TypedArray by attribute
 * index and a second one for letter spacing. applyDrawState sets the font, text colour and shadow.
 * If the font cannot be loaded synchronously, applyFontDrawState draws with a fallback typeface
 * now and starts fetchFont, which reports the result to a FontDrawStateCallback. cachedTypeface
 * and fontResolved are shared state: once getFont or fetchFont marks the font resolved, later
 * calls reuse the cached typeface instead of loading again.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.Log;
import android.util.TypedValue;

public final class TextAppearance {
    /**
     * The last typeface chosen. A loaded font or a fallback is stored here and reused.
     */
    public Typeface cachedTypeface;
    /**
     * Set once loading has succeeded or failed, so the font is not looked up again.
     */
    public boolean fontResolved;
    public final boolean hasLetterSpacing;
    public final float letterSpacing;
    public final ColorStateList linkTextColor;
    public final String fontFamilyName;
    public final int fontFamily;
    public final int fontId;
    public final float shadowDx;
    public final float shadowDy;
    public final float shadowRadius;
    public float textSize;
    public final ColorStateList textColor;
    public final int textStyle;

    public TextAppearance(Context context, int i) {
        this.fontResolved = false;
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(i, StyleableIds.TEXT_APPEARANCE_ATTRS);
        // Indexes refer to StyleableIds.TEXT_APPEARANCE_ATTRS; a missing size gives 0.
        this.textSize = obtainStyledAttributes.getDimension(0, 0.0f);
        this.textColor = CoroutineLauncher.getColorStateList(context, obtainStyledAttributes, 3);
        CoroutineLauncher.getColorStateList(context, obtainStyledAttributes, 4);
        CoroutineLauncher.getColorStateList(context, obtainStyledAttributes, 5);
        this.textStyle = obtainStyledAttributes.getInt(2, 0);
        // Defaults to 1, which applyFallbackTypeface maps to sans serif.
        this.fontFamily = obtainStyledAttributes.getInt(1, 1);
        int i2 = 12;
        // A font at index 12 wins over index 10; if the style sets both, only index 12 is read.
        if (!obtainStyledAttributes.hasValue(12)) {
            i2 = 10;
        }
        this.fontId = obtainStyledAttributes.getResourceId(i2, 0);
        // The same index is read both as a resource id and as a string, so a plain family name
        // ends up in fontFamilyName while fontId stays 0.
        this.fontFamilyName = obtainStyledAttributes.getString(i2);
        obtainStyledAttributes.getBoolean(14, false);
        this.linkTextColor = CoroutineLauncher.getColorStateList(context, obtainStyledAttributes, 6);
        this.shadowDx = obtainStyledAttributes.getFloat(7, 0.0f);
        this.shadowDy = obtainStyledAttributes.getFloat(8, 0.0f);
        this.shadowRadius = obtainStyledAttributes.getFloat(9, 0.0f);
        // The first array is recycled before the second is obtained.
        obtainStyledAttributes.recycle();
        TypedArray obtainStyledAttributes2 = context.obtainStyledAttributes(i, StyleableIds.LETTER_SPACING_ATTRS);
        // Recorded so applyTypeface changes letter spacing only when the style defines it.
        this.hasLetterSpacing = obtainStyledAttributes2.hasValue(0);
        this.letterSpacing = obtainStyledAttributes2.getFloat(0, 0.0f);
        obtainStyledAttributes2.recycle();
    }

    public final void applyDrawState(Context context, TextPaint textPaint, Preconditions preconditions) {
        applyFontDrawState(context, textPaint, preconditions);
        ColorStateList colorStateList = this.textColor;
        // Picks the colour for the paint's current drawable state, using the list's default colour
        // when no state matches.
        textPaint.setColor(colorStateList != null ? colorStateList.getColorForState(textPaint.drawableState, colorStateList.getDefaultColor()) : -16777216);
        float f = this.shadowRadius;
        float f2 = this.shadowDx;
        float f3 = this.shadowDy;
        ColorStateList colorStateList2 = this.linkTextColor;
        // The shadow colour comes from linkTextColor by the same state lookup, and is 0 when that
        // list is null.
        textPaint.setShadowLayer(f, f2, f3, colorStateList2 != null ? colorStateList2.getColorForState(textPaint.drawableState, colorStateList2.getDefaultColor()) : 0);
    }

    public final void applyFontDrawState(Context context, TextPaint textPaint, Preconditions preconditions) {
        if (canLoadFontSynchronously(context)) {
            applyTypeface(context, textPaint, getFont(context));
            return;
        }
        // The fallback is set at once so text can draw before the asynchronous fetch reports
        // through FontDrawStateCallback.
        applyFallbackTypeface();
        applyTypeface(context, textPaint, this.cachedTypeface);
        fetchFont(context, new FontDrawStateCallback(this, context, textPaint, preconditions));
    }

    public final void applyFallbackTypeface() {
        String str;
        // A named family comes first. Only if that gives no typeface is the generic family from
        // fontFamily used: 2 serif, 3 monospace, 1 sans serif, anything else DEFAULT, then
        // restyled with textStyle.
        if (this.cachedTypeface == null && (str = this.fontFamilyName) != null) {
            this.cachedTypeface = Typeface.create(str, this.textStyle);
        }
        if (this.cachedTypeface == null) {
            int i = this.fontFamily;
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        this.cachedTypeface = Typeface.DEFAULT;
                    } else {
                        this.cachedTypeface = Typeface.MONOSPACE;
                    }
                } else {
                    this.cachedTypeface = Typeface.SERIF;
                }
            } else {
                this.cachedTypeface = Typeface.SANS_SERIF;
            }
            this.cachedTypeface = Typeface.create(this.cachedTypeface, this.textStyle);
        }
    }

    public final void applyTypeface(Context context, TextPaint textPaint, Typeface typeface) {
        // Falls back to the given typeface when adjustForConfiguration returns null.
        Typeface adjusted = CryptoKeys.adjustForConfiguration(context.getResources().getConfiguration(), typeface);
        if (adjusted == null) {
            adjusted = typeface;
        }
        textPaint.setTypeface(adjusted);
        // Bits that textStyle asks for but the typeface lacks are synthesized. For textStyle 3
        // (bold and italic) on a bold typeface, i = 3 & ~1 = 2, so there is no fake bold and a
        // skew of -0.25.
        int i = this.textStyle & (~adjusted.getStyle());
        textPaint.setFakeBoldText((i & 1) != 0);
        textPaint.setTextSkewX((i & 2) != 0 ? -0.25f : 0.0f);
        textPaint.setTextSize(this.textSize);
        if (this.hasLetterSpacing) {
            textPaint.setLetterSpacing(this.letterSpacing);
        }
    }

    public final boolean canLoadFontSynchronously(Context context) {
        Typeface typeface;
        // Returns true only when fontId is set, the context is not restricted and the loader gives
        // a non-null typeface; that typeface is thrown away, and getFont loads it again.
        int i = this.fontId;
        if (i != 0) {
            ThreadLocal threadLocal = FontRequestLoader.threadLocal;
            if (context.isRestricted()) {
                typeface = null;
            } else {
                typeface = FontRequestLoader.loadFont(context, i, new TypedValue(), 0, null, false, true);
            }
        } else {
            typeface = null;
        }
        if (typeface != null) {
            return true;
        }
        return false;
    }

    public final void fetchFont(Context context, Preconditions preconditions) {
        if (canLoadFontSynchronously(context)) {
            getFont(context);
        } else {
            applyFallbackTypeface();
        }
        // Without a font resource there is nothing to fetch, so the fallback chosen above is
        // final.
        if (this.fontId == 0) {
            this.fontResolved = true;
        }
        if (this.fontResolved) {
            // An already resolved font is delivered at once, without a loader callback.
            preconditions.onFontRetrieved(this.cachedTypeface, true);
            return;
        }
        try {
            FontCallback fontCallback = new FontCallbackAdapter(this, preconditions);
            ThreadLocal threadLocal = FontRequestLoader.threadLocal;
            if (context.isRestricted()) {
                // A restricted context fails through the callback with code -4 rather than
                // throwing.
                fontCallback.notifyFailure(-4);
            } else {
                FontRequestLoader.loadFont(context, this.fontId, new TypedValue(), 0, fontCallback, false, false);
            }
        } catch (Resources.NotFoundException e) {
            this.fontResolved = true;
            preconditions.onFontRetrievalFailed(1);
        } catch (Exception e2) {
            Log.d("TextAppearance", "Error loading font " + this.fontFamilyName, e2);
            this.fontResolved = true;
            preconditions.onFontRetrievalFailed(-3);
        }
    }

    public final Typeface getFont(Context context) {
        // After the first resolution the cached result is returned as is, even if it is a
        // fallback.
        if (this.fontResolved) {
            return this.cachedTypeface;
        }
        if (!context.isRestricted()) {
            try {
                int i = this.fontId;
                ThreadLocal threadLocal = FontRequestLoader.threadLocal;
                Typeface loadFont;
                if (context.isRestricted()) {
                    loadFont = null;
                } else {
                    loadFont = FontRequestLoader.loadFont(context, i, new TypedValue(), 0, null, false, false);
                }
                this.cachedTypeface = loadFont;
                if (loadFont != null) {
                    // A loaded font is re-created with textStyle so the style's bold and italic
                    // bits apply.
                    this.cachedTypeface = Typeface.create(loadFont, this.textStyle);
                }
            } catch (Resources.NotFoundException | UnsupportedOperationException unused) {
            } catch (Exception e) {
                Log.d("TextAppearance", "Error loading font " + this.fontFamilyName, e);
            }
        }
        // Fills cachedTypeface only if loading left it null, so a loaded font is kept.
        applyFallbackTypeface();
        // Set even after a failed load, so later calls return the fallback instead of retrying.
        this.fontResolved = true;
        return this.cachedTypeface;
    }
}
