package unnamed;

/**
 * Told by the updates list when the rows it shows changed.
 */
public interface OuterListener {
    void onDataNotified();
}
