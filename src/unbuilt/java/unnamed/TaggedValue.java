/*
 * Immutable pair of a QD request and an enabled flag, both set at construction.
 */
package unnamed;

public final class TaggedValue {

    public final QD request;
    public final boolean enabled;

    public TaggedValue(QD request, boolean enabled) {
        this.request = request;
        this.enabled = enabled;
    }
}
