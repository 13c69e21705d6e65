/*
 * Holds one shared DaoRepository built from four short property keys.
 */
package unnamed;

public abstract class LayerPropertyNames {
    public static final DaoRepository propertyNames = DaoRepository.of("nm", "ind", "ks", "hd");
}
