/*
 * Abstract subtype of DescriptorBuilder that adds no members of its own.
 */
package unnamed;

public abstract class ExtendedPrimitiveBase extends DescriptorBuilder {
}
