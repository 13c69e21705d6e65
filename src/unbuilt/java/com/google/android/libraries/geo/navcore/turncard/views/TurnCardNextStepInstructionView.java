/*
 * Shows a turn icon as text, built from fields its container sets directly: icon, textColor,
 * iconColor, textStyle and the landscape and portrait sizes. The container sets those fields first
 * and then calls updateIconText, which tints the icon, scales it and wraps it in a span sized by
 * textStyle.a before setting it as the text. When there is no icon, the text is cleared.
 */
package com.google.android.libraries.geo.navcore.turncard.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.google.android.libraries.navigation.internal.dk.h;
import com.google.android.libraries.navigation.internal.dk.j$a;
import com.google.android.libraries.navigation.internal.tg.af;
import com.google.android.libraries.navigation.internal.tg.at;
import com.google.android.libraries.navigation.internal.vh.ac;

import java.util.Optional;

public final class TurnCardNextStepInstructionView extends TextView {
    public Optional icon;
    public Optional iconColor;
    private final com.google.android.libraries.navigation.internal.dk.j spanBuilder;
    public int textColor;
    public com.google.android.libraries.navigation.internal.vh.al tracker;
    /**
     * Target length in pixels for the icon's longer side; stays 30 until the container calls
     * applyInstructionStyle.
     */
    public int landscapeSize = 30;
    public int portraitSize = 30;
    public ac textStyle = ac.h().a();

    public TurnCardNextStepInstructionView(Context context, AttributeSet attr) {
        super(context, attr);
        this.icon = Optional.empty();
        // -1 as an ARGB int is opaque white.
        this.textColor = -1;
        this.iconColor = Optional.empty();
        af.e().a();
        this.tracker = com.google.android.libraries.navigation.internal.vh.al.j().a();
        this.spanBuilder = new com.google.android.libraries.navigation.internal.dk.j(context.getResources());
    }

    public TurnCardNextStepInstructionView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        this.icon = Optional.empty();
        this.textColor = -1;
        this.iconColor = Optional.empty();
        af.e().a();
        this.tracker = com.google.android.libraries.navigation.internal.vh.al.j().a();
        this.spanBuilder = new com.google.android.libraries.navigation.internal.dk.j(context.getResources());
    }

    public final void updateIconText() {
        Optional ti = Optional.empty();
        if (this.icon.isPresent()) {
            // With no separate icon color, the icon uses the text color.
            int resolvedIconColor = this.textColor;
            if (this.iconColor.isPresent()) {
                resolvedIconColor = ((Integer) this.iconColor.get()).intValue();
            }
            ti = Optional.of(f.e(getContext().getResources(), (at) this.icon.get(), resolvedIconColor));
        }
        if (ti.isPresent()) {
            Drawable drawable = (Drawable) ti.get();
            // Scale the icon so its longer side matches the configured size.
            float out = 1.0f;
            // Example: a 48x24 icon with landscapeSize 30 gives length 48, scale 0.625 and a 30x15
            // span; a 24x48 icon with portraitSize 30 gives 15x30.
            float length = drawable.getIntrinsicWidth() >= drawable.getIntrinsicHeight() ? drawable.getIntrinsicWidth() : drawable.getIntrinsicHeight();
            // A square icon takes this branch, so it uses landscapeSize.
            if (drawable.getIntrinsicWidth() >= drawable.getIntrinsicHeight()) {
                out = this.landscapeSize;
            } else if (drawable.getIntrinsicHeight() > drawable.getIntrinsicWidth()) {
                out = this.portraitSize;
            }
            float scale = out / length;
            float width = Math.round(drawable.getIntrinsicWidth() * scale);
            float height = Math.round(drawable.getIntrinsicHeight() * scale);
            com.google.android.libraries.navigation.internal.dk.j builder = this.spanBuilder;
            Spannable iconSpan = builder.d(drawable, width, height);
            this.tracker.i();
            h spanHolder = builder.a(com.google.android.libraries.navigation.internal.tc.a.o);
            int textSize = ((com.google.android.libraries.navigation.internal.vh.j) this.textStyle).a;
            // AbsoluteSizeSpan with an int takes a size in pixels.
            AbsoluteSizeSpan span = new AbsoluteSizeSpan(textSize);
            j$a spanStyle = spanHolder.c;
            spanStyle.a.add(span);
            spanHolder.c = spanStyle;
            if (((com.google.android.libraries.navigation.internal.vh.j) this.textStyle).b == 1) {
                spanHolder.g();
            }
            this.tracker.i();
            spanHolder.a(iconSpan);
            setText(spanHolder.b());
            // The color is set after the text, so the new text always uses the current textColor.
            setTextColor(this.textColor);
            return;
        }
        // With no icon the text is emptied, and textColor is left as it was.
        setText("");
    }
}
