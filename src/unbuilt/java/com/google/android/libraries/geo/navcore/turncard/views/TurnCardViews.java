/*
 * Declares the state setters that a card view state builder implements, and gathers static helpers
 * used by the card's views. The helpers load a white icon, choose a maneuver icon state for a
 * route mode, tell whether two steps' cue lists differ, build a colored drawable for a maneuver
 * and find the distance, cue and maneuver views inside a card by id. None of the helpers keeps
 * state, so they can be called in any order; the finders return an empty Optional instead of null.
 */
package com.google.android.libraries.geo.navcore.turncard.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;

import com.google.android.libraries.navigation.internal.acd.lt;
import com.google.android.libraries.navigation.internal.tg.af;
import com.google.android.libraries.navigation.internal.tg.at;
import com.google.android.libraries.navigation.internal.tg.bb;
import com.google.android.libraries.navigation.internal.tg.bf;
import com.google.android.libraries.navigation.internal.tg.bg;
import com.google.android.libraries.navigation.internal.vg.a;
import com.google.android.libraries.navigation.internal.vg.b;
import com.google.android.libraries.navigation.internal.vh.aa;

import java.util.Optional;

import unnamed.BillingLogger;
import unnamed.ResourceDrawables;

/**
 * Abstract card state setters, plus helper methods finding the prominent views of a card.
 */
public abstract class TurnCardViews {
	/**
	 * TurnCardViewStateFactory.createDefault presets setManeuverState, setDistanceText with an
	 * empty string and setCue on a TurnCardViewsImpl; it calls none of the other setters.
	 */
	public abstract TurnCardViewStateFactory getStyle();

	public abstract void setStyleState(TurnCardViewStateFactory turnCardViewStateFactory);

	public abstract void setDistanceText(String distanceText);

	public abstract void setManeuverState(at maneuver);

	public abstract void setManeuverResId(int maneuverResId);

	public abstract void setCue(af cue);

	public abstract void setTextColor(int color);

	public abstract void setCueVisible(boolean cueVisible);

	public abstract void setMirrored(boolean mirrored);

	public abstract void setFocusable(boolean focusable);

	public abstract void setSelected(boolean selected);

	public abstract void setMaxLines(int maxLines);

	public abstract void setExpanded(final boolean expanded);

    public abstract StepDisplayState getManeuver();

	/**
	 * Loads the icon and tints it white.
	 */
	public static Drawable loadTintedIcon(@DrawableRes int iconResource, Context context) {
		Drawable drawable =
				ResourceDrawables.getDrawable(context.getResources(), iconResource, null);
		com.google.android.libraries.navigation.internal.acb.ap.q(drawable);

		// When dj.a.b returns true for the context, the drawable is wrapped in vi.a, and the color
		// filter below is then set on that wrapper.
		if (com.google.android.libraries.navigation.internal.dj.a.b(context)) {
			drawable = new com.google.android.libraries.navigation.internal.vi.a(drawable);
		}

		// SRC_IN keeps the icon's alpha and replaces its colors with white, so transparent areas
		// stay transparent and every opaque pixel turns white.
		drawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
		return drawable;
	}

	/**
	 * Returns one of the two icon states of the style, depending on the mode.
	 *
	 * @param routeMode with the mode of the current route
	 * @param style     the active style that contains the icon states
	 */
	public static com.google.android.libraries.navigation.internal.vh.w getManeuverIconState(
			aa style, int routeMode) {
		// routeMode is first mapped by BillingLogger.toIndex. Index 0 selects style.e(), index 1
		// selects style.f(), and any other index throws a RuntimeException with no message or
		// cause, so callers must pass a route mode that maps to 0 or 1.
		switch (BillingLogger.toIndex(routeMode)) {
			case 0:
				return style.e();
			case 1:
				return style.f();
			default:
				throw new RuntimeException(null, null);
		}
	}

	/**
	 * Returns whether the two cue lists differ. Differences between two distance cues are ignored.
	 */
	public static boolean stepsDiffer(bb first, bb second) {
		// Lists whose c fields differ are reported as different at once; for example, three cues
		// against two returns true without comparing any cue. Two empty lists return false.
		if (((lt) first.a()).c != ((lt) second.a()).c) {
			return true;
		}

		// Cues are compared pairwise by position, so the same cues in another order count as
		// different.
		for (int index = 0; index < ((lt) first.a()).c; index++) {
			bg firstCue = (bg) first.a().get(index);
			bg secondCue = (bg) second.a().get(index);
			// A pair differs when the a() kinds, the b() text, the d() values or the a field of
			// e() differ; b() is compared by its characters through contentEquals.
			if (!firstCue.a().equals(secondCue.a())
					|| !firstCue.b().contentEquals(secondCue.b())
					|| !firstCue.d().equals(secondCue.d())
					|| ((com.google.android.libraries.navigation.internal.tg.n) firstCue.e()).a
							!= ((com.google.android.libraries.navigation.internal.tg.n) secondCue.e()).a) {
				// A differing pair is ignored only when both cues are of kind bf.DISTANCE. Two
				// distance cues with different text do not make the lists differ, but a distance
				// cue paired with a cue of another kind does.
				if (!firstCue.a().equals(bf.DISTANCE) || !secondCue.a().equals(bf.DISTANCE)) {
					return true;
				}
			}
		}

		// Reached only when the counts match and every pair is either equal or a pair of distance
		// cues.
		return false;
	}

