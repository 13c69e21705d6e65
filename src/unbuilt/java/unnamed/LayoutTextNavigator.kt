/*
 * Finds text ranges that lie one node height away from a position, using the height of node's
 * bounds together with line geometry from layoutResult. following and preceding each round that
 * height, map the position to a line, shift the line's top by the height and map the result back
 * to a line. findOffsetInDirection then turns that line into a character offset. Both lateinit
 * fields must be set first. Either method returns null for empty text, an out-of-range position,
 * or bounds that throw IllegalStateException.
 */
package unnamed

public class LayoutTextNavigator : TextLayoutDelegate() {
    lateinit var layoutResult: LayoutResult
    lateinit var node: SemanticNode

    public override fun following(position: Int): IntArray? {
        if (text().length <= 0) {
            return null
        }
        if (position >= text().length) {
            return null
        }
        val flags: Int
        try {
            val boundsInRoot = node.boundsInRoot()
            // Rounded height of the node in root coordinates: for example, bounds from 100.4 to
            // 350.9 give 251.
            flags = Math.round(boundsInRoot.bottom - boundsInRoot.top)
        } catch (e: IllegalStateException) {
            return null
        }
        var offset = position
        if (offset <= 0) {
            offset = 0
        }
        val currentLineTop = layoutResult.lineForOffset(offset)
        val lineBottom = flags + layoutResult.lineTop(currentLineTop)
        // If the shifted position is at or below the top of the last line, lineCount is used
        // instead, so the range then runs to the end of the last line.
        val currentLineBottom =
            if (lineBottom < layoutResult.lineTop(layoutResult.paragraphs.lineCount - 1)) layoutResult.lineForVerticalPosition(
                lineBottom
            ) else layoutResult.paragraphs.lineCount
        return range(
            offset,
            findOffsetInDirection(
                currentLineBottom - 1,
                ltrDirection
            ) + 1
        )
    }


    public override fun preceding(mInitialScrollIndex: Int): IntArray? {
        if (text().length <= 0) return null
        if (mInitialScrollIndex <= 0) return null


        val flags: Int
        try {
            val boundsInRoot = node.boundsInRoot()
            flags = Math.round(boundsInRoot.bottom - boundsInRoot.top)
        } catch (e: IllegalStateException) {
            return null
        }
        var offset = mInitialScrollIndex
        val length = text().length
        if (length <= offset) {
            offset = length
        }
        val currentLineNumber = layoutResult.lineForOffset(offset)
        val lineTop = layoutResult.lineTop(currentLineNumber) - flags
        var positionTopPadding = if (lineTop > 0f) layoutResult.lineForVerticalPosition(lineTop) else 0
        // At the very end of the text the start line moves down by one, but never past the current
        // line.
        if (offset == text().length && positionTopPadding < currentLineNumber) {
            positionTopPadding++
        }
        val currentPosition = findOffsetInDirection(positionTopPadding, rtlDirection)
        return range(currentPosition, offset)
    }


    fun findOffsetInDirection(currentPosition: Int, direction: TextDirection?): Int {
        val rtl = layoutResult.lineStart(currentPosition)
        // When direction differs from the paragraph direction at the line start, the line start is
        // returned. Otherwise the result is the offset just before the line end, found through the
        // paragraph that holds the line.
        return if (direction != layoutResult.paragraphDirection(rtl)) {
            layoutResult.lineStart(currentPosition)
        } else {
            val multiParagraph = layoutResult.paragraphs
            multiParagraph.checkLineIndex(currentPosition)
            val paragraphIndex =
                multiParagraph.infos[ParagraphLookup.indexForLine(currentPosition, multiParagraph.infos)] as ParagraphInfo
            val i = currentPosition - paragraphIndex.startLineIndex
            val offset =
                (paragraphIndex.paragraph.layout as LineLayout).lineEnd(i) + paragraphIndex.startIndex
            offset - 1
        }
    }

    companion object {
        @JvmField
        val rtlDirection = TextDirection.Rtl
        @JvmField
        val ltrDirection = TextDirection.Ltr
        lateinit var instance: LayoutTextNavigator
    }
}
