/*
 * Draws the turn card's status area: a background with four separately rounded corners, a progress
 * bar and a status line of text, all colored from the style field. applyStyle must be called after
 * style changes, since assigning the field alone redraws nothing. The background drawable is made
 * once and reused. The progress bar and status text are found by id and cached once found. Every
 * touch that reaches this layout is consumed.
 */
package com.google.android.libraries.geo.navcore.turncard.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.libraries.navigation.internal.vh.aa;
import com.google.android.libraries.navigation.internal.vh.ac;

import java.util.Optional;

import unnamed.CornerSize;
import unnamed.CornerTreatment;
import unnamed.EdgeTreatment;
import unnamed.ShapeAppearanceModel;
import unnamed.TintedShapeDrawable;

public final class TurnCardStatusContainerLayout extends FrameLayout {
    /**
     * Created on the first applyStyle and reused afterwards; each call replaces its tint and
     * shape.
     */
    private TintedShapeDrawable backgroundDrawable;
    private Optional progressBar;
    private Optional statusView;
    public aa style;

    public TurnCardStatusContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.style = aa.s().a();
        this.statusView = Optional.empty();
        this.progressBar = Optional.empty();
    }

    public TurnCardStatusContainerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.style = aa.s().a();
        this.statusView = Optional.empty();
        this.progressBar = Optional.empty();
    }

    @Override // android.view.View
    public final boolean onTouchEvent(MotionEvent event) {
        // Returning true claims every touch, so touches on the status area are not passed to views
        // behind it.
        return true;
    }

    public final void applyStyle() {
        // The accent color tints both the progress bar and the status text, while field a of the
        // same object tints the background.
        int accentColor = ((com.google.android.libraries.navigation.internal.vh.d) this.style.g()).c;
        if (this.backgroundDrawable == null) {
            this.backgroundDrawable = new TintedShapeDrawable();
        }
        this.backgroundDrawable.setTint(((com.google.android.libraries.navigation.internal.vh.d) this.style.g()).a);
        TintedShapeDrawable background = this.backgroundDrawable;
        CornerTreatment topLeft = new CornerTreatment();
        CornerTreatment topRight = new CornerTreatment();
        CornerTreatment bottomRight = new CornerTreatment();
        CornerTreatment bottomLeft = new CornerTreatment();
        EdgeTreatment topEdge = new EdgeTreatment(0);
        EdgeTreatment rightEdge = new EdgeTreatment(0);
        EdgeTreatment bottomEdge = new EdgeTreatment(0);
        EdgeTreatment leftEdge = new EdgeTreatment(0);
        // Each corner gets its own radius from the style's a() to d().
        CornerSize topLeftSize = new CornerSize(this.style.a());
        CornerSize topRightSize = new CornerSize(this.style.b());
        CornerSize bottomRightSize = new CornerSize(this.style.c());
        CornerSize bottomLeftSize = new CornerSize(this.style.d());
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
        background.setShapeAppearanceModel(shape);
        setBackground(this.backgroundDrawable);
        if (!this.progressBar.isPresent()) {
            View findViewById = findViewById(com.google.android.libraries.navigation.internal.vg.b.t);
            // Anything other than a ProgressBar, or no view at all, leaves the Optional empty, so
            // the lookup is tried again on the next call.
            this.progressBar = Optional.ofNullable(findViewById instanceof ProgressBar ? findViewById : null);
        }
        Optional pb = this.progressBar;
        if (pb.isPresent()) {
            // ColorStateList.valueOf gives one color for every view state.
            ColorStateList colorState = ColorStateList.valueOf(accentColor);
            ((ProgressBar) pb.get()).setIndeterminateTintList(colorState);
        }
        Optional sv = findStatusView();
        if (sv.isPresent()) {
            ac statusTextStyle = this.style.h();
            ((TextView) sv.get()).setTextSize(0, ((com.google.android.libraries.navigation.internal.vh.j) statusTextStyle).a);
            ((TextView) sv.get()).setTextColor(accentColor);
            ((TextView) sv.get()).setTypeface(((com.google.android.libraries.navigation.internal.vh.j) statusTextStyle).c, ((com.google.android.libraries.navigation.internal.vh.j) statusTextStyle).b);
        }
    }

    /**
     * Returns the view with the status id only if it is a TextView; the result is cached once
     * found and looked up again while empty.
     */
    public final Optional findStatusView() {
        View v = null;
        if (!this.statusView.isPresent()) {
            View findViewById = findViewById(com.google.android.libraries.navigation.internal.vg.b.u);
            if (findViewById instanceof TextView) {
                v = findViewById;
            }
            this.statusView = Optional.ofNullable((TextView) v);
        }
        return this.statusView;
    }
}
