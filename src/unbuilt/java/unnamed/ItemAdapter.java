/*
 * Interface for an adapter over the data object from getData, with positional edits; release has a
 * default that frees the data when it is Releasable.
 */
package unnamed;

public interface ItemAdapter {

    Object getData();

    void change(final int position, final Object obj);

    void append(final Object obj);

    void moveItem(final int before, final int at, final int distance);

    /**
     * Does nothing when getData returns null or a non-Releasable object, since instanceof is false
     * for null.
     */
    default void release() {
        final Object data = getData();

        Releasable releasable;

        if (data instanceof Releasable) {
            releasable = (Releasable) data;
        } else {
            releasable = null;
        }

        if (releasable != null) releasable.release();
    }

    void insertItem(int insertAt, Object subject);

    void removeRange(int startingFrom, int howMany);

    void clearItems();
}
