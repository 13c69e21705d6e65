/*
 * Freezes the values collected by a SettingsBuilder into final fields, wrapping the builder's
 * three sets as read-only views.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class SettingsSnapshot {

    public final String name;
    public final int priority;
    /**
     * Not set by the constructor, so it stays 0 until assigned.
     */
    public long timestamp =  0;
    public final String description;
    public final String label;
    public final ArrayList entries;
    public final Bundle extras;
    public final int version;
    public final boolean enabled;
    public final Bundle options;

    public final Set categories;
    public final Set flags;
    public final Set tags;


    /**
     * Builder fields are cast to concrete types, so a builder holding other types fails here with
     * ClassCastException. Sets are wrapped, not copied, so the views reflect later changes to the
     * builder's HashSets. entries and both Bundles are shared as the same objects.
     */
    public SettingsSnapshot(SettingsBuilder builder) {
        name         = (String) builder.name;
        entries      = (ArrayList) builder.entries;
        tags         = Collections.unmodifiableSet((HashSet) builder.tags);
        extras       = (Bundle) builder.extras;
        Collections.unmodifiableMap((HashMap) builder.attributes);
        label        = (String) builder.label;
        description  = (String) builder.description;
        priority     = builder.priority;
        flags        = Collections.unmodifiableSet((HashSet) builder.flags);
        options      = (Bundle) builder.options;
        categories   = Collections.unmodifiableSet((HashSet) builder.categories);
        enabled      = builder.enabled;
        version      = builder.version;
    }
}
