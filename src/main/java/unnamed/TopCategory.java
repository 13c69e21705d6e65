/*
 * Three top-list categories, whose ordinals run 0 to 2 in declaration order.
 */
package unnamed;

public enum TopCategory {
    TOP,
    MY_TOP,
    MY_COUNTRY_TOP;

    private TopCategory() {
    }
}
