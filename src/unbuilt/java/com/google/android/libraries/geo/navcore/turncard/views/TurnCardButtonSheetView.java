/*
 * Inflates a two-button layout into itself and keeps the primary and secondary ImageButtons in
 * step with its fields: icons follow showIcons, visibility follows the two visible flags, and
 * focusability follows whether each button has a click listener. Each button is found by its id,
 * or else by a legacy id, and cached once found. Field changes are not pushed out automatically:
 * setting showIcons needs a call to updateIcons, and adding click listeners needs
 * updateFocusability and a visibility setter to refresh focus behavior and focus links.
 */
package com.google.android.libraries.geo.navcore.turncard.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.google.android.libraries.navigation.internal.res.Drawables;
import com.google.android.libraries.navigation.internal.res.Ids;
import com.google.android.libraries.navigation.internal.res.Layouts;

import java.util.Optional;

/** The button sheet that lives in the expanded turn card. */
public final class TurnCardButtonSheetView extends FrameLayout {
  /** The context. */
  public final Context context;

  public int tintColor = Color.BLACK;

  public int horizontalPadding = 0;

  public int verticalPadding = 0;

  /**
   * Both flags start false, so after construction both buttons are GONE until a setter turns them
   * on.
   */
  private boolean secondaryVisible = false;
  private boolean primaryVisible = false;

  /**
   * Whether or not to show icons on the buttons. If false, the buttons get a transparent image.
   * Defaults to true to show icons.
   */
  public boolean showIcons = true;

  /** Cache for getSecondaryButton. */
  private Optional<ImageButton> secondaryButtonCache = Optional.empty();

  /** Cache for getPrimaryButton. */
  private Optional<ImageButton> primaryButtonCache = Optional.empty();

  public TurnCardButtonSheetView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    this.context = context;

