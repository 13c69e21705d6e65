/*
 * Holds the DataSource given at construction in meta, a new State, and an assignable
 * FragmentState.
 */
package unnamed;

public final class ComponentHolder {
    public final State cache;
    public FragmentState dataSource;
    public final DataSource meta;

    public ComponentHolder(DataSource dataSource) {
        this.meta = dataSource;
        this.cache = new State(18);
    }
}
