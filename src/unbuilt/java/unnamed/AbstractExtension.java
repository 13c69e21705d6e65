/*
 * Declares an abstract subtype of DescriptorBuilder that adds no members of its own.
 */
package unnamed;

public abstract class AbstractExtension extends DescriptorBuilder {
}
