/*
 * Gives a focused button sheet view a filled background with one rounded top corner, and removes
 * the background when focus leaves. The sheet view passed in supplies the context, the two padding
 * values used as the corner size and the tint color. The rtl flag given at construction is
 * compared with a value that dj.a.b derives from that context to pick which top corner is rounded.
 * Each focus gain builds a new background and shape model rather than reusing one.
 */
package com.google.android.libraries.geo.navcore.turncard.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;

import unnamed.AppLogger;
import unnamed.CornerShape;
import unnamed.FixedCornerSize;
import unnamed.ShapeBackground;
import unnamed.ShapeModel;
import unnamed.ShapeState;

/**
 * Handles focus change on button sheet views.
 */
final class ButtonSheetFocusListener implements View.OnFocusChangeListener {
	private final TurnCardButtonSheetView sheetView;
	private final boolean rtl;

	public ButtonSheetFocusListener(TurnCardButtonSheetView sheetView, boolean rtl) {
		this.sheetView = sheetView;
		this.rtl = rtl;
	}

	@Override
	public final void onFocusChange(View view, boolean hasFocus) {
		if (hasFocus) {

			ShapeBackground background = new ShapeBackground();
			TurnCardButtonSheetView sheetView = this.sheetView;
			Context context = sheetView.context;
			CornerShape topStartCorner = new CornerShape();
			CornerShape topEndCorner = new CornerShape();
			CornerShape bottomEndCorner = new CornerShape();
			CornerShape bottomStartCorner = new CornerShape();
			// All four corners and edges start at size zero with default shapes, so only the one
			// size replaced below differs from a square corner.
			FixedCornerSize topStartSize = new FixedCornerSize(0.0F);
			FixedCornerSize topEndSize = new FixedCornerSize(0.0F);
			FixedCornerSize bottomEndSize = new FixedCornerSize(0.0F);
			FixedCornerSize bottomStartSize = new FixedCornerSize(0.0F);
			AppLogger topEdge = new AppLogger(0);
			AppLogger endEdge = new AppLogger(0);
			AppLogger bottomEdge = new AppLogger(0);
			AppLogger startEdge = new AppLogger(0);
			boolean rtl = com.google.android.libraries.navigation.internal.dj.a.b(context);
			// Only one top corner is rounded; which one depends on the layout direction.
			if (this.rtl != rtl) {
				// When the two flags differ the top-end corner takes the vertical padding as its
				// size; when they match the top-start corner takes the horizontal padding instead.
				float padding = sheetView.verticalPadding;
				topEndSize = new FixedCornerSize(padding);
			} else {
				float padding = sheetView.horizontalPadding;
				topStartSize = new FixedCornerSize(padding);
			}

            int tintColor = sheetView.tintColor;

            // Elevation is set to zero and the drawable invalidated before the fill color is
            // applied.
            background.state.elevation = 0.0F;
            background.invalidateSelf();
			ColorStateList tintColorState = ColorStateList.valueOf(tintColor);
            ShapeState state = background.state;
            // The comparison is by reference, so the fill is reassigned, and the state change run,
            // whenever the stored color state is a different object, even one holding the same
            // color.
            if (state.fillColor != tintColorState) {
                state.fillColor = tintColorState;
                background.onStateChange(background.getState());
            }

			background.setTint(0);
			ShapeModel shapeModel = new ShapeModel(0);
			shapeModel.topStartCorner = topStartCorner;
			shapeModel.topEndCorner = topEndCorner;
			shapeModel.bottomEndCorner = bottomEndCorner;
			shapeModel.bottomStartCorner = bottomStartCorner;
			shapeModel.topStartSize = topStartSize;
			shapeModel.topEndSize = topEndSize;
			shapeModel.bottomEndSize = bottomEndSize;
			shapeModel.bottomStartSize = bottomStartSize;
			shapeModel.topEdge = topEdge;
			shapeModel.endEdge = endEdge;
			shapeModel.bottomEdge = bottomEdge;
			shapeModel.startEdge = startEdge;
			background.setShapeAppearanceModel(shapeModel);
			view.setBackground(background);
			return;
		}

		// Losing focus clears the background entirely, so an unfocused sheet shows whatever is
		// drawn behind it.
		view.setBackground(null);
	}

}
