/*
 * Holds the Custom Tabs service descriptor, formed by replacing dollar signs with dots.
 */
package unnamed;

import android.os.IInterface;

public interface CustomTabsServiceDescriptor extends IInterface {
    String DESCRIPTOR = "android$support$customtabs$ICustomTabsService".replace('$', '.');
}
