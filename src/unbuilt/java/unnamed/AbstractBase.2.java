package unnamed;

/**
 * Abstract subtype of DescriptorBuilder that adds no members of its own.
 */
public abstract class AbstractBase extends DescriptorBuilder {}
