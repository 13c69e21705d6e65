package com.google.android.libraries.navigation.internal.discard

/** Function that discards a given argument and returns null. */
object DiscardFunction : (DiscardedValue) -> Any? {
  /**
   * The argument is ignored and the result is always null.
   */
  override fun invoke(it: DiscardedValue): Any? = null
}
