/*
 * Finds line ranges in a text layout. getNextWordRange returns the range of the line holding an
 * offset when the offset is that line's boundary, and otherwise the range of the following line.
 * getPreviousWordRange does the mirror image toward earlier lines. Both use findRunBoundary to
 * turn a line index and a direction into a character offset. layoutResult is lateinit, so a query
 * made before it is set throws.
 */
package unnamed

class TextLayoutBoundaries : TextLayoutDelegate() {
    lateinit var layoutResult: TextLayoutData

    override fun getNextWordRange(charOffset: Int): IntArray? {
        if (text.length <= 0) return null
        if (charOffset >= text.length) return null
        val direction = directionStart
        var lineIndex: Int
        if (charOffset < 0) {
            lineIndex = layoutResult.getLineForOffset(0)
        } else {
            lineIndex = layoutResult.getLineForOffset(charOffset)
            // Example in left-to-right text: a line covering 10 to 19 has boundary 10. Offset 10
            // returns that line as (10, 20), and offset 12 moves on to the next line.
            if (findRunBoundary(lineIndex, direction) != charOffset) lineIndex++
        }
        if (lineIndex >= layoutResult.multiParagraph.lineCount) return null
        return getRange(
            findRunBoundary(lineIndex, direction),
            findRunBoundary(lineIndex, directionEnd) + 1
        )
    }

    override fun getPreviousWordRange(charOffset: Int): IntArray? {
        if (text.length <= 0) return null
        if (charOffset <= 0) return null
        val length = text.length
        val direction = directionEnd
        var lineIndex: Int
        if (charOffset > length) {
            lineIndex = layoutResult.getLineForOffset(text.length)
        } else {
            lineIndex = layoutResult.getLineForOffset(charOffset)
            if (findRunBoundary(lineIndex, direction) + 1 != charOffset) lineIndex--
        }
        if (lineIndex < 0) return null
        return getRange(
            findRunBoundary(lineIndex, directionStart),
            findRunBoundary(lineIndex, direction) + 1
        )
    }

    // Line start, or the last character of the line when its paragraph runs in the given direction.
    fun findRunBoundary(lineIndex: Int, direction: BidiDirection): Int {
        val lineStart = layoutResult.getLineStart(lineIndex)
        if (direction != layoutResult.getParagraphDirection(lineStart)) return layoutResult.getLineStart(lineIndex)
        val multiParagraph = layoutResult.multiParagraph
        multiParagraph.checkLineIndex(lineIndex)
        val paragraphs = multiParagraph.paragraphs
        val run = paragraphs[ParagraphSearch.findByLineIndex(lineIndex, paragraphs)]
        val paragraph = run.paragraph
        // Converts the paragraph-local line end to a text offset: a local end of 8 in a paragraph
        // starting at 40 gives 47.
        return (paragraph.layoutHelper as LineLayout).getLineEnd(lineIndex - run.startLineIndex) +
            run.startIndex - 1
    }

    companion object {
        var instance: TextLayoutBoundaries? = null
        val directionStart = BidiDirection.Rtl
        val directionEnd = BidiDirection.Ltr
    }
}
