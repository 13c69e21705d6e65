/*
 * Hosts one turn-card step: it inflates a container layout, then finds its short-content,
 * long-content, lane-guidance, button-sheet and linear-container children by id and caches them in
 * Optionals, which inflateLayout clears whenever it re-inflates. setStep pushes the step and
 * options into those children, then applyColors and applyPadding restyle them.
 * setTurnCardViewSettings may re-inflate, and inflateLayout replays setStep when a step is already
 * held. applyShape and onSizeChanged build a rounded card shape whose inset outline becomes the
 * clip used in onDraw. During measurement, lane guidance is dropped if the short content reports
 * it is too small, and layoutMode records the outcome.
 */
package com.google.android.libraries.geo.navcore.turncard.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.libraries.navigation.internal.acd.es;
import com.google.android.libraries.navigation.internal.acd.lt;
import com.google.android.libraries.navigation.internal.dj.LayoutDirectionUtil;
import com.google.android.libraries.navigation.internal.tg.LaneStepResolver;
import com.google.android.libraries.navigation.internal.tg.Lanes;
import com.google.android.libraries.navigation.internal.tg.Step;
import com.google.android.libraries.navigation.internal.tg.StepResolver;
import com.google.android.libraries.navigation.internal.vg.Layouts;
import com.google.android.libraries.navigation.internal.vg.ViewIds;
import com.google.android.libraries.navigation.internal.vh.CardStyle;
import com.google.android.libraries.navigation.internal.vh.ColorPalette;
import com.google.android.libraries.navigation.internal.vh.Padding;
import com.google.android.libraries.navigation.internal.vh.Palette;
import com.google.android.libraries.navigation.internal.vh.StepTextStyle;
import com.google.android.libraries.navigation.internal.vh.TurnCardStepDimensions;
import com.google.android.libraries.navigation.internal.vh.TurnCardViewLogger;
import com.google.android.libraries.navigation.internal.vh.ViewSettings;

import java.util.Optional;

import unnamed.IY0;
import unnamed.KY0;
import unnamed.Sm0;
import unnamed.Tm0;
import unnamed.nK;
import unnamed.qT0;
import unnamed.tf;
import unnamed.zs;

/**
 * This frame layout is used to contain a step's instruction (long or short step) plus additional
 * components (Ex: lane guidance and button bar).
 */
public final class TurnCardStepInstructionContainerLayout extends FrameLayout {

  /**
   * Replaced as a whole by setStep; the default instance lets applyColors and
   * updateLaneGuidanceVisibility read focusMode and showLaneGuidance before any step arrives.
   */
  public TurnCardStepOptions stepOptions = TurnCardStepOptions.builder().build();
  /**
   * Null until the first setStep. inflateLayout, onMeasure, updateLaneGuidanceVisibility and
   * applyColors all test it, and a non-null value makes re-inflation replay setStep.
   */
  public Step step;
  public TurnCardStepDimensions dimensions;
  /**
   * applyShape draws the corners listed in this set square (radius 0); every other corner takes
   * its radius from cardStyle.
   */
  public es cornerSet;
  public CardStyle cardStyle = CardStyle.builder().build();
  // 1: with lane guidance, 2: lane guidance hidden for lack of space, 3: without lane guidance.
  public int layoutMode;
  public ViewSettings viewSettings = ViewSettings.builder().build();
  private final Context context;
  /**
   * Rebuilt by updateShapeAppearance and applied as the canvas clip in onDraw, so drawing is cut
   * to the card outline.
   */
  private final Path clipPath = new Path();
  /**
   * Lazy caches for child views, filled by the get* methods or by applyPadding. An empty Optional
   * means either not looked up yet or not found, so the lookup repeats until a matching view
   * exists; inflateLayout resets all five.
   */
  private Optional<TurnCardStepInstructionContentLayout> contentLayout;
  private Optional<LinearLayout> linearContainer;
  private Optional<TurnCardLongStepInstructionContentLayout> longContentLayout;
  private Optional<TurnCardLaneGuidanceListView> laneGuidanceList;
  private Optional<TurnCardButtonSheetView> buttonSheet;
  /**
   * Created on the first applyShape, reused afterwards and installed as this view's background.
   */
  private Tm0 background;
  /**
   * Stays -1 until setTurnCardViewSettings applies a layout, even though the constructor inflates
   * the default container. Because applyColors compares this value with the default layout id, the
   * button sheet gets the secondary background color until that call.
   */
  private int layoutResId = -1;
  /**
   * -1 means no multi-line layout has been chosen; in that case re-inflation pushes none to the
   * content layout.
   */
  private int multiLineLayoutResId = -1;
  /**
   * Holds the corner sizes last set by applyShape; updateShapeAppearance derives the inset clip
   * shape from it.
   */
  private IY0 shapeModel;
  private StepResolver stepResolver = StepResolver.DEFAULT;
  /**
   * Static, so one instance serves every container; it is used only by updateShapeAppearance.
   */
  private static final KY0 shapePainter = new KY0();

  public TurnCardStepInstructionContainerLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Builds a zero-size initial shape, so updateShapeAppearance can run from onSizeChanged before
    // applyShape has set real radii.
    qT0 topLeftCorner = new qT0();
    qT0 topRightCorner = new qT0();
    qT0 bottomRightCorner = new qT0();
    qT0 bottomLeftCorner = new qT0();
    unnamed.n topLeftSize = new unnamed.n(0.0F);
    unnamed.n topRightSize = new unnamed.n(0.0F);
    unnamed.n bottomRightSize = new unnamed.n(0.0F);
    unnamed.n bottomLeftSize = new unnamed.n(0.0F);
    nK topEdge = new nK(0);
    nK rightEdge = new nK(0);
    nK bottomEdge = new nK(0);
    nK leftEdge = new nK(0);
    IY0 initialShape = new IY0(0);
    initialShape.a = topLeftCorner;
    initialShape.b = topRightCorner;
    initialShape.c = bottomRightCorner;
    initialShape.d = bottomLeftCorner;
    initialShape.e = topLeftSize;
    initialShape.f = topRightSize;
    initialShape.g = bottomRightSize;
    initialShape.h = bottomLeftSize;
    initialShape.i = topEdge;
    initialShape.j = rightEdge;
    initialShape.k = bottomEdge;
    initialShape.l = leftEdge;
    this.shapeModel = initialShape;
    int unused = es.d;
    this.cornerSet = lt.a;
    // No step is held yet, which matches mode 3.
    this.layoutMode = 3;
    this.contentLayout = Optional.empty();
    this.longContentLayout = Optional.empty();
    this.laneGuidanceList = Optional.empty();
    this.buttonSheet = Optional.empty();
    this.linearContainer = Optional.empty();
    this.context = context;
    this.dimensions = TurnCardStepDimensions.fromContext(context).build();
    // This inflation runs while step is still null, so it only creates children and does not
    // replay setStep; the container then stays GONE until setStep makes it visible.
    inflateLayout(Layouts.defaultInstructionContainer, context);
    setVisibility(View.GONE);
    // Focusable from the start; setStep later limits focusability to focusMode 1.
    setFocusable(true);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      setFocusedByDefault(true);
    }
    setOnFocusChangeListener(new InstructionFocusChangeListener(this));
  }

  public TurnCardStepInstructionContainerLayout(
      Context context, AttributeSet attrs, int defStyleAttr) {
    // Same initialisation as the two-argument constructor, with the style attribute passed through
    // to FrameLayout.
    super(context, attrs, defStyleAttr);
    qT0 topLeftCorner = new qT0();
    qT0 topRightCorner = new qT0();
    qT0 bottomRightCorner = new qT0();
    qT0 bottomLeftCorner = new qT0();
    unnamed.n topLeftSize = new unnamed.n(0.0F);
    unnamed.n topRightSize = new unnamed.n(0.0F);
    unnamed.n bottomRightSize = new unnamed.n(0.0F);
    unnamed.n bottomLeftSize = new unnamed.n(0.0F);
    nK topEdge = new nK(0);
    nK rightEdge = new nK(0);
    nK bottomEdge = new nK(0);
    nK leftEdge = new nK(0);
    IY0 initialShape = new IY0(0);
    initialShape.a = topLeftCorner;
    initialShape.b = topRightCorner;
    initialShape.c = bottomRightCorner;
    initialShape.d = bottomLeftCorner;
    initialShape.e = topLeftSize;
    initialShape.f = topRightSize;
    initialShape.g = bottomRightSize;
    initialShape.h = bottomLeftSize;
    initialShape.i = topEdge;
    initialShape.j = rightEdge;
    initialShape.k = bottomEdge;
    initialShape.l = leftEdge;
    this.shapeModel = initialShape;
    int unused = es.d;
    this.cornerSet = lt.a;
    this.layoutMode = 3;
    this.contentLayout = Optional.empty();
    this.longContentLayout = Optional.empty();
    this.laneGuidanceList = Optional.empty();
    this.buttonSheet = Optional.empty();
    this.linearContainer = Optional.empty();
    this.context = context;
    this.dimensions = TurnCardStepDimensions.fromContext(context).build();
    inflateLayout(Layouts.defaultInstructionContainer, context);
    setVisibility(View.GONE);
    setFocusable(true);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      setFocusedByDefault(true);
    }
    setOnFocusChangeListener(new InstructionFocusChangeListener(this));
  }

  private final void updateNextFocus() {
    // D-pad right focus goes to the button sheet button only while the sheet is VISIBLE; -1 clears
    // the target, so right focus falls back to the framework's normal search.
    if (buttonSheet.isPresent() && buttonSheet.get().getVisibility() == View.VISIBLE) {
      setNextFocusRightId(ViewIds.buttonSheetButton);
    } else {
      setNextFocusRightId(-1);
    }
  }

  private final void inflateLayout(int layoutResId, Context context) {
    // Replaces every child with the given layout.
    removeAllViews();
    LayoutInflater.from(context).inflate(layoutResId, this);
    // The cached Optionals still reference views from the removed layout, so they must be emptied;
    // the get* methods then find the new children lazily.
    contentLayout = Optional.empty();
    longContentLayout = Optional.empty();
    laneGuidanceList = Optional.empty();
    buttonSheet = Optional.empty();
    linearContainer = Optional.empty();
    // When a step is held, setStep is replayed so the fresh children show it again with the stored
    // options and resolver.
    if (step != null) {
      setStep(step, stepOptions, stepResolver);
    }
  }

  private final void updateLaneGuidanceVisibility() {
    Optional<TurnCardLaneGuidanceListView> laneGuidance = getLaneGuidanceList();
    // Applies the lane visibility that settings and options allow, but only once a step exists.
    // Because onMeasure calls this first, lanes hidden earlier for lack of space come back and get
    // a fresh measurement on every pass.
    if (laneGuidance.isPresent() && step != null) {
      laneGuidance
          .get()
          .setVisibility(
              !viewSettings.hidesLaneGuidance() && stepOptions.showLaneGuidance
                  ? View.VISIBLE
                  : View.GONE);
    }
  }

  /**
   * Updates the clip path from the current shape, inset on all sides by the given width.
   *
   * @param strokeWidth the width of the border around the shape. This is used to calculate the
   *     bounds of the shape so the stroke can be drawn inside the bounds.
   */
  private final void updateShapeAppearance(int strokeWidth) {
    // Example: a 200 by 100 view with strokeWidth 4 gives bounds (4, 4, 196, 96), so a stroke
    // drawn along the edge stays inside the view.
    RectF bounds =
        new RectF(
            strokeWidth, strokeWidth, getWidth() - strokeWidth, getHeight() - strokeWidth);

    // Reduce the radius of each corner by the inset.
    tf builder = shapeModel.e();
    // Each radius is read from the current shape against the inset bounds, then clamped at zero: a
    // 12 px corner with a 4 px stroke becomes 8, while a 2 px corner becomes 0 rather than -2.
    builder.f(Math.max(0f, shapeModel.e.a(bounds) - strokeWidth));
    builder.g(Math.max(0f, shapeModel.f.a(bounds) - strokeWidth));
    builder.e(Math.max(0f, shapeModel.g.a(bounds) - strokeWidth));
    builder.d(Math.max(0f, shapeModel.h.a(bounds) - strokeWidth));
    IY0 shape = builder.b();
    // Create the path for the shape and store it in the clip path.
    shapePainter.a(shape, 1.0f, bounds, null, clipPath);
  }

  /** Update padding with current dimensions. */
  public final void applyPadding() {
    // Container start and end padding act as a floor for the long-content, lane and short-content
    // paddings below. For example, a content start of 8 with a container start of 16 yields 16.
    // The button sheet takes its own padding without that floor.
    Padding containerPadding = (Padding) dimensions.getPadding();
    int containerPaddingStart = containerPadding.start;
    int containerPaddingEnd = containerPadding.end;

    // Long step content layout.
    Optional<TurnCardLongStepInstructionContentLayout> longContentLayout = getLongContentLayout();
    if (longContentLayout.isPresent()) {
      Padding paddingSpacing = (Padding) dimensions.getLongContentPadding();
      longContentLayout
          .get()
          .setPaddingRelative(
              Math.max(paddingSpacing.start, containerPaddingStart),
              paddingSpacing.top,
              Math.max(paddingSpacing.end, containerPaddingEnd),
              paddingSpacing.bottom);
    }

    // Lane guidance.
    Optional<TurnCardLaneGuidanceListView> laneGuidanceList = getLaneGuidanceList();
    if (laneGuidanceList.isPresent()) {
      Padding paddingSpacing = (Padding) dimensions.getLaneGuidancePadding();
      laneGuidanceList
          .get()
          .setPaddingRelative(
              Math.max(paddingSpacing.start, containerPaddingStart),
              paddingSpacing.top,
              Math.max(paddingSpacing.end, containerPaddingEnd),
              paddingSpacing.bottom);
      // The lane list also receives the full dimensions object, not just its padding.
      laneGuidanceList.get().setTurnCardStepDimensions(dimensions);
    }

    // Button bar.
    Optional<TurnCardButtonSheetView> buttonSheet = getButtonSheet();
    if (buttonSheet.isPresent()) {
      Padding paddingSpacing = (Padding) dimensions.getButtonSheetPadding();
      buttonSheet
          .get()
          .setPaddingRelative(
              paddingSpacing.start,
              paddingSpacing.top,
              paddingSpacing.end,
              paddingSpacing.bottom);
    }

    // Short step content layout.
    Optional<TurnCardStepInstructionContentLayout> contentLayout = getContentLayout();
    if (contentLayout.isPresent()) {
      TurnCardStepInstructionContentLayout contentLayoutView = contentLayout.get();
      TurnCardStepDimensions newDimensions = dimensions;
      // Dimensions are pushed only when they differ by equals; the content is marked dirty first,
      // and an unchanged value skips applyDimensions.
      if (!contentLayoutView.dimensions.equals(newDimensions)) {
        contentLayoutView.dirty = true;
        contentLayoutView.dimensions = newDimensions;
        contentLayoutView.applyDimensions();
      }
      Padding paddingSpacing = (Padding) dimensions.getContentPadding();
      contentLayout
          .get()
          .setPaddingRelative(
              Math.max(paddingSpacing.start, containerPaddingStart),
              paddingSpacing.top,
              Math.max(paddingSpacing.end, containerPaddingEnd),
              paddingSpacing.bottom);
    }

    // Looked up lazily like the other children. A view with this id that is not a LinearLayout
    // leaves the Optional empty, and the row adjustment below is skipped.
    if (!linearContainer.isPresent()) {
      View view = findViewById(ViewIds.instructionContainer);
      linearContainer =
          view instanceof LinearLayout ? Optional.of((LinearLayout) view) : Optional.empty();
    }
    // Container top and bottom padding go to the first and last visible rows rather than to this
    // view. The component paddings were just reset to their base values above, so for those rows
    // the max starts from the base and repeated calls do not pile up.
    if (linearContainer.isPresent()) {
      int containerPaddingTop = containerPadding.top;
      int linearContainerEndIndex = linearContainer.get().getChildCount() - 1;
      // An empty container has end index -1 and skips both scans.
      if (linearContainerEndIndex >= 0) {
        int containerPaddingBottom = containerPadding.bottom;
        // Apply top padding to first visible child.
        int currentIndex = 0;
        View firstChild = null;
        // Scans forward for the first VISIBLE child; firstChild is reset to null after each miss,
        // so it stays null when every child is INVISIBLE or GONE.
        while (currentIndex <= linearContainerEndIndex) {
          firstChild = linearContainer.get().getChildAt(currentIndex);
          if (firstChild.getVisibility() == View.VISIBLE) {
            break;
          }
          ++currentIndex;
          firstChild = null;
        }
        if (firstChild != null) {
          // Example: a child top padding of 4 with a container top of 12 becomes 12, while a child
          // already at 20 keeps 20.
          int topPadding = Math.max(firstChild.getPaddingTop(), containerPaddingTop);
          firstChild.setPaddingRelative(
              firstChild.getPaddingStart(),
              topPadding,
              firstChild.getPaddingEnd(),
              firstChild.getPaddingBottom());
        }
        // Apply bottom padding to last visible child.
        currentIndex = linearContainerEndIndex;
        View lastChild = null;
        // Same scan from the end. When exactly one child is visible, it receives both the top and
        // the bottom adjustment.
        while (currentIndex >= 0) {
          lastChild = linearContainer.get().getChildAt(currentIndex);
          if (lastChild.getVisibility() == View.VISIBLE) {
            break;
          }
          lastChild = null;
          --currentIndex;
        }
        if (lastChild != null) {
          int bottomPadding = Math.max(lastChild.getPaddingBottom(), containerPaddingBottom);
          lastChild.setPaddingRelative(
              lastChild.getPaddingStart(),
              lastChild.getPaddingTop(),
              lastChild.getPaddingEnd(),
              bottomPadding);
        }
      }
    }
  }

  public final void applyColors() {
    // One palette, picked from the card style and focus mode, feeds the card shape, the lane
    // colors and the button sheet color below.
    Palette palette = TurnCardViews.getManeuverIconState(cardStyle, stepOptions.focusMode);
    // Uses hasFocus() at call time, so the border color reflects focus as of this call.
    applyShape(hasFocus(), palette);

    // Short version.
    Optional<TurnCardStepInstructionContentLayout> contentLayout = getContentLayout();
    if (contentLayout.isPresent()) {
      TurnCardStepInstructionContentLayout contentLayoutView = contentLayout.get();
      CardStyle newCardStyle = cardStyle;
      // The short content gets the style only when it differs by equals, and it is marked dirty
      // before applyCardStyle.
      if (!contentLayoutView.cardStyle.equals(newCardStyle)) {
        contentLayoutView.dirty = true;
        contentLayoutView.cardStyle = newCardStyle;
        contentLayoutView.applyCardStyle();
      }
    }

    // Long version.
    Optional<TurnCardLongStepInstructionContentLayout> longContentLayout = getLongContentLayout();
    if (longContentLayout.isPresent()) {
      TurnCardLongStepInstructionContentLayout longContentLayoutView = longContentLayout.get();
      CardStyle newCardStyle = cardStyle;
      // The long content compares by reference, so any new style instance triggers refresh, even
      // one equal to the old.
      if (longContentLayoutView.cardStyle != newCardStyle) {
        longContentLayoutView.cardStyle = newCardStyle;
        longContentLayoutView.refresh();
      }
    }

    // Lane guidance.
    Optional<TurnCardLaneGuidanceListView> laneGuidanceList = getLaneGuidanceList();
    if (laneGuidanceList.isPresent()) {
      TurnCardLaneGuidanceListView laneGuidanceListView = laneGuidanceList.get();
      ColorPalette colorPalette = (ColorPalette) palette;
      int laneActiveColor = colorPalette.foregroundColor;
      int laneInactiveColor = colorPalette.secondaryBackgroundColor;
      // The lane strip is filled with the secondary background color, which also feeds the
      // inactive lane color below.
      laneGuidanceListView.setBackgroundColor(laneInactiveColor);

      TurnCardLaneGuidanceListView laneGuidanceListView2 = laneGuidanceList.get();
      int inactiveAlpha = cardStyle.getInactiveLaneAlpha();
      // SRC_IN keeps each lane icon's alpha but replaces its color, so active lanes are drawn in
      // the foreground color.
      laneGuidanceListView2.activeColorFilter =
          new PorterDuffColorFilter(laneActiveColor, PorterDuff.Mode.SRC_IN);
      // The inactive lane color is computed by zs calls from the foreground color, the style's
      // inactive lane alpha and the lane background color.
      int fadedActiveColor = zs.h(laneActiveColor, inactiveAlpha);
      int inactiveLaneColor = zs.e(fadedActiveColor, laneInactiveColor);
      laneGuidanceListView2.inactiveColorFilter =
          new PorterDuffColorFilter(inactiveLaneColor, PorterDuff.Mode.SRC_IN);
      // The filters are assigned as plain fields, so invalidate is what forces a redraw with them.
      laneGuidanceListView2.invalidate();
    }

    // Button bar.
    Optional<TurnCardButtonSheetView> buttonSheet = getButtonSheet();
    if (buttonSheet.isPresent()) {
      int layoutResId = this.layoutResId;
      int defaultLayoutId = Layouts.defaultInstructionContainer;
      // The card background color is chosen only when the step uses the card background and
      // settings selected the default container layout; otherwise the secondary background color
      // is used.
      int colorId =
          step != null && step.usesCardBackground() && layoutResId == defaultLayoutId
              ? ((ColorPalette) palette).backgroundColor
              : ((ColorPalette) palette).secondaryBackgroundColor;
      buttonSheet.get().setBackgroundColor(colorId);
    }
  }

  /** Retrieve the step instruction content layout. */
  public final Optional<TurnCardStepInstructionContentLayout> getContentLayout() {
    // Only a found view is kept: if the id is missing or names another view type, the result stays
    // empty and the next call searches again. findViewById searches this whole subtree, so a match
    // nested inside any child counts.
    if (!contentLayout.isPresent()) {
      View view = findViewById(ViewIds.stepInstructionContent);
      Optional<TurnCardStepInstructionContentLayout> layout =
          view instanceof TurnCardStepInstructionContentLayout
              ? Optional.of((TurnCardStepInstructionContentLayout) view)
              : Optional.empty();
      this.contentLayout = layout;
    }
    return contentLayout;
  }

  /** Retrieve the long step instruction content layout. */
  public final Optional<TurnCardLongStepInstructionContentLayout> getLongContentLayout() {
    // Same lazy lookup as getContentLayout, for the long-content id.
    if (!longContentLayout.isPresent()) {
      View view = findViewById(ViewIds.longStepInstructionContent);
      Optional<TurnCardLongStepInstructionContentLayout> layout =
          view instanceof TurnCardLongStepInstructionContentLayout
              ? Optional.of((TurnCardLongStepInstructionContentLayout) view)
              : Optional.empty();
      this.longContentLayout = layout;
    }
    return longContentLayout;
  }

  /** Retrieve the lane guidance view. */
  public final Optional<TurnCardLaneGuidanceListView> getLaneGuidanceList() {
    // Same lazy lookup as getContentLayout, for the lane guidance id.
    if (!laneGuidanceList.isPresent()) {
      View found = findViewById(ViewIds.laneGuidanceList);
      Optional<TurnCardLaneGuidanceListView> view =
          found instanceof TurnCardLaneGuidanceListView
              ? Optional.of((TurnCardLaneGuidanceListView) found)
              : Optional.empty();
      this.laneGuidanceList = view;
    }
    return laneGuidanceList;
  }

  /** Retrieve the button bar view. */
  public final Optional<TurnCardButtonSheetView> getButtonSheet() {
    // Same lazy lookup as getContentLayout, for the button sheet id.
    if (!buttonSheet.isPresent()) {
      View found = findViewById(ViewIds.buttonSheet);
      Optional<TurnCardButtonSheetView> view =
          found instanceof TurnCardButtonSheetView
              ? Optional.of((TurnCardButtonSheetView) found)
              : Optional.empty();
      this.buttonSheet = view;
    }
    return buttonSheet;
  }

  /**
   * Applies the background shape and its colors.
   *
   * @param isFocused is true if this view has focus and false otherwise.
   * @param palette Palette with colors for backgrounds and borders.
   */
  public final void applyShape(boolean isFocused, Palette palette) {
    // The drawable is created once and then updated in place on later calls.
    if (background == null) {
      background = new Tm0();
    }

    int topStartRadius = cardStyle.getTopStartCornerRadius();
    int topEndRadius = cardStyle.getTopEndCornerRadius();
    int bottomStartRadius = cardStyle.getBottomStartCornerRadius();
    int bottomEndRadius = cardStyle.getBottomEndCornerRadius();
    // Direction is read from the context, not from this view's own layout direction.
    boolean isRtl = LayoutDirectionUtil.isRtl(context);
    cardStyle.getFocusedBorderWidth();

    // A focused card uses the focused border color.
    ColorPalette colorPalette = (ColorPalette) palette;
    int borderColor = colorPalette.borderColor;
    int borderWidth = 0;
    if (isFocused) {
      cardStyle.getFocusedBorderWidth();
      cardStyle.getBorderInset();
      borderWidth = Math.max(0, 0);
      borderColor = colorPalette.focusedBorderColor;
    }
    // The clip path is rebuilt with the same border width the drawable receives below.
    updateShapeAppearance(borderWidth);

    background.setTint(colorPalette.backgroundColor);
    Tm0 materialShapeDrawable = background;
    // The stroke width is written straight into the drawable's state, so invalidateSelf is needed
    // for it to take effect.
    materialShapeDrawable.A0.j = borderWidth;
    materialShapeDrawable.invalidateSelf();
    ColorStateList fillColor = ColorStateList.valueOf(borderColor);
    Sm0 state = materialShapeDrawable.A0;
    // The border color list is stored only when the reference differs; onStateChange, called with
    // the current drawable state, then lets the drawable pick up the change.
    if (state.d != fillColor) {
      state.d = fillColor;
      materialShapeDrawable.onStateChange(materialShapeDrawable.getState());
    }

    // Builder corners: f top left, g top right, e bottom right, d bottom left.
    tf shapeApperanceModelBuilder = new tf();
    // Corner set entries name logical corners, while the builder slots are physical. In RTL the
    // start side is on the right, so with topStartRadius 16, topEndRadius 0 and an empty
    // cornerSet, RTL puts 16 on g and LTR puts it on f. TOP_START in RTL therefore squares the
    // right-hand corner.
    if (isRtl) {
      shapeApperanceModelBuilder.f(
          cornerSet.contains(CornerPosition.TOP_END) ? 0.0F : topEndRadius);
      shapeApperanceModelBuilder.g(
          cornerSet.contains(CornerPosition.TOP_START) ? 0.0F : topStartRadius);
      shapeApperanceModelBuilder.e(
          cornerSet.contains(CornerPosition.BOTTOM_START) ? 0.0F : bottomStartRadius);
      shapeApperanceModelBuilder.d(
          cornerSet.contains(CornerPosition.BOTTOM_END) ? 0.0F : bottomEndRadius);
    } else {
      shapeApperanceModelBuilder.f(
          cornerSet.contains(CornerPosition.TOP_START) ? 0.0F : topStartRadius);
      shapeApperanceModelBuilder.g(
          cornerSet.contains(CornerPosition.TOP_END) ? 0.0F : topEndRadius);
      shapeApperanceModelBuilder.e(
          cornerSet.contains(CornerPosition.BOTTOM_END) ? 0.0F : bottomEndRadius);
      shapeApperanceModelBuilder.d(
          cornerSet.contains(CornerPosition.BOTTOM_START) ? 0.0F : bottomStartRadius);
    }
    // Stored so that later updateShapeAppearance calls, such as from onSizeChanged, clip to these
    // radii.
    shapeModel = shapeApperanceModelBuilder.b();
    background.setShapeAppearanceModel(shapeModel);

    setBackground(background);
  }

  @Override
  public final void onDraw(Canvas canvas) {
    // Clipping before super.onDraw cuts everything this view draws to the outline from
    // updateShapeAppearance.
    canvas.clipPath(clipPath);
    super.onDraw(canvas);
  }

  @Override
  public final void onFocusChanged(
      boolean gainFocus, int direction, Rect previouslyFocusedRect) {
    // Runs before super because super delivers the change to the focus listener set in the
    // constructor, which then sees the current right-focus target.
    updateNextFocus();
    super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
  }

  @Override
  public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Lane visibility is reset before measuring, so each pass starts with lanes shown whenever
    // settings and options allow it.
    updateLaneGuidanceVisibility();
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // Recalculate the focus to reflect button bar changes.
    updateNextFocus();
    // If the short content layout is too small, hide lane guidance to make room for it.
    Optional<TurnCardStepInstructionContentLayout> contentLayout = getContentLayout();
    // The short content flags MEASURED_STATE_TOO_SMALL when its measured height could not fit its
    // needs.
    if (contentLayout.isPresent()
        && (contentLayout.get().getMeasuredHeightAndState() & View.MEASURED_STATE_TOO_SMALL)
            != 0) {
      Optional<TurnCardLaneGuidanceListView> laneGuidanceList = getLaneGuidanceList();
      if (laneGuidanceList.isPresent()
          && laneGuidanceList.get().getVisibility() != View.GONE) {
        laneGuidanceList.get().setVisibility(View.GONE);
        // Mode 2 records that lanes were wanted but dropped for space; if they were not wanted
        // anyway, the mode is 3.
        layoutMode =
            step != null && !viewSettings.hidesLaneGuidance() && stepOptions.showLaneGuidance
                ? 2
                : 3;
        // Measures again so the freed height goes to the content; this is skipped when lanes were
        // already GONE.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      }
      // The too-small bit is kept on this view's measured height even after lanes are dropped, so
      // the parent can see the card still lacks room.
      setMeasuredDimension(
          getMeasuredWidthAndState(),
          getMeasuredHeightAndState() | View.MEASURED_STATE_TOO_SMALL);
    } else {
      // Example: with a step set, settings allowing lanes and options showing them, the mode is 1;
      // if any of these is missing, it is 3.
      layoutMode =
          step != null && !viewSettings.hidesLaneGuidance() && stepOptions.showLaneGuidance
              ? 1
              : 3;
    }
  }

  @Override
  public final void onSizeChanged(int w, int h, int oldw, int oldh) {
    // The clip outline depends on width and height, so it is recomputed for the new size.
    super.onSizeChanged(w, h, oldw, oldh);
    cardStyle.getFocusedBorderWidth();
    int borderWidth = 0;
    if (hasFocus()) {
      cardStyle.getFocusedBorderWidth();
      cardStyle.getBorderInset();
      borderWidth = Math.max(0, 0);
    }
    updateShapeAppearance(borderWidth);
  }

  @Override
  public final void setMinimumHeight(int minHeight) {
    // Pass the minimum height on to the linear container.
    if (!linearContainer.isPresent()) {
      // Forwarded so the inner linear container reaches the minimum too; this view's own minimum
      // is then set by super.
      View view = findViewById(ViewIds.instructionContainer);
      linearContainer =
          view instanceof LinearLayout ? Optional.of((LinearLayout) view) : Optional.empty();
    }
    if (linearContainer.isPresent()) {
      linearContainer.get().setMinimumHeight(minHeight);
    }
    super.setMinimumHeight(minHeight);
  }

  public final void setStep(Step step, TurnCardStepOptions options, StepResolver stepResolver) {
    // Keep reference to the step.
    this.step = step;
    this.stepOptions = options;
    this.stepResolver = stepResolver;
    // Becomes visible even when no child views were found.
    setVisibility(View.VISIBLE);

    // Propagate long vs short to the content layout.
    Optional<TurnCardStepInstructionContentLayout> contentLayout = getContentLayout();
    if (contentLayout.isPresent()) {
      // Exactly one of the short and long content layouts is shown, chosen by options.longStep.
      contentLayout.get().setVisibility(options.longStep ? View.GONE : View.VISIBLE);
      contentLayout.get().setStep(step, options, stepResolver);
    }
    Optional<TurnCardLongStepInstructionContentLayout> longContentLayout = getLongContentLayout();
    if (longContentLayout.isPresent()) {
      longContentLayout.get().setVisibility(options.longStep ? View.VISIBLE : View.GONE);

      // Update content with the current step and options.
      TurnCardLongStepInstructionContentLayout longContentLayout2 = longContentLayout.get();
      Optional<TurnCardStepCueContainerLayout> stepCueContainer =
          longContentLayout2.getStepCueContainer();
      if (stepCueContainer.isPresent()) {
        stepCueContainer.get().setStepCueOptions((es) step.getStepCues().bj());
      }
      longContentLayout2.stepOptions = options;
      longContentLayout2.refresh();
    }

    // Update lane guidance.
    Optional<TurnCardLaneGuidanceListView> laneGuidanceList = getLaneGuidanceList();
    Optional<Lanes> activeLanes;
    // When laneSource is 2, the lanes come from the resolver, which must then be a
    // LaneStepResolver or the cast throws.
    if (!options.showLaneGuidance) {
      activeLanes = Optional.empty();
    } else if (options.laneSource == 2) {
      activeLanes = ((LaneStepResolver) stepResolver).lanes;
    } else {
      activeLanes = step.getLanes();
    }
    if (laneGuidanceList.isPresent() && activeLanes.isPresent()) {
      TurnCardLaneGuidanceListView laneGuidanceListView = laneGuidanceList.get();
      Lanes newActiveLanes = activeLanes.get();
      // Lanes are pushed only when they are a different instance; requestLayout then has the list
      // measured again with them. When no lanes are available, the list keeps whatever it held
      // before.
      if (newActiveLanes != laneGuidanceListView.lanes) {
        laneGuidanceListView.lanes = newActiveLanes;
        laneGuidanceListView.updateLanes();
        laneGuidanceListView.requestLayout();
      }
    }
    // Visibility is applied after the lanes, using the new options.
    updateLaneGuidanceVisibility();

    // Update button sheet.
    Optional<TurnCardButtonSheetView> buttonSheet = getButtonSheet();
    if (buttonSheet.isPresent()) {
      buttonSheet.get().setSecondaryVisible(options.showSecondaryButton);
      buttonSheet.get().setPrimaryVisible(options.showPrimaryButton);
    }
    setContentDescription(step.getContentDescription());
    this.step = step;
    // Colors and padding come after the visibility changes above: applyPadding picks the first and
    // last visible rows, and applyColors chooses the button sheet color from this step.
    applyColors();
    applyPadding();
    // Only focusMode 1 keeps the card focusable and, on API 26 and later, focused by default.
    boolean focusable = options.focusMode == 1;
    setFocusable(focusable);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      setFocusedByDefault(focusable);
    }
  }

  public final void setTurnCardViewLogger(TurnCardViewLogger viewLogger) {
    // logView is called once for each child found (lanes, primary cue text, secondary cue text,
    // long content), so at most four times per call.
    Optional<TurnCardLaneGuidanceListView> laneGuidanceList = getLaneGuidanceList();
    if (laneGuidanceList.isPresent()) {
      laneGuidanceList.get();
      viewLogger.logView();
    }
    Optional<TurnCardStepInstructionContentLayout> contentLayout = getContentLayout();
    if (contentLayout.isPresent()) {
      TurnCardStepInstructionContentLayout contentLayout2 = contentLayout.get();

      // The cue text is looked up by the same id under both the primary and the secondary view of
      // the short content.
      View primaryCue = contentLayout2.primaryView.findViewById(ViewIds.stepCueText);
      Optional<TurnCardStepCueTextView> primaryCueView =
          primaryCue instanceof TurnCardStepCueTextView
              ? Optional.of((TurnCardStepCueTextView) primaryCue)
              : Optional.empty();
      if (primaryCueView.isPresent()) {
        primaryCueView.get();
        viewLogger.logView();
      }

      View secondaryCue = contentLayout2.secondaryView.findViewById(ViewIds.stepCueText);
      Optional<TurnCardStepCueTextView> secondaryCueView =
          secondaryCue instanceof TurnCardStepCueTextView
              ? Optional.of((TurnCardStepCueTextView) secondaryCue)
              : Optional.empty();
      if (secondaryCueView.isPresent()) {
        secondaryCueView.get();
        viewLogger.logView();
      }
    }

    Optional<TurnCardLongStepInstructionContentLayout> longContentLayout = getLongContentLayout();
    if (longContentLayout.isPresent()) {
      longContentLayout.get();
      viewLogger.logView();
    }
  }

  /**
   * Set the general view settings for the layout
   *
   * @param viewSettings view settings to apply.
   */
  public final void setTurnCardViewSettings(ViewSettings viewSettings) {
    // Settings are stored first, because the re-inflation below can replay setStep, which reads
    // them.
    this.viewSettings = viewSettings;
    int newLayoutResId = viewSettings.getLayoutResId();
    // On the first call layoutResId is -1, so any real layout id triggers inflation.
    if (layoutResId != newLayoutResId) {
      layoutResId = newLayoutResId;
      inflateLayout(newLayoutResId, context);
      // A freshly inflated content layout lacks the chosen multi-line resource, so the current one
      // is reapplied and padding is redone for the new children.
      if (multiLineLayoutResId != -1) {
        Optional<TurnCardStepInstructionContentLayout> contentLayout = getContentLayout();
        if (contentLayout.isPresent()) {
          contentLayout.get().setStepInstructionMultiLineLayoutResource(multiLineLayoutResId);
          applyPadding();
        }
      }
    }
    int newMultiLineLayoutResId = viewSettings.getMultiLineLayoutResId();
    // A changed multi-line resource is pushed to the content layout even when no re-inflation
    // happened, followed by a padding pass.
    if (multiLineLayoutResId != newMultiLineLayoutResId) {
      multiLineLayoutResId = newMultiLineLayoutResId;
      Optional<TurnCardStepInstructionContentLayout> contentLayout = getContentLayout();
      if (contentLayout.isPresent()) {
        contentLayout.get().setStepInstructionMultiLineLayoutResource(multiLineLayoutResId);
        applyPadding();
      }
    }

    Optional<TurnCardLaneGuidanceListView> laneGuidanceList = getLaneGuidanceList();
    if (laneGuidanceList.isPresent()) {
      laneGuidanceList.get();
    }
    Optional<TurnCardLongStepInstructionContentLayout> longContentLayout = getLongContentLayout();
    if (longContentLayout.isPresent()) {
      TurnCardLongStepInstructionContentLayout longContentLayout2 = longContentLayout.get();
      // The long content always receives the text style, whereas the short content below is
      // updated only when its settings differ.
      StepTextStyle newTextStyle = viewSettings.getTextStyle();
      longContentLayout2.textStyle = newTextStyle;
      longContentLayout2.applyTextStyle(newTextStyle);
    }
    // Colors are refreshed after any re-inflation, since new children do not carry the current
    // palette.
    applyColors();

    Optional<TurnCardStepInstructionContentLayout> contentLayout = getContentLayout();
    if (contentLayout.isPresent()) {
      TurnCardStepInstructionContentLayout contentLayout2 = contentLayout.get();
      // Compared by equals; on a change the short content is marked dirty, its primary view gets
      // the new text style, and any distance views under the primary and secondary views receive
      // the settings.
      if (!contentLayout2.viewSettings.equals(viewSettings)) {
        contentLayout2.viewSettings = viewSettings;
        contentLayout2.dirty = true;
        contentLayout2.textStyle = viewSettings.getTextStyle();
        TurnCardStepInstructionContentLayout.applyTextStyle(
            contentLayout2.textStyle, contentLayout2.primaryView);
        Optional<TurnCardStepDistanceTextView> distView =
            TurnCardViews.findDistanceView(contentLayout2.primaryView);
        if (distView.isPresent()) {
          distView.get().setTurnCardViewSettings(viewSettings);
        }
        Optional<TurnCardStepDistanceTextView> distView2 =
            TurnCardViews.findDistanceView(contentLayout2.secondaryView);
        if (distView2.isPresent()) {
          distView2.get().setTurnCardViewSettings(viewSettings);
        }
      }
    }
  }
}