    // Inflation has to run before the update calls, because the getters find the buttons among
    // this view's children by id.
    LayoutInflater.from(context).inflate(Layouts.turn_card_button_sheet_view, this);
    // Applies icons for showIcons as it stands now, which is true unless a subclass could change
    // it; later changes to showIcons need another updateIcons call.
    updateIcons();
    updateButtons();
    // Focusability reflects only the click listeners present at this moment; listeners attached
    // later need another updateFocusability call.
    updateFocusability();
  }

  public TurnCardButtonSheetView(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;

    LayoutInflater.from(context).inflate(Layouts.turn_card_button_sheet_view, this);
    updateIcons();
    updateButtons();
    updateFocusability();
  }

  /** Sets only the secondary button as visible. */
  public void setSecondaryVisible(boolean visible) {
    secondaryVisible = visible;
    // Applies the new visibility at once and also refreshes the left and right focus links between
    // the buttons.
    updateButtons();
  }

  /** Sets only the primary button as visible. */
  public void setPrimaryVisible(boolean visible) {
    primaryVisible = visible;
    updateButtons();
  }

  /** Updates the buttons' icons. */
  public void updateIcons() {
    Optional<ImageButton> secondaryButton = getSecondaryButton();
    if (secondaryButton.isPresent()) {
      if (showIcons) {
        secondaryButton
            .get()
            .setImageDrawable(
                TurnCardViews.loadTintedIcon(Drawables.secondary_button_icon, context));
      } else {
        // The transparent color resource replaces any earlier icon, so a hidden icon leaves no
        // stale image behind.
        secondaryButton.get().setImageResource(android.R.color.transparent);
      }
    }
    Optional<ImageButton> primaryButton = getPrimaryButton();
    if (primaryButton.isPresent()) {
      if (showIcons) {
        primaryButton
            .get()
            .setImageDrawable(
                TurnCardViews.loadTintedIcon(Drawables.primary_button_icon, context));
      } else {
        primaryButton.get().setImageResource(android.R.color.transparent);
      }
    }
  }

  private void updateButtons() {
    Optional<ImageButton> primaryButton = getPrimaryButton();
    Optional<ImageButton> secondaryButton = getSecondaryButton();
    if (primaryButton.isPresent()) {
      primaryButton.get().setVisibility(primaryVisible ? VISIBLE : GONE);
    }
    if (secondaryButton.isPresent()) {
      secondaryButton.get().setVisibility(secondaryVisible ? VISIBLE : GONE);
    }
    // Focus links change only when both buttons exist and the primary has a click listener;
    // otherwise earlier nextFocus ids stay as they were. Example: primaryVisible true and
    // secondaryVisible false send left focus from primary to the fallback target and right focus
    // from secondary to primary.
    if (primaryButton.isPresent()
        && secondaryButton.isPresent()
        && primaryButton.get().hasOnClickListeners()) {
      if (secondaryVisible) {
        primaryButton.get().setNextFocusLeftId(secondaryButton.get().getId());
      } else {
        primaryButton.get().setNextFocusLeftId(Ids.fallback_focus_target);
      }
      if (primaryVisible) {
        secondaryButton.get().setNextFocusRightId(primaryButton.get().getId());
      } else {
        secondaryButton.get().setNextFocusRightId(Ids.fallback_focus_target);
      }
    }
  }

  /** Updates whether the buttons are focusable. */
  public void updateFocusability() {
    Optional<ImageButton> primaryButton = getPrimaryButton();
    if (primaryButton.isPresent()) {
      boolean primaryBtnHasListener = primaryButton.get().hasOnClickListeners();
      primaryButton.get().setFocusable(primaryBtnHasListener);
      // A button with no click listener cannot take focus, and its focus listener and background
      // are both removed.
      if (!primaryBtnHasListener) {
        primaryButton.get().setOnFocusChangeListener(null);
        primaryButton.get().setBackground(null);
      } else {
        // The boolean tells the listener which of the two buttons it serves, true for primary and
        // false for secondary.
        primaryButton.get().setOnFocusChangeListener(new ButtonSheetFocusListener(this, true));
      }
    }

    Optional<ImageButton> secondaryButton = getSecondaryButton();
    if (secondaryButton.isPresent()) {
      boolean secondaryBtnHasListener = secondaryButton.get().hasOnClickListeners();
      secondaryButton.get().setFocusable(secondaryBtnHasListener);
      if (!secondaryBtnHasListener) {
        secondaryButton.get().setOnFocusChangeListener(null);
        secondaryButton.get().setBackground(null);
      } else {
        secondaryButton.get().setOnFocusChangeListener(new ButtonSheetFocusListener(this, false));
      }
    }
  }

  /** Returns the primary button, if present; a found button is cached. */
  public Optional<ImageButton> getPrimaryButton() {
    // Only a found button is cached; an empty result is looked up again on each call, so a button
    // that appears later is still found. Once cached, the same button is returned even if the view
    // tree changes.
    if (!primaryButtonCache.isPresent()) {
      View primaryButton = findViewById(Ids.primary_button);

      // If not found, fall back to the older button id.
      if (primaryButton == null) {
        primaryButton = findViewById(Ids.legacy_primary_button);
      }
      // A view found under either id that is not an ImageButton counts as absent and yields empty.
      primaryButtonCache =
          primaryButton instanceof ImageButton
              ? Optional.of((ImageButton) primaryButton)
              : Optional.empty();
    }
    return primaryButtonCache;
  }

  /** Returns the secondary button, if present; a found button is cached. */
  public Optional<ImageButton> getSecondaryButton() {
    if (!secondaryButtonCache.isPresent()) {
      View secondaryButton = findViewById(Ids.secondary_button);

      // If not found, fall back to the older button id.
      if (secondaryButton == null) {
        secondaryButton = findViewById(Ids.legacy_secondary_button);
      }
      // Same rule as for the primary button: a view that is not an ImageButton gives empty, and
      // only a found button is kept.
      secondaryButtonCache =
          secondaryButton instanceof ImageButton
              ? Optional.of((ImageButton) secondaryButton)
              : Optional.empty();
    }
    return secondaryButtonCache;
  }
}
