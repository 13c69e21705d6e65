/*
 * Hosts the next-step instruction view inside a turn card and pushes card state, style and layout
 * settings into it. refresh() is the main entry: once instructionSource is set, it picks
 * visibility from stateFlags and cardState, copies the icon and content description from
 * cardState.f into the child, redraws the child's text, rebuilds this layout's background and
 * applies the configured icon sizes and padding. setTurnCardStepStyle swaps the style and redraws
 * the child only when a text or icon input really changed. The child is found by id through
 * findInstructionView and cached once found, so every update path shares the same instance.
 */
package com.google.android.libraries.geo.navcore.turncard.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.libraries.navigation.internal.tg.az;
import com.google.android.libraries.navigation.internal.vh.aa;
import com.google.android.libraries.navigation.internal.vh.ac;
import com.google.android.libraries.navigation.internal.vh.y;

import java.util.Optional;

import unnamed.CornerSize;
import unnamed.CornerTreatment;
import unnamed.EdgeTreatment;
import unnamed.ShapeAppearanceModel;
import unnamed.TintedShapeDrawable;

public final class TurnCardNextStepInstructionContainerLayout extends FrameLayout {
    public d cardState;
    public y configProvider;
    public az instructionSource;
    /**
     * Empty until the child is found; while empty, each lookup searches the hierarchy again, and
     * once found the reference is kept for good.
     */
    private Optional instructionView;
    /**
     * Compared by reference in setTurnCardStepStyle, so the default built here counts as a
     * distinct style from any style passed in later.
     */
    private aa style;
    public com.google.android.libraries.navigation.internal.vh.al stateFlags;

    public TurnCardNextStepInstructionContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.style = aa.s().a();
        this.stateFlags = com.google.android.libraries.navigation.internal.vh.al.j().a();
        this.cardState = d.j().a();
        this.instructionView = Optional.empty();
        this.configProvider = y.r(context).l();
    }

    public TurnCardNextStepInstructionContainerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.style = aa.s().a();
        this.stateFlags = com.google.android.libraries.navigation.internal.vh.al.j().a();
        this.cardState = d.j().a();
        this.instructionView = Optional.empty();
        this.configProvider = y.r(context).l();
    }

    /**
     * Recomputes visibility and re-renders the child from the current cardState, stateFlags, style
     * and configProvider.
     */
    public final void refresh() {
        boolean visible;
        // Until instructionSource is set, refresh changes nothing, not even visibility.
        if (this.instructionSource != null) {
            d state = this.cardState;
            com.google.android.libraries.navigation.internal.vh.al flags = this.stateFlags;
            // Hidden when c() holds; when b() holds, also hidden while the state's c flag is set.
            if (!flags.c()) {
                if (!flags.b()) {
                    // With neither flag set, visibility follows state.e alone.
                    visible = state.e;
                } else if (!state.c && state.e) {
                    visible = true;
                } else {
                    visible = false;
                }
            } else {
                visible = false;
            }
            if (visible) {
                // 0 is View.VISIBLE and 8 is View.GONE, so a hidden container also gives up its
                // layout space.
                setVisibility(0);
            } else {
                setVisibility(8);
            }
            // The child is updated even while the container is hidden, so it is already current
            // when it is shown again.
            Optional iv = findInstructionView();
            if (iv.isPresent()) {
                TurnCardNextStepInstructionView view = (TurnCardNextStepInstructionView) iv.get();
                // cardState.f must be a b. The icon has to be stored before updateIconText, which
                // reads it.
                view.icon = Optional.of(((b) this.cardState.f).a);
                view.updateIconText();
                updateBackground();
                applyInstructionStyle();
                setContentDescription(((b) this.cardState.f).b);
            }
        }
    }

    /**
     * Stores a new style and, if the child exists, passes its text color, text style and icon
     * color on and rebuilds the background.
     */
    public final void setTurnCardStepStyle(aa newStyle) {
        // Reference check: a distinct instance with equal values is still applied.
        if (this.style == newStyle) {
            return;
        }
        this.style = newStyle;
        Optional iv = findInstructionView();
        if (iv.isPresent()) {
            int textColor = newStyle.l();
            Optional iconColor = newStyle.p();
            ac textStyle = newStyle.n();
            TurnCardNextStepInstructionView view = (TurnCardNextStepInstructionView) iv.get();
            // Only re-render the instruction when one of its style inputs changed.
            if (view.textColor != textColor || view.textStyle != textStyle || !view.iconColor.equals(iconColor)) {
                view.textColor = textColor;
                view.textStyle = textStyle;
                view.iconColor = iconColor;
                view.updateIconText();
            }
            // Runs whenever the child exists, because the background tint and radius come from the
            // style. With no child, the style is stored but the background is left unchanged.
            updateBackground();
        }
    }

    /**
     * Returns the child with the instruction id only if it is a TurnCardNextStepInstructionView; a
     * missing view or one of another type gives an empty Optional.
     */
    public final Optional findInstructionView() {
        View v = null;
        if (!this.instructionView.isPresent()) {
            View findViewById = findViewById(com.google.android.libraries.navigation.internal.vg.b.o);
            if (findViewById instanceof TurnCardNextStepInstructionView) {
                v = findViewById;
            }
            this.instructionView = Optional.ofNullable((TurnCardNextStepInstructionView) v);
        }
        return this.instructionView;
    }

    /**
     * Builds a fresh drawable on each call, tinted with style.m(), with square top corners and
     * both bottom corners rounded to style.o().
     */
    private final void updateBackground() {
        TintedShapeDrawable drawable = new TintedShapeDrawable();
        drawable.setTint(this.style.m());
        CornerTreatment topLeft = new CornerTreatment();
        CornerTreatment topRight = new CornerTreatment();
        CornerTreatment bottomRight = new CornerTreatment();
        CornerTreatment bottomLeft = new CornerTreatment();
        // Top corners stay square, bottom corners use the style's radius.
        CornerSize topLeftSize = new CornerSize(0.0f);
        CornerSize topRightSize = new CornerSize(0.0f);
        EdgeTreatment topEdge = new EdgeTreatment(0);
        EdgeTreatment rightEdge = new EdgeTreatment(0);
        EdgeTreatment bottomEdge = new EdgeTreatment(0);
        EdgeTreatment leftEdge = new EdgeTreatment(0);
        CornerSize bottomRightSize = new CornerSize(this.style.o());
        CornerSize bottomLeftSize = new CornerSize(this.style.o());
        ShapeAppearanceModel shape = new ShapeAppearanceModel(0);
        shape.topLeftCorner = topLeft;
        shape.topRightCorner = topRight;
        shape.bottomRightCorner = bottomRight;
        shape.bottomLeftCorner = bottomLeft;
        shape.topLeftCornerSize = topLeftSize;
        shape.topRightCornerSize = topRightSize;
        shape.bottomRightCornerSize = bottomRightSize;
        shape.bottomLeftCornerSize = bottomLeftSize;
        shape.topEdge = topEdge;
        shape.rightEdge = rightEdge;
        shape.bottomEdge = bottomEdge;
        shape.leftEdge = leftEdge;
        drawable.setShapeAppearanceModel(shape);
        // Replaces any earlier background, so only the latest style's shape and tint show.
        setBackground(drawable);
    }

    /**
     * Copies the configured landscape and portrait icon sizes into the child and sets its padding
     * from configProvider.f().
     */
    public final void applyInstructionStyle() {
        Optional iv = findInstructionView();
        // Read even when there is no child; the value must be an n for the cast below.
        com.google.android.libraries.navigation.internal.vh.aj instructionWidgetLayoutParams = this.configProvider.f();
        if (iv.isPresent()) {
            TurnCardNextStepInstructionView view = (TurnCardNextStepInstructionView) iv.get();
            view.landscapeSize = this.configProvider.h();
            view.portraitSize = this.configProvider.g();
            com.google.android.libraries.navigation.internal.vh.n padding = (com.google.android.libraries.navigation.internal.vh.n) instructionWidgetLayoutParams;
            // View.setPadding takes left, top, right, bottom, so b is the left inset, a the top, d
            // the right and c the bottom.
            view.setPadding(padding.b, padding.a, padding.d, padding.c);
        }
    }
}
