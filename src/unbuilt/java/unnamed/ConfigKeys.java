/*
 * Holds two shared DaoRepository instances, each built once from fixed string keys.
 */
package unnamed;

public abstract class ConfigKeys {
    public static final DaoRepository aKey = DaoRepository.of("a");
    public static final DaoRepository multiKey = DaoRepository.of("fc", "sc", "sw", "t");
}
