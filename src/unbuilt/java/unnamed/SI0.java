/*
 * Builds the shared Zl1 once, during class initialisation, from three class-to-value entries and
 * the defaults in zX.c.
 */
package unnamed;

import java.util.HashMap;

public abstract class SI0 {

    public static final Zl1 a;

    static {
        HashMap entries = new HashMap<>();
        HashMap otherEntries = new HashMap<>();
        O90 defaults = zX.c;

        entries.put(SI0.class, Re.a);
        otherEntries.remove(SI0.class);

        entries.put(jq0.class, Qe.a);
        otherEntries.remove(jq0.class);

        entries.put(iq0.class, Pe.a);
        otherEntries.remove(iq0.class);

        // Both maps are copied into new HashMaps, so the Zl1 does not share the local maps.
        a = new Zl1(
                new HashMap(entries),
                new HashMap(otherEntries),
                defaults);
    }
}
