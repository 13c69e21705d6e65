package unnamed;

/**
 * Empty base for Mn0 implementations; it adds no members.
 * Abstract subtype of DescriptorBuilder that adds no members of its own.
 */
public abstract class AbstractBase extends DescriptorBuilder implements Mn0 {
}
