/*
 * Joins ItemEventSink and ItemEventListener into one type without adding members.
 */
package unnamed;

public interface ItemEventListenerPair extends ItemEventSink, ItemEventListener {
}
