/*
 * Declares a single accessor that returns an untyped Map; each implementer decides its contents.
 */
package unnamed;

import java.util.Map;

public interface AdapterStatusProvider {
    Map getAdapterStatusMap();
}
