/*
 * Holds one shared DaoRepository built from five short key strings.
 */
package unnamed;

public abstract class MetadataKeys {
    public static final DaoRepository KEYS = DaoRepository.of("nm", "c", "o", "tr", "hd");
}
