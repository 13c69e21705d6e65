/*
 * Pairs an optional label with an optional action function that returns a Boolean.
 */
package unnamed

data class AccessibilityAction<T : Function<Boolean>>(val label: String?, val action: T?)
