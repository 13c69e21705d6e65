/*
 * A value key for typeface lookups. Two requests are equal only when all five fields match, and
 * hashCode folds the same five fields.
 */
package unnamed

class TypefaceRequest(
  val fontFamily: FontFamily?,
  val fontWeight: FontWeight,
  val fontStyle: Int,
  val fontSynthesis: Int,
  val resourceLoaderCacheKey: Any?,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is TypefaceRequest) return false
    if (fontFamily != other.fontFamily) return false
    if (fontWeight != other.fontWeight) return false
    if (fontStyle != other.fontStyle) return false
    if (fontSynthesis != other.fontSynthesis) return false
    if (resourceLoaderCacheKey != other.resourceLoaderCacheKey) return false
    return true
  }

  override fun hashCode(): Int {
    var result = fontFamily?.hashCode() ?: 0
    // FontWeight is hashed through its weight value, so equal FontWeight objects must also share
    // that value.
    result = 31 * result + fontWeight.weight
    result = 31 * result + fontStyle
    result = 31 * result + fontSynthesis
    result = 31 * result + (resourceLoaderCacheKey?.hashCode() ?: 0)
    return result
  }

  /**
   * Only the listed codes get names. A fontStyle outside 0 and 1, or a fontSynthesis outside 0, 1,
   * 2 and 65535, prints as Invalid.
   */
  override fun toString(): String {
    return "TypefaceRequest(" +
      "fontFamily=$fontFamily, " +
      "fontWeight=$fontWeight, " +
      "fontStyle=${when (fontStyle) {
        0 -> "Normal"
        1 -> "Italic"
        else -> "Invalid"
      }}, " +
      "fontSynthesis=${when (fontSynthesis) {
        0 -> "None"
        1 -> "Weight"
        2 -> "Style"
        65535 -> "All"
        else -> "Invalid"
      }}, " +
      "resourceLoaderCacheKey=$resourceLoaderCacheKey)"
  }
}