	/**
	 * Returns a drawable for the supplied maneuver with the specified color.
	 */
	public static Drawable getManeuverDrawable(Resources resources, at maneuver, int color) {
		Drawable drawable;

		// The case is chosen by the ordinal of maneuver.a(), so the mapping follows the
		// declaration order of that enum; reordering its constants changes which icon each
		// maneuver gets.
		switch (maneuver.a().ordinal()) {
			case 0:
				// Ordinal 0, like ordinal 62, gets a plain ShapeDrawable instead of a resource
				// icon, but it still receives the color filter below.
				drawable = new ShapeDrawable();
				break;
			case 1:
				drawable = ResourceDrawables.getDrawable(resources, a.p, null);
				break;
			case 2:
				drawable = ResourceDrawables.getDrawable(resources, a.B, null);
				break;
			case 3:
				drawable = ResourceDrawables.getDrawable(resources, a.w, null);
				break;
			case 4:
				drawable = ResourceDrawables.getDrawable(resources, a.x, null);
				break;
			case 5:
				drawable = ResourceDrawables.getDrawable(resources, a.ax, null);
				break;
			case 6:
				drawable = ResourceDrawables.getDrawable(resources, a.ay, null);
				break;
			case 7:
				drawable = ResourceDrawables.getDrawable(resources, a.at, null);
				break;
			case 8:
				drawable = ResourceDrawables.getDrawable(resources, a.au, null);
				break;
			case 9:
				drawable = ResourceDrawables.getDrawable(resources, a.av, null);
				break;
			case 10:
				drawable = ResourceDrawables.getDrawable(resources, a.aw, null);
				break;
			case 11:
				drawable = ResourceDrawables.getDrawable(resources, a.az, null);
				break;
			case 12:
				drawable = ResourceDrawables.getDrawable(resources, a.aA, null);
				break;
			case 13:
				drawable = ResourceDrawables.getDrawable(resources, a.S, null);
				break;
			case 14:
				drawable = ResourceDrawables.getDrawable(resources, a.T, null);
				break;
			case 15:
				drawable = ResourceDrawables.getDrawable(resources, a.O, null);
				break;
			case 16:
				drawable = ResourceDrawables.getDrawable(resources, a.P, null);
				break;
			case 17:
				drawable = ResourceDrawables.getDrawable(resources, a.Q, null);
				break;
			case 18:
				drawable = ResourceDrawables.getDrawable(resources, a.R_2, null);
				break;
			case 19:
				drawable = ResourceDrawables.getDrawable(resources, a.M, null);
				break;
			case 20:
				drawable = ResourceDrawables.getDrawable(resources, a.N, null);
				break;
			case 21:
				drawable = ResourceDrawables.getDrawable(resources, a.U, null);
				break;
			case 22:
				drawable = ResourceDrawables.getDrawable(resources, a.V, null);
				break;
			case 23:
				drawable = ResourceDrawables.getDrawable(resources, a.I, null);
				break;
			case 24:
				drawable = ResourceDrawables.getDrawable(resources, a.J, null);
				break;
			case 25:
				drawable = ResourceDrawables.getDrawable(resources, a.E, null);
				break;
			case 26:
				drawable = ResourceDrawables.getDrawable(resources, a.F, null);
				break;
			case 27:
				drawable = ResourceDrawables.getDrawable(resources, a.G, null);
				break;
			case 28:
				drawable = ResourceDrawables.getDrawable(resources, a.H, null);
				break;
			case 29:
				drawable = ResourceDrawables.getDrawable(resources, a.C, null);
				break;
			case 30:
				drawable = ResourceDrawables.getDrawable(resources, a.D, null);
				break;
			case 31:
				drawable = ResourceDrawables.getDrawable(resources, a.K, null);
				break;
			case 32:
				drawable = ResourceDrawables.getDrawable(resources, a.L, null);
				break;
			case 33:
				drawable = ResourceDrawables.getDrawable(resources, a.u, null);
				break;
			case 34:
				drawable = ResourceDrawables.getDrawable(resources, a.v, null);
				break;
			case 35:
				drawable = ResourceDrawables.getDrawable(resources, a.z, null);
				break;
			case 36:
				drawable = ResourceDrawables.getDrawable(resources, a.A, null);
				break;
			case 37:
				drawable = ResourceDrawables.getDrawable(resources, a.y, null);
				break;
			case 38:
				drawable = ResourceDrawables.getDrawable(resources, a.ap, null);
				break;
			case 39:
				drawable = ResourceDrawables.getDrawable(resources, a.ar, null);
				break;
			case 40:
				drawable = ResourceDrawables.getDrawable(resources, a.af, null);
				break;
			case 41:
				drawable = ResourceDrawables.getDrawable(resources, a.aj, null);
				break;
			case 42:
				drawable = ResourceDrawables.getDrawable(resources, a.ah, null);
				break;
			case 43:
				drawable = ResourceDrawables.getDrawable(resources, a.al, null);
				break;
			case 44:
				drawable = ResourceDrawables.getDrawable(resources, a.am, null);
				break;
			case 45:
				drawable = ResourceDrawables.getDrawable(resources, a.ai, null);
				break;
			case 46:
				drawable = ResourceDrawables.getDrawable(resources, a.ag, null);
				break;
			case 47:
				drawable = ResourceDrawables.getDrawable(resources, a.ak, null);
				break;
			case 48:
				drawable = ResourceDrawables.getDrawable(resources, a.an, null);
				break;
			case 49:
				drawable = ResourceDrawables.getDrawable(resources, a.ao, null);
				break;
			case 50:
				drawable = ResourceDrawables.getDrawable(resources, a.aq, null);
				break;
			case 51:
				drawable = ResourceDrawables.getDrawable(resources, a.W, null);
				break;
			case 52:
				drawable = ResourceDrawables.getDrawable(resources, a.aa, null);
				break;
			case 53:
				drawable = ResourceDrawables.getDrawable(resources, a.Y, null);
				break;
			case 54:
				drawable = ResourceDrawables.getDrawable(resources, a.ac, null);
				break;
			case 55:
				drawable = ResourceDrawables.getDrawable(resources, a.ad, null);
				break;
			case 56:
				drawable = ResourceDrawables.getDrawable(resources, a.Z, null);
				break;
			case 57:
				drawable = ResourceDrawables.getDrawable(resources, a.X, null);
				break;
			case 58:
				drawable = ResourceDrawables.getDrawable(resources, a.ab, null);
				break;
			case 59:
				drawable = ResourceDrawables.getDrawable(resources, a.ae, null);
				break;
			case 60:
				drawable = ResourceDrawables.getDrawable(resources, a.as, null);
				break;
			case 61:
				// Ordinal 61 is the only case loaded through Resources.getDrawable directly
				// instead of ResourceDrawables.getDrawable.
				drawable = resources.getDrawable(a.aD);
				break;
			case 62:
				drawable = new ShapeDrawable();
				break;
			case 63:
				drawable = ResourceDrawables.getDrawable(resources, a.q, null);
				break;
			case 64:
				drawable = ResourceDrawables.getDrawable(resources, a.t, null);
				break;
			case 65:
				drawable = ResourceDrawables.getDrawable(resources, a.r, null);
				break;
			case 66:
				drawable = ResourceDrawables.getDrawable(resources, a.s, null);
				break;
			default:
				// Any ordinal above 66 throws a RuntimeException with no message or cause, so a
				// constant added after the last handled one reaches this throw.
				throw new RuntimeException(null, null);
		}

		// A new PorterDuffColorFilter with SRC_IN recolors every opaque pixel of the chosen
		// drawable with the given color and keeps its alpha.
		drawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
		return drawable;
	}

