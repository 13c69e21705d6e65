/*
 * Draws one emoji glyph in place of a run of text, taking the glyph from the rasterizer's metadata
 * typeface and character array and scaling its box to the current font. The layout calls getSize
 * before draw, and getSize stores the scale and advance width that draw then uses. advanceWidth
 * holds -1 until getSize runs.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.MetricAffectingSpan;
import android.text.style.ReplacementSpan;

import java.nio.ByteBuffer;

public final class EmojiSpan extends ReplacementSpan {
    public TextPaint cachedPaint;

    public final Paint.FontMetricsInt fontMetrics;
    public final Rasterizer rasterizer;
    public short advanceWidth;
    public float scale;

    public EmojiSpan(Rasterizer rasterizer) {
        MapFactory.checkNotNull(rasterizer, "rasterizer cannot be null");
        this.fontMetrics = new Paint.FontMetricsInt();
        this.advanceWidth = -1;
        this.scale = 1.0f;
        this.rasterizer = rasterizer;
    }

    @Override
    public final void draw(Canvas canvas, CharSequence charSequence, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        TextPaint textPaint = null;
        // Other character styles on the run must still colour the emoji. When spans other than
        // this one exist, the incoming paint is copied into a reused private TextPaint and only
        // the non-metric styles are applied to it.
        if (charSequence instanceof Spanned) {
            CharacterStyle[] spans = ((Spanned) charSequence).getSpans(start, end, CharacterStyle.class);
            if (spans.length != 0 && (spans.length != 1 || spans[0] != this)) {
                // Apply the other non-metric spans to a private copy of the paint
                textPaint = this.cachedPaint;
                if (textPaint == null) {
                    textPaint = new TextPaint();
                    this.cachedPaint = textPaint;
                }

                textPaint.set(paint);
                for (CharacterStyle style : spans) {
                    if (!(style instanceof MetricAffectingSpan)) {
                        style.updateDrawState(textPaint);
                    }
                }
            } else if (paint instanceof TextPaint) {
                textPaint = (TextPaint) paint;
            }
        } else if (paint instanceof TextPaint) {
            textPaint = (TextPaint) paint;
        }

        // A non-zero background colour fills the box from x to x plus the advance width; the
        // paint's colour and style are then put back before the glyph is drawn.
        if (textPaint != null && textPaint.bgColor != 0) {
            float right = x + this.advanceWidth;
            int color = textPaint.getColor();
            Paint.Style style = textPaint.getStyle();
            textPaint.setColor(textPaint.bgColor);
            textPaint.setStyle(Paint.Style.FILL);
            canvas.drawRect(x, top, right, bottom, textPaint);
            textPaint.setStyle(style);
            textPaint.setColor(color);
        }

        TraceHolder.getInstance().getClass();
        Paint drawPaint = textPaint != null ? textPaint : paint;
        MetadataRepo metadataRepo = this.rasterizer.metadataRepo;
        Typeface typeface = (Typeface) metadataRepo.typeface;
        // The typeface is swapped only for this one call and then restored, because the paint may
        // be shared with the surrounding text.
        Typeface previousTypeface = drawPaint.getTypeface();
        drawPaint.setTypeface(typeface);
        // Each glyph takes two chars in the array, so index 3 draws chars 6 and 7.
        int charIndex = this.rasterizer.index * 2;
        canvas.drawText((char[]) metadataRepo.emojiCharArray, charIndex, 2, x, y, drawPaint);
        drawPaint.setTypeface(previousTypeface);
    }

    @Override
    public final int getSize(Paint paint, CharSequence charSequence, int start, int end, Paint.FontMetricsInt fontMetricsInt) {
        Paint.FontMetricsInt metrics = this.fontMetrics;
        paint.getFontMetricsInt(metrics);
        // The scale maps a stored short to the font height. Ascent -40 and descent 10 give a
        // height of 50, and a stored value of 100 at field 14 gives scale 0.5. An absent field
        // reads as 0.
        float height = Math.abs(metrics.descent - metrics.ascent) * 1.0f;

        ListFactory item = this.rasterizer.getMetadataItem();
        int heightOffset = item.fieldOffset(14);
        this.scale = height / (heightOffset != 0 ? ((ByteBuffer) item.buffer).getShort(heightOffset + item.position) : (short) 0);

        ListFactory item2 = this.rasterizer.getMetadataItem();
        int heightOffset2 = item2.fieldOffset(14);
        if (heightOffset2 != 0) {
            ((ByteBuffer) item2.buffer).getShort(heightOffset2 + item2.position);
        }

        ListFactory item3 = this.rasterizer.getMetadataItem();
        int widthOffset = item3.fieldOffset(12);
        // The advance is the short at field 12 times the scale, truncated to a short; 120 at scale
        // 0.5 gives 60.
        short width = widthOffset != 0 ? ((ByteBuffer) item3.buffer).getShort(widthOffset + item3.position) : 0;

        this.advanceWidth = (short) (int) (width * this.scale);

        // Copying the font's metrics keeps the line around the emoji at the text's own height.
        if (fontMetricsInt != null) {
            fontMetricsInt.ascent = metrics.ascent;
            fontMetricsInt.descent = metrics.descent;
            fontMetricsInt.top = metrics.top;
            fontMetricsInt.bottom = metrics.bottom;
        }

        return this.advanceWidth;
    }
}
