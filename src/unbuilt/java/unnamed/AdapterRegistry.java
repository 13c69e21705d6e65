/*
 * Builds one shared MeasurementCollector during class initialisation, from two class-keyed maps
 * and the default factory taken from Defaults2. The first map binds seven type classes,
 * AdapterRegistry itself included, each to its adapter singleton. Every such key is also removed
 * from the second map, so that map starts empty.
 */
package unnamed;

import java.util.HashMap;

public abstract class AdapterRegistry {
    public static final MeasurementCollector registry;

    static {
        HashMap initialStrongMap = new HashMap<>();
        HashMap initialSoftMap = new HashMap<>();
        DefaultFactory defaultFactory;

        defaultFactory = Defaults2.defaultFactory;
        initialStrongMap.put(AdapterRegistry.class, BaseAdapter2.INSTANCE);
        initialSoftMap.remove(AdapterRegistry.class);
        initialStrongMap.put(FragmentType.class, SecondaryAdapter.INSTANCE);
        initialSoftMap.remove(FragmentType.class);
        initialStrongMap.put(ActivityType.class, TertiaryAdapter.INSTANCE);
        initialSoftMap.remove(ActivityType.class);
        initialStrongMap.put(ServiceType.class, QuaternaryAdapter.INSTANCE);
        initialSoftMap.remove(ServiceType.class);
        initialStrongMap.put(ReceiverType.class, QuinaryAdapter.INSTANCE);
        initialSoftMap.remove(ReceiverType.class);
        initialStrongMap.put(ProviderType.class, SenaryAdapter.INSTANCE);
        initialSoftMap.remove(ProviderType.class);
        initialStrongMap.put(ViewType.class, SeptenaryAdapter.INSTANCE);
        initialSoftMap.remove(ViewType.class);
        // Both maps are copied into new HashMaps before they are handed to the collector.
        registry = new MeasurementCollector(new HashMap(initialStrongMap), new HashMap(initialSoftMap), defaultFactory);
    }
}
