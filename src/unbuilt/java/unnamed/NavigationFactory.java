/*
 * Supplies a navigation factory whose concrete class comes from the Google Navigation library.
 */
package unnamed;

public abstract class NavigationFactory {
    public static final int MSG_NAV_INFO = 7200;

    public static NavigationFactory createInstance() {
        return new com.google.android.libraries.navigation.internal.zz.d();
    }
}
