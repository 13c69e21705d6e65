/*
 * Lays out, draws and describes one plain string as a modifier node. measure picks the active
 * ParagraphLayoutCache: the substitution's cache while a substitution is shown, otherwise the
 * node's own cache, built on first use. It then reuses or rebuilds that cache's paragraph for the
 * incoming constraints, records the size, overflow flag and baselines, and forces the child to
 * exactly that size. draw paints the paragraph stored by measure, so it must follow a measure of
 * the same cache. applySemantics publishes the text and substitution actions backed by
 * TextModifierCallback and NodeLambda.
 */
package unnamed

import java.util.HashMap

/**
 * A [ModifierNode] which draws text with given constraints and given draw parameters.
 */
internal class TextModifierNode(
    var text: String,
    var textStyle: TextStyle,
    var fontResolver: FontResolver,
    var overflow: Int,
    var softWrap: Boolean,
    var maxLines: Int,
    var minLines: Int,
) : ModifierNode(), LayoutModifierNode, DrawModifierNode, SemanticsModifierNode {
    /**
     * Optional color source, consulted on every draw ahead of textStyle.color. It is ignored when
     * the style has a brush.
     */
    var color: ColorProducer? = null

    /**
     * Baseline positions passed to layout(). They are refreshed only when measure builds a new
     * paragraph, and the same map instance is reused afterwards.
     */
    var lastDrawnSizes: HashMap<AlignmentLine, Int>? = null

    /**
     * The node's own cache, created by getParagraphLayout. It is used whenever no substitution is
     * being shown.
     */
    @JvmField
    var paragraphLayout: ParagraphLayoutCache? = null

    /**
     * Created on the first applySemantics call and reused by later calls for GetTextLayoutResult.
     */
    var semanticsCallback: TextModifierCallback? = null

    /**
     * When present and showing its substitution, its layoutCache replaces paragraphLayout for both
     * measuring and drawing.
     */
    var textSubstitution: TextSubstitutionState? = null

    override val clearsDescendantSemantics: Boolean
        get() = false

    // If we are temporarily showing a substitution, use the cache from that as our paragraph
    // otherwise just fall back to our base behavior
    private val layoutCache: ParagraphLayoutCache
        get() = textSubstitution?.takeIf { it.isShowingSubstitution }?.layoutCache ?: getParagraphLayout()

    /**
     * Returns the base layout cache, creating it on first use.
     */
    fun getParagraphLayout(): ParagraphLayoutCache {
        // The cache is built from the values the vars hold at this first call; later changes to
        // those vars do not rebuild it here.
        if (paragraphLayout == null) {
            paragraphLayout =
                ParagraphLayoutCache(
                    text = text,
                    textStyle = textStyle,
                    fontResolver = fontResolver,
                    overflow = overflow,
                    softWrap = softWrap,
                    maxLines = maxLines,
                    minLines = minLines,
                )
        }
        return paragraphLayout!!
    }

    /**
     * Works in three steps: lift the minimum height for minLines, reuse the cached paragraph if it
     * still fits or else build a new one, then measure the child at exactly the resulting size.
     * Density is set on the cache first because the min-lines math and any new intrinsics read
     * layoutCache.density.
     */
    override fun MeasureScope.measure(
        measurable: Measurable,
        constraints: Constraints,
    ): MeasureResult {
        var layoutConstraints = constraints
        val layoutCache = layoutCache
        layoutCache.setDensity(this)
        val layoutDirection = layoutDirection

        // Raise the minimum height so that at least minLines lines fit
        if (layoutCache.minLines > 1) {
            val minLinesConstrainer = MinLinesConstrainer.from(
                layoutCache.minLinesConstrainer,
                layoutDirection,
                layoutCache.textStyle,
                layoutCache.density!!,
                layoutCache.fontResolver,
            )
            layoutCache.minLinesConstrainer = minLinesConstrainer

            val lines = layoutCache.minLines
            var firstLine = minLinesConstrainer.oneLineHeight
            var subsequentLines = minLinesConstrainer.lineHeight
            if (firstLine.isNaN() || subsequentLines.isNaN()) {
                firstLine = Paragraph(
                    oneLineSampleText,
                    minLinesConstrainer.resolvedStyle,
                    Constraints(),
                    minLinesConstrainer.density,
                    minLinesConstrainer.fontResolver,
                    1,
                ).height

                // The height of each further line is the two-line sample height minus the one-line
                // height, so the spacing between lines is included.
                subsequentLines = Paragraph(
                    twoLineSampleText,
                    minLinesConstrainer.resolvedStyle,
                    Constraints(),
                    minLinesConstrainer.density,
                    minLinesConstrainer.fontResolver,
                    2,
                ).height - firstLine

                minLinesConstrainer.oneLineHeight = firstLine
                minLinesConstrainer.lineHeight = subsequentLines
            }

            val fixedHeight = when {
                lines == 1 -> layoutConstraints.minHeight
                else -> {
                    // Example: a first line of 20 px and further lines of 24 px with minLines 3
                    // give round(24 * 2 + 20) = 68. The result is clamped to 0..maxHeight, so the
                    // new minHeight never exceeds maxHeight.
                    var height = Math.round(subsequentLines * (lines - 1) + firstLine)

                    if (height < 0) height = 0
                    if (height > layoutConstraints.maxHeight) height = layoutConstraints.maxHeight

                    height
                }
            }

            // Only minHeight changes; both widths and maxHeight pass through as they were.
            layoutConstraints = Constraints(
                layoutConstraints.minWidth,
                layoutConstraints.maxWidth,
                fixedHeight,
                layoutConstraints.maxHeight,
            )
        }

        val currentParagraph = layoutCache.paragraph
        val didChangeLayout: Boolean
        // The old paragraph is kept when its intrinsics match this direction and have no stale
        // fonts, and either the constraints are identical or only the heights moved while the
        // paragraph still fits under maxHeight and did not exceed maxLines.
        if (currentParagraph != null &&
            layoutCache.paragraphIntrinsics.let { it != null && !it.hasStaleResolvedFonts } &&
            layoutDirection == layoutCache.intrinsicsLayoutDirection &&
            (layoutConstraints == layoutCache.prevConstraints ||
                layoutConstraints.maxWidth == layoutCache.prevConstraints.maxWidth &&
                layoutConstraints.minWidth == layoutCache.prevConstraints.minWidth &&
                !(layoutConstraints.maxHeight < currentParagraph.height) &&
                !(currentParagraph.layout as TextLayout).didExceedMaxLines)
        ) {
            // The existing paragraph still fits; only the resulting size may change
            if (layoutConstraints != layoutCache.prevConstraints) {
                val paragraph = layoutCache.paragraph!!
                // The width shrinks to what the text needs, rounded up. Example: a max intrinsic
                // width of 80.3 with a paragraph width of 120 gives 81, which the constraints then
                // clamp.
                val width = Math.min(
                    (paragraph.intrinsics as AndroidParagraphIntrinsics).layoutIntrinsics.maxIntrinsicWidth,
                    paragraph.width,
                ).ceilToIntPx()
                val layoutSize = layoutConstraints.constrain(IntSize(width, paragraph.height.ceilToIntPx()))
                layoutCache.layoutSize = layoutSize
                // Overflow is reported when the constrained size is smaller than the paragraph in
                // either dimension, but never when overflow is 3.
                layoutCache.didOverflow = layoutCache.overflow != 3 &&
                    (layoutSize.width < paragraph.width || layoutSize.height < paragraph.height)
                layoutCache.prevConstraints = layoutConstraints
            }
            didChangeLayout = false
        } else {
            var intrinsics = layoutCache.paragraphIntrinsics
            // Intrinsics are rebuilt only when missing, when the layout direction changed, or when
            // their resolved fonts went stale; otherwise the existing ones are laid out again.
            if (intrinsics == null || layoutDirection != layoutCache.intrinsicsLayoutDirection ||
                intrinsics.hasStaleResolvedFonts
            ) {
                layoutCache.intrinsicsLayoutDirection = layoutDirection
                intrinsics = AndroidParagraphIntrinsics(
                    layoutCache.text,
                    resolveDefaults(layoutCache.textStyle, layoutDirection),
                    emptyList(),
                    emptyList(),
                    layoutCache.fontResolver,
                    layoutCache.density!!,
                )
            }
            layoutCache.paragraphIntrinsics = intrinsics

            // The paragraph's constraints come from soft wrap, overflow and the text's max
            // intrinsic width, not from the incoming constraints alone.
            val paragraphConstraints = computeParagraphConstraints(
                layoutConstraints,
                layoutCache.softWrap,
                layoutCache.overflow,
                intrinsics.maxIntrinsicWidth,
            )
            val cacheSoftWrap = layoutCache.softWrap
            val cacheOverflow = layoutCache.overflow
            // finalMaxLines below also turns any maxLines under 1, such as 0, into 1.
            val cacheMaxLines = layoutCache.maxLines
            // Without soft wrap an ellipsized text is limited to a single line
            val finalMaxLines =
                if (!cacheSoftWrap && (cacheOverflow == 2 || cacheOverflow == 4 || cacheOverflow == 5) ||
                    cacheMaxLines < 1
                ) 1 else cacheMaxLines
            val paragraph = AndroidParagraph(
                intrinsics as AndroidParagraphIntrinsics,
                finalMaxLines,
                cacheOverflow,
                paragraphConstraints,
            )
            // The adjusted constraints are recorded, including any min-lines minHeight, so that
            // the next pass compares like with like.
            layoutCache.prevConstraints = layoutConstraints
            val width = paragraph.width.ceilToIntPx()
            val layoutSize = layoutConstraints.constrain(IntSize(width, paragraph.height.ceilToIntPx()))
            layoutCache.layoutSize = layoutSize
            layoutCache.didOverflow = layoutCache.overflow != 3 &&
                (layoutSize.width < paragraph.width || layoutSize.height < paragraph.height)
            layoutCache.paragraph = paragraph
            didChangeLayout = true
        }

        layoutCache.paragraphIntrinsics?.hasStaleResolvedFonts

        val paragraph = layoutCache.paragraph!!
        val size = layoutCache.layoutSize

        // The draw layer and baselines are refreshed only after a new paragraph; a reused
        // paragraph keeps the earlier values.
        if (didChangeLayout) {
            requireCoordinator(2).invalidateLayer()
            var cache = lastDrawnSizes
            if (cache == null) {
                cache = HashMap(2)
                lastDrawnSizes = cache
            }
            val textLayout = paragraph.layout as TextLayout
            cache[FirstBaseline] = Math.round(textLayout.getLineBaseline(0))
            cache[LastBaseline] = Math.round(textLayout.getLineBaseline(textLayout.lineCount - 1))
        }

        val maxWidth = size.width
        val maxHeight = size.height
        // Minimum and maximum are equal in both dimensions, so the child gets exactly the text
        // size.
        val placeable = measurable.measure(
            Constraints.fitPrioritizingWidth(
                maxWidth,
                maxWidth,
                maxHeight,
                maxHeight,
            )
        )

        return layout(maxWidth, maxHeight, lastDrawnSizes!!) {
            placeable.place(0, 0)
        }
    }

    /**
     * Draws the text in the provided draw scope.
     */
    override fun ContentDrawScope.draw() {
        // A detached node draws nothing.
        if (!isAttached) {
            return
        }
        val layoutCache = layoutCache
        // Drawing relies on measure having stored a paragraph in this same cache; otherwise it
        // fails with this message.
        val paragraph = layoutCache.paragraph
            ?: throwIllegalStateException(
                "no paragraph (layoutCache=$paragraphLayout, textSubstitution=$textSubstitution)"
            )

        val canvas = drawContext.canvas
        val didOverflow: Boolean = layoutCache.didOverflow
        // Clipping to the layout size is added only when measure reported overflow. The matching
        // restore sits in the finally block, so it runs even if painting throws.
        if (didOverflow) {
            val size = layoutCache.layoutSize
            canvas.save()
            canvas.clipRect(
                0f,
                0f,
                size.width.toFloat(),
                size.height.toFloat(),
                ClipOp.Intersect,
            )
        }
        try {
            // Styling comes from the node's own textStyle, even when the paragraph being drawn
            // belongs to the substitution cache.
            val style = textStyle.spanStyle
            val textDecoration = style.textDecoration ?: TextDecoration.None
            val shadow = style.shadow ?: Shadow.None
            val drawStyle = style.drawStyle ?: Fill
            val brush = style.textForegroundStyle.brush
            // A brush takes precedence over every color, including the color producer.
            if (brush != null) {
                paragraph.paintWithBrush(
                    canvas,
                    brush,
                    textStyle.spanStyle.textForegroundStyle.alpha,
                    shadow,
                    textDecoration,
                    drawStyle,
                )
            } else {
                val colorVal = color?.invoke() ?: Color.Unspecified
                // Color falls back in order: the producer's color, then textStyle.color, then
                // black. Example: the producer returns Unspecified and the style color is red, so
                // red is used.
                val finalColor =
                    when {
                        colorVal.isSpecified -> colorVal
                        textStyle.color.isSpecified -> textStyle.color
                        else -> Color.Black
                    }

                val textPaint = (paragraph.intrinsics as AndroidParagraphIntrinsics).textPaint
                // The paint belongs to the paragraph's intrinsics and is reused across draws, so
                // its blend mode is saved and put back after painting with mode 3.
                val previousBlendMode = textPaint.blendMode
                textPaint.setTextColor(finalColor)
                textPaint.setShadow(shadow)
                textPaint.setTextDecoration(textDecoration)
                textPaint.setDrawStyle(drawStyle)
                textPaint.setBlendMode(3)
                paragraph.paint(canvas)
                textPaint.setBlendMode(previousBlendMode)
            }
        } finally {
            if (didOverflow) {
                canvas.restore()
            }
        }
    }

    override fun SemanticsPropertyReceiver.applySemantics() {
        // The callback for GetTextLayoutResult is created once and cached, while the other action
        // callbacks are recreated on every call.
        val delegate = semanticsCallback ?: TextModifierCallback(this@TextModifierNode, 0).also {
            semanticsCallback = it
        }

        // Text always reports the node's own text, even while a substitution is shown; a
        // substitution's original is reported separately below.
        this[SemanticsProperties.Text] = listOf(AnnotatedString(this@TextModifierNode.text))

        // If we have text substitution, include it in the semantics
        textSubstitution?.let { substitution ->
            SemanticsProperties.IsShowingTextSubstitution.setValue(this, substitution.isShowingSubstitution)
            SemanticsProperties.OriginalText.setValue(this, AnnotatedString(substitution.original))
        }

        this[SemanticsActions.SetTextSubstitution] =
            AccessibilityAction(null, TextModifierCallback(this@TextModifierNode, 1))
        this[SemanticsActions.ShowTextSubstitution] =
            AccessibilityAction(null, TextModifierCallback(this@TextModifierNode, 2))
        this[SemanticsActions.ClearTextSubstitution] =
            AccessibilityAction(null, NodeLambda(this@TextModifierNode, 28))
        this[SemanticsActions.GetTextLayoutResult] = AccessibilityAction(null, delegate)
    }
}
