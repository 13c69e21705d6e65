package unnamed;

/**
 * The waiting-POI list's click target: the WaitingPoiFragment whose rows RecyclerItemClickListener
 * watches.
 */
public final class WaitingPoiClickHandler {
    public final Object target;

    public WaitingPoiClickHandler(Object target) {
        this.target = target;
    }
}
