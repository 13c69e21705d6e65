package unnamed;

/**
 * Empty base for Mn0 implementations; it adds no members.
 */
public abstract class AbstractBase implements Mn0 {
}