	/**
	 * Finds the distance TextView from the supplied view.
	 */
	public static Optional<TurnCardStepDistanceTextView> findDistanceView(ViewGroup view) {
		// findViewById searches the given group and its descendants. A missing id yields null,
		// which fails the instanceof test, so both a missing view and a view of another type with
		// this id give an empty Optional.
		View distance = view.findViewById(b.j);
		return distance instanceof TurnCardStepDistanceTextView ?
				Optional.of((TurnCardStepDistanceTextView) distance) : Optional.empty();
	}

	/**
	 * Finds the cue text container from the supplied view.
	 */
	public static Optional<TurnCardStepCueContainerLayout> findCueContainer(ViewGroup view) {
		// Works the same way as findDistanceView, using the cue container id.
		View distance = view.findViewById(b.v);
		return distance instanceof TurnCardStepCueContainerLayout ?
				Optional.of((TurnCardStepCueContainerLayout) distance) : Optional.empty();
	}

	/**
	 * Returns the maneuver image from the supplied view.
	 */
	public static Optional<TurnCardStepManeuverImageView> findManeuverImage(ViewGroup view) {
		// The first view found with this id decides the result, even if a deeper match has the
		// expected type.
		View image = view.findViewById(b.n);
		return image instanceof TurnCardStepManeuverImageView ?
				Optional.of((TurnCardStepManeuverImageView) image) : Optional.empty();
	}
}
