/*
 * Merges the Lifecycle2 and Observer3 contracts into one type and adds no members.
 */
package unnamed;

public interface DataSource extends Lifecycle2, Observer3 {
}
